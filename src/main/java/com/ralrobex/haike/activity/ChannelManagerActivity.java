/*
 * Lets the user move channels between two grids, a selected set and an unselected set. onCreate
 * fills the lists with 16 and 6 placeholder ChannelInfo entries. A tap moves that entry to the end
 * of the other list, and both adapters are rebuilt from the lists. The dimming overlay follows the
 * shadow preference on resume and is removed on destroy.
 */
package com.ralrobex.haike.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.appsflyer.AppsFlyerLib;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.widget.HKTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChannelManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private HKTitleBar mTitleView;

    private GridView mSelectView;
    private GridView mUnSelectView;

    private MyAdapter mSelectAdapter;
    private MyAdapter mUnSelectAdapter;

    /**
     * These lists hold the real state of both grids; the adapters only mirror them and are
     * refilled after every change.
     */
    private List<ChannelInfo> mSelectChannels = new ArrayList<>();
    private List<ChannelInfo> mUnSelectChannels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_manager);

        mTitleView = (HKTitleBar)findViewById(R.id.title_layout);
        mTitleView.setTitleBarType(HKTitleBar.COMMON_CHANNEL);
        mTitleView.setTitle("编辑栏目");

        mSelectView = (GridView)findViewById(R.id.select_gridview);
        mUnSelectView = (GridView)findViewById(R.id.unselect_gridview);

        mSelectAdapter = new MyAdapter(this, R.layout.item_channel_layout);
        mSelectView.setAdapter(mSelectAdapter);

        mUnSelectAdapter = new MyAdapter(this, R.layout.item_channel_layout);
        mUnSelectView.setAdapter(mUnSelectAdapter);

        mSelectView.setOnItemClickListener(this);
        mUnSelectView.setOnItemClickListener(this);

        for (int i = 0; i < 16; i++) {
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.channelName = "select"+i;
            mSelectChannels.add(channelInfo);
        }

        for (int i = 0; i < 6; i++) {
            ChannelInfo channelInfo = new ChannelInfo();
            channelInfo.channelName = "unselect"+i;
            mUnSelectChannels.add(channelInfo);
        }

        mSelectAdapter.addAll(mSelectChannels);
        mUnSelectAdapter.addAll(mUnSelectChannels);
    }

    /**
     * Binds only channelName into tv_title; both grids use this class with the same item layout.
     */
    class MyAdapter extends QuickAdapter<ChannelInfo> {

        public MyAdapter(Context context, int... layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ChannelInfo item) {
            helper.setText(R.id.tv_title, item.channelName);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped entry is removed at its position and appended to the other list. Example:
        // tapping position 3 in the selected grid moves select3, leaving 15 selected and 7
        // unselected, with select3 last.
        switch (parent.getId()) {
            case R.id.select_gridview:
                mUnSelectChannels.add(mSelectChannels.remove(position));

                shortToast("select_gridview"+position);
                break;
            case R.id.unselect_gridview:
                mSelectChannels.add(mUnSelectChannels.remove(position));

                shortToast("unselect_gridview"+position);
                break;
        }
        // Both adapters are cleared and refilled because positions in both lists shift after a
        // move.
        mSelectAdapter.clear();
        mUnSelectAdapter.clear();

        mSelectAdapter.addAll(mSelectChannels);
        mUnSelectAdapter.addAll(mUnSelectChannels);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses the window overlay rather than a shadow view. setShadow(true) replaces any earlier
        // overlay, so repeated resumes keep only one.
        setShadow(isShadow());
        AppsFlyerLib.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppsFlyerLib.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the shared overlay so it does not stay on screen after this activity closes.
        setShadow(false);
    }
}
