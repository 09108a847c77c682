/*
 * Comment list response with its own code and msg instead of BaseResponse. The comments sit one
 * level down, inside data.
 */
package com.brameria.haiwainet.ui.home.response;

import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import java.util.List;

public class NewsPostResponse {
    private String code;
    public String getCode() { return code; }
    private String msg;
    public String getMsg() { return msg; }
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean  {
        private List<CommentBean> comments;
        public List<CommentBean> getComments() { return comments; }
    }
}
