/*
 * Persists the login, token, profile, circle and browsing-history objects as JSON strings through
 * SPUtils, most of them under a store named the same as its key. Each getter returns null when the
 * string is missing or empty. Each setter stores an empty string for null, which the matching
 * getter then reads back as null. putMyHistory, getMyHistoryList and deleteMyHistoryList share one
 * list in the my_history_list store, newest first and capped at 50 entries.
 */
package com.brameria.haiwainet.framework.spfs;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.bean.TokenBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.activity.GsonUtils;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserData {
    private static String LOGIN_INFO = "login_info";
    private static String UGC_TOKEN = "ugc_token";
    private static String NOW_TOKEN = "now_token";
    private static String USER_INFO = "user_info";
    private static String PGC_TOKEN_LIST = "pgc_token_list";
    private static String MY_HISTORY_LIST = "my_history_list";
    private static String LOCATION = "my_history_list";
    private static String VISITOR_INFO = "visitor_info";
    public static LoginBean getSgcLoginInfo() {
        // The visitor login shares the login_info store with the user login but sits under its own
        // key, visitor_info, so the two never overwrite each other.
        String loginInfo = SPUtils.getInstance(LOGIN_INFO).getString(VISITOR_INFO);
        if (TextUtils.isEmpty(loginInfo)) {
            return null;
        }
        return GsonUtils.parse(loginInfo, LoginBean.class);
    }

    public static void setSgcLoginInfo(LoginBean loginInfo) {
        if (loginInfo == null) {
            SPUtils.getInstance(LOGIN_INFO).put(VISITOR_INFO, "");
        } else {
            SPUtils.getInstance(LOGIN_INFO).put(VISITOR_INFO, GsonUtils.parseString(loginInfo));
        }
    }

    public static LoginBean getUgcLoginInfo() {
        // Unlike the visitor entry above, the user login is kept under the key login_info inside
        // the login_info store.
        String loginInfo = SPUtils.getInstance(LOGIN_INFO).getString(LOGIN_INFO);
        if (TextUtils.isEmpty(loginInfo)) {
            return null;
        }
        return GsonUtils.parse(loginInfo, LoginBean.class);
    }

    public static void setUgcLoginInfo(LoginBean loginInfo) {
        if (loginInfo == null) {
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, "");
        } else {
            SPUtils.getInstance(LOGIN_INFO).put(LOGIN_INFO, GsonUtils.parseString(loginInfo));
        }
    }


    public static UserBean getUserInfo() {
        String ugcToken = SPUtils.getInstance(USER_INFO).getString(USER_INFO);
        if (TextUtils.isEmpty(ugcToken)) {
            return null;
        }
        return GsonUtils.parse(ugcToken, UserBean.class);
    }

    public static void setUserInfo(UserBean token) {
        if (token == null) {
            SPUtils.getInstance(USER_INFO).put(USER_INFO, "");
        } else {
            SPUtils.getInstance(USER_INFO).put(USER_INFO, GsonUtils.parseString(token));
        }
    }

    public static TokenBean getUgcToken() {
        // Same round trip as the other getters: empty or missing text gives null, and anything
        // else is parsed into a TokenBean by GsonUtils.
        String ugcToken = SPUtils.getInstance(UGC_TOKEN).getString(UGC_TOKEN);
        if (TextUtils.isEmpty(ugcToken)) {
            return null;
        }
        return GsonUtils.parse(ugcToken, TokenBean.class);
    }

    public static void setUgcToken(TokenBean token) {
        if (token == null) {
            SPUtils.getInstance(UGC_TOKEN).put(UGC_TOKEN, "");
        } else {
            SPUtils.getInstance(UGC_TOKEN).put(UGC_TOKEN, GsonUtils.parseString(token));
        }
    }

    public static TokenBean getNowToken() {
        // The now_token entry lives apart from ugc_token, so setting one never changes the other.
        String tokenBean = SPUtils.getInstance(NOW_TOKEN).getString(NOW_TOKEN);
        if (TextUtils.isEmpty(tokenBean)) {
            return null;
        }
        return GsonUtils.parse(tokenBean, TokenBean.class);
    }

    public static void setNowToken(TokenBean token) {
        if (token == null) {
            SPUtils.getInstance(NOW_TOKEN).put(NOW_TOKEN, "");
        } else {
            SPUtils.getInstance(NOW_TOKEN).put(NOW_TOKEN, GsonUtils.parseString(token));
        }
    }

    public static Map<String, TokenBean> getPgcTokenList() {
        String pgcTokenList = SPUtils.getInstance(PGC_TOKEN_LIST).getString(PGC_TOKEN_LIST);
        if (TextUtils.isEmpty(pgcTokenList)) {
            return null;
        }
        // The empty HashMap is replaced by Gson's result. The TypeToken keeps TokenBean as the
        // value type, so entries come back as TokenBean objects rather than generic maps.
        Map<String, TokenBean> tokens = new HashMap();
        Type type = new TypeToken<HashMap<String, TokenBean>>() {}.getType();
        tokens = new Gson().fromJson(pgcTokenList, type);
        return tokens;
    }

    public static void setPgcTokenList(Map<String, TokenBean> tokenMap) {
        if (tokenMap == null) {
            SPUtils.getInstance(PGC_TOKEN_LIST).put(PGC_TOKEN_LIST, "");
        } else {
            SPUtils.getInstance(PGC_TOKEN_LIST).put(PGC_TOKEN_LIST, GsonUtils.parseString(tokenMap));
        }
    }


    /**
     * 存储的历史记录不能超过 50条
     */
    public static void putMyHistory(BaseSearchBean baseSearchBean) {
        // A null bean is ignored and nothing is written.
        if (baseSearchBean != null) {
            List<BaseSearchBean> myHistoryList = getMyHistoryList();
            // Missing history starts a fresh list, since getMyHistoryList returns null in that
            // case.
            if (myHistoryList == null || myHistoryList.size() <= 0) {
                myHistoryList = new ArrayList<>();
            }
            // Inserting at index 0 puts the newest entry first. Duplicates are not removed, so
            // viewing the same item twice stores it twice.
            myHistoryList.add(0, baseSearchBean);

            // Trimming keeps the first 50 and drops the oldest. For example, 50 stored plus one
            // new gives 51, and subList(0, 50) drops the former last entry.
            if (myHistoryList.size() > 50 ) {
                myHistoryList = myHistoryList.subList(0, 50);
            }

            // The whole list is serialized again and replaces the previous string.
            SPUtils.getInstance(MY_HISTORY_LIST).put(MY_HISTORY_LIST, GsonUtils.parseString(myHistoryList));
        }
    }


    public static List<BaseSearchBean> getMyHistoryList() {
        String myHistory = SPUtils.getInstance(MY_HISTORY_LIST).getString(MY_HISTORY_LIST);
        if (TextUtils.isEmpty(myHistory)) {
            return null;
        }
        List<BaseSearchBean> list = new ArrayList<>();
        Type type = new TypeToken<List<BaseSearchBean>>() {}.getType();
        list = new Gson().fromJson(myHistory, type);
        return list;
    }

    public static void deleteMyHistoryList(List<BaseSearchBean> list, BaseSearchBean baseSearchBean) {
        // Removes matching entries from the caller's list in place. Each id is compared with
        // equals against the value StringUtil.setIntText returns for the target's id.
        Iterator<BaseSearchBean> it = list.iterator();
        while (it.hasNext()) {
            BaseSearchBean next = it.next();
            if (next.getId().equals(StringUtil.setIntText(baseSearchBean.getId()))) {
                it.remove();
            }
        }
        // A write happens only when history is already stored. Otherwise only the caller's list
        // changes.
        List<BaseSearchBean> myHistoryList = getMyHistoryList();
        if (myHistoryList != null) {
            Iterator<BaseSearchBean> iterator = myHistoryList.iterator();
            while (iterator.hasNext()) {
                BaseSearchBean next = iterator.next();
                if (next.getId().equals(StringUtil.setIntText(baseSearchBean.getId()))) {
                    iterator.remove();
                }
            }
            SPUtils.getInstance(MY_HISTORY_LIST).put(MY_HISTORY_LIST, GsonUtils.parseString(list));
        }
    }

    private static String CIRCLE_BEAN = "circle_bean";

    /**
     * 获取圈子基本信息
     */
    public static CircleBean getCircleBean() {
        String ugcToken = SPUtils.getInstance(CIRCLE_BEAN).getString(CIRCLE_BEAN);
        if (TextUtils.isEmpty(ugcToken)) {
            return null;
        }
        return GsonUtils.parse(ugcToken, CircleBean.class);
    }

    /**
     * 存储圈子基本信息
     */
    public static void setCircleBean(CircleBean circleBean) {
        // Storing an empty string instead of removing the key still makes getCircleBean return
        // null.
        if (circleBean == null) {
            SPUtils.getInstance(CIRCLE_BEAN).put(CIRCLE_BEAN, "");
        } else {
            SPUtils.getInstance(CIRCLE_BEAN).put(CIRCLE_BEAN, GsonUtils.parseString(circleBean));
        }
    }

}
