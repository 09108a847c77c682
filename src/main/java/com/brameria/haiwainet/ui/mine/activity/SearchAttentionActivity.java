/*
 * Shows a paged list of followed accounts or, when opened for picking a contact, a list where
 * tapping a row returns that person, and swaps the list for media search results while text is
 * typed. The presenter's getAttention fills the list through getAtt one page at a time, counted by
 * current, and searchMedia replaces it through setMedia. Both write the one shared attBeanList
 * that the adapter draws. Refresh, load-more, clearing the search box and an OK return from the
 * add screen each reset or advance current and call searchAtt again. Bound view fields are null
 * until ButterKnife.bind runs in initView.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.record.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.edit.bean.TagUser;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.haike.view.SoftKeyboardStateHelper;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAttAdapter;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.AttentionImpl;
import com.brameria.haiwainet.ui.mine.presenter.AttentionPresenter;
import com.brameria.haiwainet.ui.mine.view.AttentionView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @descripe 我的关注
 **/
public class SearchAttentionActivity extends BaseActivity<AttentionModel, AttentionView, AttentionPresenter> implements AttentionView, OnRefreshLoadMoreListener {

    /**
     * Request code for the add-attention screen; onActivityResult reloads page one only when a
     * result comes back with this code and RESULT_OK.
     */
    private static final int ADD_ATTENTION = 0x3E9;
    /**
     * Extra key under which a picked TagUser is put into the result intent in contacts mode.
     */
    public static final String RESULT_USER = "RESULT_USER";
    /**
     * Bound with an id from the recording module's R class rather than the app's, so the layout
     * must contain a view with that id or binding fails.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.brameria.haiwainet.R.id.title_bar)
    TitleBarView titleBar;
    @BindView(com.brameria.haiwainet.R.id.ll_top)
    LinearLayout llTop;
    @BindView(com.brameria.haiwainet.R.id.tv_cancel)
    TextView tvCancle;
    @BindView(com.brameria.haiwainet.R.id.iv_clear)
    ImageView ivClear;
    @BindView(com.brameria.haiwainet.R.id.et_serch)
    EditText etSerch;
    @BindView(com.brameria.haiwainet.R.id.list_view)
    ListView listView;
    @BindView(com.brameria.haiwainet.R.id.tv_no)
    TextView tvNo;
    @BindView(com.brameria.haiwainet.R.id.smartRefreshLayout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(com.brameria.haiwainet.R.id.lins_root)
    LinearLayout linsRoot;

    /**
     * Can hold AttentionBean rows from getAtt or SearchHaikeHaoBean rows from setMedia, hence
     * Object; the adapter is built over this same list object, so it is cleared and refilled,
     * never reassigned.
     */
    private ArrayList<Object> attBeanList;
    /**
     * 1-based page number sent to getAttention; a value of 1 makes getAtt rebuild the list from
     * scratch instead of appending.
     */
    private int current = 1;

    private MyAttAdapter adapter;
    /**
     * Last text sent to searchMedia, handed to the adapter when setMedia shows the results.
     */
    private String searchText;
    /**
     * Header row placed above attention rows only in contacts mode; getAtt and setMedia add and
     * remove it.
     */
    private View headerView;

    /**
     * Read from the launching intent and passed unchanged to every getAttention call; the item
     * click handler uses same-named locals instead.
     */
    private String mediaId, pgcId, mediaType;
    private boolean isMyAttOnly = true;   //true-我的关注 false-联系人


    @Override
    public AttentionModel createModel() {
        return new AttentionImpl();
    }

    @Override
    public AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    /**
     * Clearing the text fires afterTextChanged with empty text, which reloads page one of the
     * attention list; cancel only hides the keyboard, and the keyboard-closed listener then hides
     * the cancel button.
     */
    @OnClick({com.brameria.haiwainet.R.id.iv_clear, com.brameria.haiwainet.R.id.tv_cancel})
    public void click(View view) {
        int id = view.getId();
        if (id == com.brameria.haiwainet.R.id.iv_clear) {
            etSerch.getText().clear();
        } else if (id == com.brameria.haiwainet.R.id.tv_cancel) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onCreate() {
        setContentView(com.brameria.haiwainet.R.layout.act_huati);
    }

    @Override
    public void initView() {
        // Inflated with no parent so it can be added to and removed from the list as a header
        // later.
        headerView = LayoutInflater.from(this).inflate(com.brameria.haiwainet.R.layout.header_my_attention, null);
        StringUtil.setTypeFaceBold((TextView) headerView.findViewById(com.brameria.haiwainet.R.id.tv_attention), this);

        // Must run before any bound field is touched below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra, or no intent at all, the screen stays in my-attention mode.
            isMyAttOnly = intent.getBooleanExtra("isAttOnly", true);
            mediaId = intent.getStringExtra("mediaId");
            pgcId = intent.getStringExtra("pgcId");
            mediaType = intent.getStringExtra("mediaType");
        }
        // My-attention mode hides the search bar; contacts mode shows it but starts with the
        // cancel button and back icon hidden.
        if (isMyAttOnly) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
            tvCancle.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        }
        // The clear icon appears only once afterTextChanged sees text.
        ivClear.setVisibility(View.GONE);
        etSerch.setHint("搜索用户昵称");
        setTitleBar();
        initListner();
        initAdapter();
    }

    private void setTitleBar() {
        if (isMyAttOnly) {
            titleBar.setTitleName("我的关注");
            titleBar.setRightText("添加");
        } else {
            titleBar.setTitleName("联系人");
        }

        titleBar.setTitleBold();
        titleBar.setLiftImg(com.brameria.haiwainet.R.mipmap.titlebar_back);
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the add screen for a result under ADD_ATTENTION; in contacts mode no right text is
        // set, but this listener is still attached.
        titleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitIntent.getInstance().intentAddAttentionActivtiy(SearchAttentionActivity.this, ADD_ATTENTION);
            }
        });
    }

    private void initListner() {

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        etSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends a request: emptied text goes back to page one of the attention
                // list, and any other text runs a fresh media search for the whole current text.
                if (TextUtils.isEmpty(etSerch.getText())) {
                    ivClear.setVisibility(View.GONE);
                    current = 1;
                    searchAtt();
                    return;
                }
                ivClear.setVisibility(View.VISIBLE);
                searchMedia(etSerch.getText().toString());
            }
        });
        // Keyboard visibility is tracked on the root layout; while the keyboard is open the cancel
        // button shows and, in contacts mode only, the title bar is hidden.
        LinearLayout rootLayout = (LinearLayout) findViewById(com.brameria.haiwainet.R.id.lins_root);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootLayout);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                LogUtils.d("");
                tvCancle.setVisibility(View.VISIBLE);
                if (!isMyAttOnly) {
                    titleBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
                tvCancle.setVisibility(View.GONE);
                if (!isMyAttOnly) {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter shares attBeanList, so calling notifyDataSetChanged after editing the list
        // is enough to redraw it.
        ContentServiceBusiness newService = new ContentServiceBusiness(this, getMvpView());
        attBeanList = new ArrayList<>();
        adapter = new MyAttAdapter(attBeanList, newService, this, "");
        adapter.setClickBack(!isMyAttOnly);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions count header rows, so taps on the header are ignored and the rest are
                // shifted: with the header shown, position 1 maps to attBeanList index 0.
                if (i < listView.getHeaderViewsCount()) {
                    return;
                }
                Object bean = attBeanList.get(i - listView.getHeaderViewsCount());
                String name = "";
                String mediaId = "";
                String mediaType = "";
                if (bean instanceof AttentionBean) {
                    AttentionBean attentionBean = (AttentionBean) bean;
                    name = attentionBean.getName();
                    // Prefer pgcId when it is present, falling back to mediaId.
                    mediaId = StringUtil.isNotNull(attentionBean.getPgcId()) ? attentionBean.getPgcId() : attentionBean.getMediaId();
                    mediaType = attentionBean.getMediaType();
                    // Rows that canJumpPersonal rejects do nothing on tap, in both modes.
                    if (!StringUtil.canJumpPersonal(attentionBean)) {
                        return;
                    }
                } else if (bean instanceof SearchHaikeHaoBean) {
                    SearchHaikeHaoBean attentionBean = (SearchHaikeHaoBean) bean;
                    name = attentionBean.getName();
                    mediaId = attentionBean.getMediaId();
                    mediaType = attentionBean.getMediaType();
                    if (!StringUtil.canJumpPersonal(attentionBean)) {
                        return;
                    }
                }
                // My-attention mode opens the person's page, passing the same id for both id
                // arguments; contacts mode returns a TagUser in the launching intent with
                // RESULT_OK and closes the screen.
                if (isMyAttOnly) {
                    TransitIntent.intentPersonalActivity(false, mediaId, mediaId, mediaType);
                } else {
                    TagUser tagUser = new TagUser(mediaId, StringUtil.setStrText(name), mediaType);
                    Intent intent = getIntent();
                    intent.putExtra(RESULT_USER, tagUser);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void searchMedia(String searchText) {
        this.searchText = searchText;
        // Always asks for page 1 of pgc and ugc accounts; setMedia shows that single page and
        // turns load-more off.
        getPresenter().searchMedia("pgc,ugc", searchText, 1);
    }

    @Override
    public void dealLogicAfterInits() {
        searchAtt();
    }

    private void searchAtt() {
        // The page is whatever current holds, so each caller sets current before calling.
        getPresenter().getAttention(mediaId, pgcId, mediaType, current);
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void getAtt(List<AttentionBean> list) {
        // Both spinners are stopped whether the request was a refresh or a load-more; the 10 is a
        // delay in milliseconds before the load-more spinner closes.
        smartRefreshLayout.finishLoadMore(10);
        smartRefreshLayout.finishRefresh();
        // Page one replaces the list, so old rows and the header are dropped before the new rows
        // arrive.
        if (current == 1) {
            attBeanList.clear();
            listView.removeHeaderView(headerView);
        }
        if (list != null && list.size() > 0) {
            if (current == 1 && !isMyAttOnly) {
                listView.addHeaderView(headerView);
            }
            attBeanList.addAll(list);
            // A page shorter than 10 rows is taken as the last: 7 rows disables load-more, while
            // 10 rows keeps it on so page current+1 can be fetched.
            if (list.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // In contacts mode an empty first page falls back to a media search with empty text,
            // and setMedia then shows those results.
            if (current == 1 && !isMyAttOnly) {
                searchMedia("");
            }
        }

        // Only my-attention mode swaps the list for the empty message; contacts mode keeps the
        // list visible even when it is empty.
        if (isMyAttOnly) {
            if (attBeanList != null && attBeanList.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                tvNo.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                tvNo.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setMedia(List<SearchHaikeHaoBean> pgcList) {
        // Search results replace everything, including the header and any attention pages loaded
        // so far.
        listView.removeHeaderView(headerView);
        attBeanList.clear();
        attBeanList.addAll(pgcList);
        adapter.setSearchText(searchText);
        adapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page before the request so that getAtt appends instead of clearing.
        current++;
        searchAtt();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        current = 1;
        searchAtt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK return from the add screen resets to page one and reloads the list.
        if (resultCode == RESULT_OK && requestCode == ADD_ATTENTION) {
            //刷新列表
            current = 1;
            searchAtt();
        }
    }
}
