/*
 * Holds a user's account and profile data as public strings (ID, username, email, nickname,
 * province, password, avatar path and gender), plus a flag for third-party login and the nickname
 * used for that platform.
 */
package com.ralrobex.haike.bean;

public class UserInfo {
    public String uid;
    public String username;
    public String email;
    public String nickname;
    public String province;
    public String password;
    public String head_icon;
    public String gender;
    public boolean isThred;  //是否第三方登录
    public String platformNickName;  //用于登录第三方的昵称

    @Override
    public String toString() {
        // All ten fields appear in this text.
        return "UserInfo{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", province='" + province + '\'' +
                ", password='" + password + '\'' +
                ", head_icon='" + head_icon + '\'' +
                ", gender='" + gender + '\'' +
                ", isThred=" + isThred +
                ", platformNickName=" + platformNickName +
                '}';
    }
}
