/*
 * Shows two groups of DingYueInfo records loaded from DingYueEngin: those returned for type code 1
 * fill a grid, and those for code 2 fill a swipe list where a left swipe reveals a delete button.
 * onCreate must call initView, setAdapter and fillData in that order, because fillData fills the
 * adapters that setAdapter creates and toggles views that initView looks up. Tapping a grid cell
 * or a list row's front view opens MainActivity with that record and closes this screen. Tapping a
 * row's back view clears the record's status through the engine and removes it from subjectList
 * and the list adapter at the same index.
 */
package com.ralrobex.haike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.DingYueInfo;
import com.ralrobex.haike.engin.DingYueEngin;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.BaseSwipeListViewListener;
import com.ralrobex.haike.widget.SwipeListView;
import com.ralrobex.haike.widget.TitleBar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubscibeActivity extends BaseActivity
{
    private QuickAdapter<DingYueInfo> partQuickAdapter;
    private QuickAdapter<DingYueInfo> subjectQuickAdapter;

    private TitleBar titleBar;
    private GridView gv_part;
    private SwipeListView lv_subject;
    private LinearLayout lay_no_subject;
    private List<DingYueInfo> channelList;
    private List<DingYueInfo> subjectList;
    private DingYueEngin dingyueEngin;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscibe);
        initView();
        setAdapter();
        fillData();
    }

    private void initView()
    {
        titleBar = (TitleBar)findViewById(R.id.lay_sbuscibe_title_bar);
        titleBar.setLeftImageResource(R.drawable.icon_back, new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });
        titleBar.setTitle("订阅");
        
        gv_part = (GridView)findViewById(R.id.gv_part);
        lv_subject = (SwipeListView)findViewById(R.id.lv_subject);
        lv_subject.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
        lv_subject.setSwipeActionLeft(SwipeListView.SWIPE_ACTION_REVEAL);
        // The left offset is the screen width minus the delete button's width; for example, a 1080
        // px wide screen and a 180 px button give 900.
        lv_subject.setOffsetLeft(getResources().getDisplayMetrics().widthPixels- getResources().getDimensionPixelSize(R.dimen.btn_delete_width));
        lv_subject.setAnimationTime(0);
        lv_subject.setSwipeOpenOnLongPress(false);
        lv_subject.setPullRefreshEnable(false);
        lv_subject.setPullLoadEnable(false);
        
        lay_no_subject = (LinearLayout)findViewById(R.id.lay_no_subject);
        
        setListener();
    }
    
    private void setListener()
    {
        lv_subject.setSwipeListViewListener(new SubjectListener());
        gv_part.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The grid has no header views, and partQuickAdapter was filled from channelList
                // in order, so the click position indexes channelList directly.
                DingYueInfo info = channelList.get(position);
                viewDingYue(info);
            }
        });
    }
    
    /**
     * The record goes to MainActivity as the "DingYueInfo" extra, and finish() removes this screen
     * so Back from MainActivity does not return here.
     */
    private void viewDingYue(DingYueInfo info){
        Intent intent=new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("DingYueInfo", info);
        startActivity(intent);
        finish();
    }
    
    private void setAdapter()
    {
        partQuickAdapter = new QuickAdapter<DingYueInfo>(getApplicationContext(), new int[]{R.layout.item_dingyue_channel_layout})
        {
            @Override
            protected void convert(BaseAdapterHelper helper, DingYueInfo item)
            {
                helper.setImageUrl(R.id.iv_channel, item.url);
                helper.setText(R.id.tv_title, item.title);
            }
        };
        
        subjectQuickAdapter = new QuickAdapter<DingYueInfo>(getApplicationContext(), new int[]{R.layout.item_favorite})
        {
            protected void convert(BaseAdapterHelper helper, DingYueInfo item)
            {
                // item_favorite is a shared row layout, so its description and time views are
                // hidden and only the title and icon are used.
                helper.setVisible(R.id.tv_news_desc, false);
                helper.setVisible(R.id.tv_news_time, false);
                helper.setText(R.id.tv_news_title, item.title);
                // The Picasso request shows news_blank_icon until the image at item.url has
                // loaded.
                helper.setImageBuilder(R.id.iv_news_icon, Picasso.with(SubscibeActivity.this.getApplicationContext()).load(item.url).placeholder(R.drawable.news_blank_icon));
            };
        };
        
        gv_part.setAdapter(partQuickAdapter);
        lv_subject.setAdapter(subjectQuickAdapter);
    }
    
    private void fillData(){
        // The engine is created on first use; delSubject repeats this check before it uses the
        // engine.
        if (dingyueEngin == null)
        {
            dingyueEngin = new DingYueEngin(getApplicationContext());
        }
        channelList = dingyueEngin.findAlll(1);
        subjectList = dingyueEngin.findAlll(2);
        MyLog.i("wmm", "channelList : "+ channelList.size() + "subjcet : " + subjectList.size());
        // The empty panel is reset to hidden and shown again only when both lists are empty. When
        // there are no channels, the grid alone is hidden, while the subject list stays visible
        // even if it is empty.
        lay_no_subject.setVisibility(View.GONE);
        if (channelList.size() <= 0 && subjectList.size() <= 0)
        {
            lay_no_subject.setVisibility(View.VISIBLE);
        }
        
        if (channelList.size() <= 0)
        {
            gv_part.setVisibility(View.GONE);
        }
        
        partQuickAdapter.addAll(channelList);
        subjectQuickAdapter.addAll(subjectList);
    }
    
    private void delSubject(int realPos)
    {
        if (dingyueEngin == null)
        {
            dingyueEngin = new DingYueEngin(getApplicationContext());
        }
        // The engine is updated with the record before it is dropped. Removing the same index from
        // subjectList and the adapter keeps later positions aligned with each other.
        dingyueEngin.changeDyStatus(subjectList.get(realPos), false);
        subjectList.remove(realPos);
        subjectQuickAdapter.remove(realPos);
        // Removing the last subject hides the list and shows the empty panel, even when the grid
        // still holds channels.
        if(subjectList.size() <= 0){
            lv_subject.setVisibility(View.GONE);
            lay_no_subject.setVisibility(View.VISIBLE);
        }else{
            lv_subject.setVisibility(View.VISIBLE);
        }
    }
    
    class SubjectListener extends BaseSwipeListViewListener
    {

        @Override
        public void onClickFrontView(int position)
        {
            super.onClickFrontView(position);
            // SwipeListView positions include header rows, so subtracting the header count gives
            // the subjectList index; for example, with one header, position 3 becomes 2. The
            // bounds check ignores taps on header or footer rows.
            int realPos = position - lv_subject.getHeaderViewsCount();
            if (realPos >= 0 && realPos < subjectList.size())
            {
                DingYueInfo info = subjectList.get(realPos);
                viewDingYue(info);
            }
        }
        
        @Override
        public void onClickBackView(int position)
        {
            super.onClickBackView(position);
            // The back view holds the delete button, so a valid tap here deletes the row and then
            // refreshes the adapter.
            int realPos = position - lv_subject.getHeaderViewsCount();
            MyLog.i("wmm", "pos : " + realPos);
            if (realPos >= 0 && realPos < subjectList.size())
            {
                delSubject(realPos);
                subjectQuickAdapter.notifyDataSetChanged();
            }
        }
        
        @Override
        public void onDismiss(int[] reverseSortedPositions)
        {
            for (int position : reverseSortedPositions)
            {

            }
            subjectQuickAdapter.notifyDataSetChanged();
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // AppsFlyer is told about each resume and pause. setShadow(isShadow()) reapplies the
        // shadow state on every resume, and onDestroy passes false.
        AppsFlyerLib.onActivityResume(this);
        setShadow(isShadow());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        setShadow(false);
    }
}
