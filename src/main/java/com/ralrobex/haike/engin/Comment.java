/*
 * NewsDBHelp.saveComment stores newsId as contentId and comment as comment_content.
 */
package com.ralrobex.haike.engin;

//离线评论保存在本地
public class Comment {
    public String newsId;
    public String comment;
}
