/*
 * Holds the views of one relation row for a caller that inflates the layout itself; it is a plain
 * object rather than a RecyclerView holder, so binding and listeners are left to that caller.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;

public class RelationRefreshHolder {
    public View relationConstraintLayout;
    public CircleImageView relationAvatar;
    public ImageView relationVip;
    public TextView relationNickName;
    public ImageView relationLike;
    public TextView relationLikeNum;
    public TextView relationContent;
    public LinearLayout linsUp;
    public ConstraintLayout clRelation;

    public RelationRefreshHolder(View view, Context context) {
        // The whole row view is kept here as a plain View, whatever layout type it is.
        relationConstraintLayout = view;
        clRelation = view.findViewById(R.id.cl_relation);
        relationAvatar = view.findViewById(R.id.cv_avator);
        relationVip = view.findViewById(R.id.iv_vip);
        relationNickName = view.findViewById(R.id.tv_nick);
        relationLike = view.findViewById(R.id.iv_zan);
        relationLikeNum = view.findViewById(R.id.tv_zan_num);
        linsUp = view.findViewById(R.id.lins_up);
        relationContent = view.findViewById(R.id.tv_relation_content);
        // The nickname gets its bold typeface once here, so callers that fill the row only set
        // text.
        StringUtil.setTypeFaceBold(relationNickName, context);
    }
}
