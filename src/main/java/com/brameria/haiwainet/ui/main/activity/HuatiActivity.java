/*
 * A search screen for choosing a topic to attach elsewhere. Every edit of the search box resets
 * paging to 1 and asks the presenter for a page of 10 matches, and the presenter answers through
 * setSearchData and stopRefresh. The field current is shared by the text watcher, the refresh
 * listeners and setSearchData, which uses it to decide between replacing and appending rows.
 * Tapping a result, or creating the typed text as a new topic from the header row, puts a TagTopic
 * under RESULT_TOPIC, sets RESULT_OK and closes the screen.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.main.adapter.HuatiAdapter;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.model.HuatiModel;
import com.brameria.haiwainet.ui.main.modelimpl.HuatiImpl;
import com.brameria.haiwainet.ui.main.presenter.HuatiPresenter;
import com.brameria.haiwainet.ui.main.view.HuatiView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HuatiActivity extends BaseActivity<HuatiModel, HuatiView, HuatiPresenter> implements HuatiView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.lv_huati)
    ListView listView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_serch)
    EditText etSerch;
    @BindView(R.id.rl_huati)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancle;
    private HuatiAdapter adapter;
    /**
     * Backing list handed to the adapter, so it is cleared and refilled in place and never
     * reassigned after initAdapter.
     */
    private List<HuatiBean> huatiBeanList;
    /**
     * 1-based page number sent with every search; set back to 1 for new text or pull-to-refresh
     * and raised by load-more.
     */
    private int current = 1;
    /**
     * Intent extra key under which the chosen or created TagTopic is returned to the caller.
     */
    public static final String RESULT_TOPIC = "RESULT_TOPIC";
    /**
     * Inflated once and attached to the list only when the first page comes back empty, offering
     * to create the typed text as a topic.
     */
    private View headerView;
    private TextView tvHuatiTitle;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_huati);
    }

    @Override
    public HuatiModel createModel() {
        return new HuatiImpl();
    }

    @Override
    public HuatiPresenter createPresenter() {
        return new HuatiPresenter();
    }

    @Override
    public void initView() {
        // Inflated with a null parent because it is not part of the content layout and is only
        // added later as a list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_huati, null);
        tvHuatiTitle = headerView.findViewById(R.id.tv_huati_title);
        // Must run before initListner and initAdapter, since both attach to the bound views.
        ButterKnife.bind(this);
        titleBar.setVisibility(View.GONE);
        initListner();
        initAdapter();
    }

    private void initListner() {
        LinearLayout llItemHuati = headerView.findViewById(R.id.ll_item_huati);
        etSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change starts a new search, so the response must replace the list rather
                // than append to it.
                current = 1;
                if (TextUtils.isEmpty(etSerch.getText())) {
                    ivClear.setVisibility(View.GONE);
                    searchData("");
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    searchData(etSerch.getText().toString());
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after page 1 a load-more asks for page 2 with the
                // current text.
                current++;
                searchData(etSerch.getText().toString());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                searchData(etSerch.getText().toString());
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged, which hides this icon and reloads with an empty
                // search string.
                etSerch.getText().clear();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llItemHuati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the Editable into its String text.
                String huatiTitle = etSerch.getText() + "";
                Location locations = UNBDLocationUtil.getInstance().getLocations(HuatiActivity.this);
                // Sends the typed text, an empty second argument and the device's longitude and
                // latitude; a successful create comes back through setHuatiSucc.
                getPresenter().createHuati(huatiTitle, "", locations.getLongitude(), locations.getLatitude());
            }
        });
    }

    private void initAdapter() {
        huatiBeanList=new ArrayList<>();
        adapter = new HuatiAdapter(huatiBeanList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String topic = huatiBeanList.get(position).getTitle();
               String topicId = huatiBeanList.get(position).getTopicId();
                TagTopic tagTopic=new TagTopic(StringUtil.setStrText(topic),topicId);
                    // The launching intent is reused as the result, so any extras the caller sent
                    // come back together with RESULT_TOPIC.
                    Intent intent = getIntent();
                    intent.putExtra(RESULT_TOPIC, tagTopic);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        // First load after setup asks for page 1 with an empty search string.
        searchData("");
    }

    private void searchData(String search) {
        // The page size of 10 must match the threshold in setSearchData that decides whether more
        // pages exist.
        getPresenter().searchHuati(search,10,current);
    }

    @Override
    public void setSearchData(List<HuatiBean> huatiBeanList) {
        if (current == 1) {
            this.huatiBeanList.clear();
        }
        if (huatiBeanList != null && huatiBeanList.size() > 0) {
            listView.removeHeaderView(headerView);
            // A short page means the last page: 7 rows turns load-more off, while exactly 10 keeps
            // it on.
            if (huatiBeanList.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            this.huatiBeanList.addAll(huatiBeanList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page after the first leaves the list as it is; only an empty first page
            // shows the create header.
            if (current == 1) {
                // Removing first keeps the header from being added twice when several empty first
                // pages arrive in a row.
                listView.removeHeaderView(headerView);
                listView.addHeaderView(headerView);
                if (tvHuatiTitle != null) {
                    StringUtil.setTypeFaceBold(tvHuatiTitle,this);
                    // The header shows the text that a tap on it would create as a topic.
                    tvHuatiTitle.setText(etSerch.getText().toString());
                }

            }
        }
    }

    @Override
    public void stopRefresh() {
        smartRefreshLayout.finishLoadMore(10);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void setHuatiSucc(HuatiBean huatiBean) {
     // Returns the created topic exactly as a tapped search result is returned.
     TagTopic tagTopic=new TagTopic(huatiBean.getTitle(),huatiBean.getTopicId());
            Intent intent = getIntent();
            intent.putExtra(RESULT_TOPIC, tagTopic);
            setResult(Activity.RESULT_OK, intent);
            finish();
    }

    /**
     * The detail callbacks of HuatiView do nothing here, because this screen only searches and
     * creates.
     */
    @Override
    public void setTopicsData(List<BaseSearchBean> list) {
    }

    @Override
    public void setTopicsDetail(HuatiBean bean) {
    }
}
