/*
 * Search word entry: id and word have setters for entries built in code, while hotWord has only a
 * getter and comes from deserialization.
 */
package com.brameria.haiwainet.ui.home.bean;

import java.io.Serializable;

public class SearchWordBean implements Serializable {
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    private String word;
    private String hotWord;
    public String getHotWord() { return hotWord; }
    public String getWord() { return word; }
    public void setWord(String word) { this.word = word; }
}
