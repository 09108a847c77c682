package com.brameria.haiwainet.ui.attention.bean;

import java.io.Serializable;

/**
 * A post or comment in the sns feeds: its author (memberId, nickName, avatar, sex, concernType),
 * the topic it belongs to, its text and place, and its counts. up is "y" when the user has liked
 * it; upNum and commentNum are numeric strings.
 */
public class CommentBean implements Serializable {
    private String postId;
    private String topicId;
    private String memberId;
    private String nickName;
    private String avatar;
    private String sex;
    private String content;
    private String address;
    private String distance;
    private long createTime;
    private String commentNum;
    private String upNum;
    private String up;
    private String concernType;

    public String getPostId() { return postId; }
    public String getTopicId() { return topicId; }
    public String getMemberId() { return memberId; }
    public String getNickName() { return nickName; }
    public String getAvatar() { return avatar; }
    public String getSex() { return sex; }
    public String getContent() { return content; }
    public String getAddress() { return address; }
    public String getDistance() { return distance; }
    public long getCreateTime() { return createTime; }
    public String getCommentNum() { return commentNum; }
    public String getUpNum() { return upNum; }
    public void setUpNum(String upNum) { this.upNum = upNum; }
    public String getUp() { return up; }
    public void setUp(String up) { this.up = up; }
    public String getConcernType() { return concernType; }
}
