/*
 * Holds a history entry's title and its date as a string, with a readable toString.
 */
package com.ralrobex.haike.bean;

public class HistoryInfo {
    public String title;
    public String date;

    @Override
    public String toString() {
        return "HistoryInfo{" +
                "title='" + title + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
