/*
 * Footer that wraps the inflated load-more layout, whose rows are a loading spinner and a no-more
 * row with its text. setState switches the rows through four state codes, and the other methods
 * set the no-more text or hide that row. It carries RecyclerView layout params so it can be used
 * directly as a RecyclerView item.
 */
package com.brameria.haiwainet.ui.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;

public class LoadingMoreFooter extends LinearLayout {
    /**
     * State codes accepted by setState; any other value leaves the footer unchanged.
     */
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;
    public final static int STATE_HIDE = 3;
    private View loadMore;
    private TextView tv_notice;
    private LinearLayout ll_loading;
    private LinearLayout ll_no_more;
    private LinearLayout ll_no_more_text;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView(context);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Full width and wrapped height, typed for RecyclerView, which expects its own
        // LayoutParams on item views.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        // With a null parent the XML root's layout attributes are dropped, and addView gives it
        // default wrap-content params instead.
        loadMore = LayoutInflater.from(context).inflate(R.layout.view_loading_more_footer, null);
        ll_no_more = loadMore.findViewById(R.id.ll_no_more);
        ll_no_more_text = loadMore.findViewById(R.id.ll_no_more_text);
        tv_notice = loadMore.findViewById(R.id.text);
        ll_loading = loadMore.findViewById(R.id.ll_loading);
        addView(loadMore);
    }

    /**
     * Shows the no-more row with this text; the text row's visibility is not touched here.
     */
    public void setLoadNoMore(String text) {
        tv_notice.setText(text);
        ll_loading.setVisibility(View.GONE);
        ll_no_more.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-more row but hides its text part.
     */
    public void setLoadNoMoreVisiableCat() {
        ll_loading.setVisibility(View.GONE);
        ll_no_more.setVisibility(View.VISIBLE);
        ll_no_more_text.setVisibility(View.GONE);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                ll_loading.setVisibility(View.VISIBLE);
                ll_no_more.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            case STATE_COMPLETE:
                ll_no_more.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                ll_no_more.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                break;
            // Hides the whole footer; ll_loading keeps its visibility, and the next state call
            // resets it.
            case STATE_HIDE:
                ll_no_more.setVisibility(View.GONE);
                setVisibility(View.GONE);
                break;
        }
    }


}
