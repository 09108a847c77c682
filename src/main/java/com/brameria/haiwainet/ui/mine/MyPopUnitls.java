/*
 * Chooses which mode of a MyPopWindow to open at a comment's icon by comparing the current user's
 * id with the comment author's id.
 */
package com.brameria.haiwainet.ui.mine;

import android.widget.ImageView;

import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;

public class MyPopUnitls {
    /**
     * 动态详情中 点击回复，删除 分别弹出相对应的界面
     */
    public static void calculatePopWindowPos(String memberid, String tomemberid, String unmemberid, MyPopWindow popWindow, ImageView uml) {
        // memberid must not be null or equals throws; a null tomemberid simply counts as another
        // person's comment.
        if (memberid.equals(tomemberid)) {
            //点击删除弹框
            LogUtils.d("impel", "MyPopUnitls1" + "    用户的id  =" + memberid + "   发表评论的人的id " + tomemberid);
            popWindow.showPop1(uml, 1); // 用户自己发出的评论则可以删除
        } else if (!memberid.equals(tomemberid)) {
            //点击回复并删除弹框
            LogUtils.d("impel", "MyPopUnitls2" + "   用户的id  =" + memberid + "   发表评论的人的id " + tomemberid);
            // A null unmemberid leads to mode 2, the same as any value other than "0".
            if (unmemberid != null && "0".equals(unmemberid)) {
                //动态详情中发表的评论
                popWindow.showPop1(uml, 3);
            } else {
                //动态详情中回复的评论
                popWindow.showPop1(uml, 2);
            }
        }
    }

}
