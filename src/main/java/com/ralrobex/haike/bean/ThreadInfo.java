/*
 * Serializable holder of string fields set directly, with no constructor or checks; toString shows
 * only id, subject, author and dateline, leaving out message, last post and location.
 */
package com.ralrobex.haike.bean;

import java.io.Serializable;

/** One forum thread or post of the ask/answer pages. */
public class ThreadInfo implements Serializable {
    public String tid;
    public String subject;
    public String message;
    public String author;
    public String author_avatar;
    public String dateline;
    public String lastpost;
    public String lastposter;
    public String user_location;

    @Override
    public String toString() {
        return "ThreadInfo{tid='" + tid + "', subject='" + subject + "', author='" + author + "', dateline='" + dateline + "'}";
    }
}
