/*
 * Collapses a recycler row to zero height when the holder is built, then expands it to wrap its
 * content once a bound search item carries a non-empty first-time list. It shrinks the row back
 * when a later bind has no such list. The isShow flag remembers the current state, so layout
 * params are rewritten only when visibility actually changes. Binds of other item types leave the
 * row as it is.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.TextSwitcherView;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class FirstTimeHomeHolder extends BaseViewHolder {

    private View flRoot;
    private TextSwitcherView switcher;
    private Context context;

    /**
     * Starts false to match the zero height set in the constructor; it must stay in step with
     * flRoot's real height or the guards below skip needed changes.
     */
    private boolean isShow;

    public FirstTimeHomeHolder(View itemView, Context context) {
        super(itemView);
        flRoot = itemView.findViewById(R.id.fl_root);
        switcher = itemView.findViewById(R.id.tv_switcher);
        this.context = context;
        // The cast assumes flRoot is laid out directly by the RecyclerView; height 0 hides the row
        // while it stays in the adapter's list.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) flRoot.getLayoutParams();
        layoutParams.height = 0;
        flRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void setData(WrapContent newsInfo, int position) {
        // Data that is not a BaseSearchBean is ignored, so the row keeps whatever height the
        // previous bind left on this recycled holder.
        if (newsInfo instanceof BaseSearchBean) {
            List<FirstTimeBean.DataBean> firstTime = ((BaseSearchBean) newsInfo).getFirstTime();
            if (firstTime != null && firstTime.size() > 0) {//有数据要显示
                if (!isShow) {//目前是隐藏的
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) flRoot.getLayoutParams();
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    flRoot.setLayoutParams(layoutParams);
                    isShow = true;
                }

            } else {
                // Guarded by isShow, so a recycled holder that is already collapsed requests no
                // extra layout pass.
                if (isShow) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) flRoot.getLayoutParams();
                    layoutParams.height = 0;
                    flRoot.setLayoutParams(layoutParams);
                    isShow = false;
                }
            }
        }
    }

    /**
     * Partial payload binds change nothing here.
     */
    @Override
    public void setData(List<Object> payloads) {

    }
}
