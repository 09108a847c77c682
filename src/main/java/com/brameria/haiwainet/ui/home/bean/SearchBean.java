/*
 * Label with a fixed name and a check flag; the constructor sets both, and only check can change
 * afterwards through setCheck.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {
    private String name;
    public String getName() { return name; }
    private boolean check;
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
    public SearchBean(String name, boolean check) { this.name = name; this.check = check; }
}
