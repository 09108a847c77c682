/*
 * Shows a newspaper's table of contents for a chosen date in one of two lists: the overseas list
 * (lvHaiwai) or the paper's own list (lvContent). mSysFlag selects the list, and refreshData sets
 * it along with the date. refreshData then calls postData, which asks the presenter for that
 * directory, sending the date and the paper display size. The presenter answers through
 * setDirectoryData or setDirectoryHWData, and each replaces its list's contents. Tapping an entry
 * opens PaperDetailActivity with the entry id and the current flag; overseas entries also pass
 * their link.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.ui.home.activity.PaperDetailActivity;
import com.brameria.haiwainet.ui.home.adapter.NewspapersContentAdapter;
import com.brameria.haiwainet.ui.home.adapter.NewspapersHWContentAdapter;
import com.brameria.haiwainet.ui.home.adapter.NewspapersHWTitleAdapter;
import com.brameria.haiwainet.ui.home.adapter.NewspapersTitleAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryItemBean;
import com.brameria.haiwainet.ui.home.model.NewspapersDirectoryModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersDirectoryImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersDirectoryPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersDirectoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报纸目录
 */

public class NewspapersDirectoryFragment extends BaseFragment<NewspapersDirectoryModel, NewspapersDirectoryView,
        NewspapersDirectoryPresenter> implements NewspapersDirectoryView, ExpandableListView.OnChildClickListener {
    private View mView;
    private ListView lvContent;
    private ListView lvHaiwai;
    /**
     * Backs lvContent; the list object is never reassigned, so mAdaper keeps seeing updates.
     */
    private List<DirectoryBean> mList;//本报目录数据
    private List<HWDirectoryBean> hwList;//海外目录数据
    private NewspapersTitleAdapter mAdaper;//本报适配器
    private NewspapersHWTitleAdapter hwAdaper;//海外适配器

    private String currentDate = "";//当前选择的日期
    /**
     * Display size from AppUtils.getPaperMetrics, sent to the server as decimal strings.
     */
    private int show_width = 0;
    private int show_height = 0;
    /**
     * Decides which list is shown and which request postData makes.
     */
    private boolean mSysFlag = true;//true 显示海外目录
    private int[] metrics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.newspaper_directory, container,
                false);
        return mView;
    }

    @Override
    public void initView(View mView) {
        lvContent = (ListView) mView.findViewById(R.id.lv_content);
        lvHaiwai = (ListView) mView.findViewById(R.id.lv_haiwai);
    }

    @Override
    public void dealLogicAfterInits() {
        // metrics[0] is taken as the width and metrics[1] as the height.
        metrics = AppUtils.getPaperMetrics(mActivity);
        show_width = metrics[0];
        show_height = metrics[1];
        lvHaiwai.setVisibility(View.GONE);
        lvContent.setVisibility(View.VISIBLE);
        // The branch overrides the defaults just set, so only mSysFlag decides which list is
        // visible.
        if (mSysFlag) {
            lvHaiwai.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        } else {
            lvHaiwai.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
        }
        mList = new ArrayList<>();
        mAdaper = new NewspapersTitleAdapter(mActivity);
        mAdaper.setItemList(mList);
        lvContent.setAdapter(mAdaper);
        mAdaper.setOnItemClickListener(new NewspapersContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DirectoryItemBean bean) {
                Intent intent = new Intent(mActivity, PaperDetailActivity.class);
                intent.putExtra("news_id", bean.getMyId());
                // Sends the flag as it is at tap time, which is the mode of the list being shown.
                intent.putExtra("systemflag", mSysFlag);
                startActivity(intent);
            }
        });
        hwList = new ArrayList<>();
        hwAdaper = new NewspapersHWTitleAdapter(mActivity);
        hwAdaper.setItemList(hwList);
        lvHaiwai.setAdapter(hwAdaper);
        hwAdaper.setOnItemClickListener(new NewspapersHWContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HWDirectoryItemBean bean) {
                Intent intent = new Intent(mActivity, PaperDetailActivity.class);
                intent.putExtra("news_id", bean.getMyId());
                // Overseas entries also pass their link as detail_url.
                intent.putExtra("detail_url", bean.getNewsLink());
                intent.putExtra("systemflag", mSysFlag);
                startActivity(intent);
            }
        });
    }

    @Override
    public NewspapersDirectoryPresenter createPresenter() {
        return new NewspapersDirectoryPresenter();
    }

    @Override
    public NewspapersDirectoryModel createModel() {
        return new NewspapersDirectoryImpl();
    }

    /**
     * @param sysFlag true 显示海外目录
     */
    public void refreshData(boolean sysFlag, String date) {
        // Touches the list views, so this must only be called after initView has run.
        mSysFlag = sysFlag;
        if (!mSysFlag) {
            lvHaiwai.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
        } else {
            lvHaiwai.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        }
        currentDate = date;
        postData();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves the click unconsumed.
        return false;
    }

    public void postData() {
        // If the presenter does not exist yet, the request is retried once after 500 ms. The
        // delayed task reads mSysFlag and currentDate when it runs, so the latest refreshData
        // values are used.
        if (null == getPresenter()) {
            new Handler().postDelayed(new Runnable() {//presenter尚未创建时延时请求
                @Override
                public void run() {
                    if (mSysFlag) {
                        // Sizes are sent as strings, e.g. a width of 1080 becomes "1080".
                        getPresenter().getDirectoryHWlist(currentDate, "" + show_width, "" + show_height);
                    } else {
                        getPresenter().getDirectorylist(currentDate, "" + show_width, "" + show_height);
                    }
                }
            }, 500L);
        } else {
            if (mSysFlag) {
                getPresenter().getDirectoryHWlist(currentDate, "" + show_width, "" + show_height);
            } else {
                getPresenter().getDirectorylist(currentDate, "" + show_width, "" + show_height);
            }
        }
    }

    /**
     * 设置本报目录数据
     *
     * @param list
     */
    @Override
    public void setDirectoryData(List<DirectoryBean> list) {
        // Clear first so a null result leaves the list empty rather than stale.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        final String dataString = new Gson().toJson(list);
        mAdaper.notifyDataSetChanged();
    }

    @Override
    public void setDirectoryHWData(List<HWDirectoryBean> list) {
        // Same replace-all rule as setDirectoryData, applied to the overseas list.
        hwList.clear();
        if (list != null) {
            hwList.addAll(list);
        }
        hwAdaper.notifyDataSetChanged();
    }
}
