/*
 * A column with a name, an int special type and an edit flag, all read-only here.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class NewColumnBean implements Serializable {
    private String columnName;
    public String getColumnName() { return columnName; }
    private int specialType;
    public int getSpecialType() { return specialType; }
    private boolean edit;
    public boolean isEdit() { return edit; }
}
