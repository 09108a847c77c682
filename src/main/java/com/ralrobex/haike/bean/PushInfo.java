/*
 * Holds a push message's builder ID, title and content text.
 */
package com.ralrobex.haike.bean;

public class PushInfo {
    public int n_builder_id;
    public String n_title;
    public String n_content;
}
