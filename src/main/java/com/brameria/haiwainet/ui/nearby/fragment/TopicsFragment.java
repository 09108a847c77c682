/*
 * Shows a paged, pull-to-refresh list of nearby dynamic posts for one location, and handles
 * liking, commenting, opening them and showing a ReportDialog. The location comes from the
 * arguments or from stored preferences; updateLatLng resets to page one and getData asks the
 * presenter. The replies arrive through setData, stopRefresh, commentSucc, liketSucc and
 * cancelSucc. Adapter callbacks write the targeted row or topic into fields such as pos, myTopicId
 * and myTopicType, which the later reply or the send button reads. Each action therefore assumes
 * one outstanding request at a time. Several bus event codes force a reload from page one.
 */
package com.brameria.haiwainet.ui.nearby.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.DynamicDetailsActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.attention.adapter.DynamicListAdapter;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.login.LoginActivity;
import com.brameria.haiwainet.ui.main.MyTopicMoreActivity;
import com.brameria.haiwainet.ui.mine.bean.DynamicBean;
import com.brameria.haiwainet.ui.nearby.model.TopicsModel;
import com.brameria.haiwainet.ui.nearby.modelimpl.TopicsImpl;
import com.brameria.haiwainet.ui.nearby.presenter.TopicsPresenter;
import com.brameria.haiwainet.ui.nearby.view.TopicsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态FRAGMENT
 */
public class TopicsFragment extends BaseFragment<TopicsModel, TopicsView, TopicsPresenter> implements TopicsView,
        View.OnClickListener {
    private View view;

    private DynamicListAdapter adapter;

    /**
     * This is the page the next getData call requests. setData advances it only after a full page,
     * and every reload path sets it back to 1.
     */
    public int currentPage = 1;// 当前页数

    private XListView lvContent;

    private List<DynamicBean> topicsList;

    private LinearLayout llComment;

    private EditText etComment;

    private TextView tvSend;

    private int viewHeight;

    private int positi;

    /**
     * myTopicType and myTopicId are written by the post callback and read when the send button is
     * clicked.
     */
    private int myTopicType;

    private String myTopicId;

    /**
     * getData sets this and only stopRefresh clears it. Pull actions and the bus reloads skip
     * their fetch while it is true.
     */
    private boolean isRefreshing = false;

    private LinearLayout llAll;

    private ReportDialog reportDialog;

    /**
     * This request code starts MyTopicMoreActivity and is matched again in onActivityResult.
     */
    public static final int TO_MORE = 0x01;

    private double currLat;

    private double currLng;
    
    private Bundle bundle;

    public static TopicsFragment getInstance() {
        TopicsFragment topicsFragment = new TopicsFragment();
        return topicsFragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// getInstance sets no arguments, so this is null unless a caller supplies them, and then
    	// the stored location is used.
    	bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_neardy_news, container, false);
        return mView;
    }

    @Override
    public TopicsPresenter createPresenter() {
        return new TopicsPresenter();
    }

    @Override
    public TopicsModel createModel() {
        return new TopicsImpl();
    }

    @Override
    public void initView(View view) {
        // This registration is undone in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);

        lvContent = (XListView) view.findViewById(R.id.lv_content);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);

        etComment = (EditText) view.findViewById(R.id.et_comment);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        // The send button submits the comment typed into the bar that the post callback opens.
        tvSend.setOnClickListener(this);
        llComment = (LinearLayout) view.findViewById(R.id.ll_comment);

        initData();
        // 设置是否能够下拉刷新
        lvContent.setPullRefreshEnable(true);
        // 设置是否能够上拉加载更多
        lvContent.setPullLoadEnable(false);
        lvContent.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // 下拉刷新监听
                if (!isRefreshing) {
                    // A refresh restarts at page 1 so setData clears the old rows. A load-more
                    // instead reuses the page already advanced by setData.
                    currentPage = 1;
                    getData();
                }
            }

            @Override
            public void onLoadMore() {
                // 上拉加载监听
                if (!isRefreshing) {
                    getData();
                }
            }
        });

    }

    @Override
    public void dealLogicAfterInits() {
    	if (bundle != null) {
			// Bundle.getDouble yields 0.0 for a missing key.
			updateLatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
		} else {
			updateLatLng(SharedPrefHelper.getInstance(mActivity)
				.getLatitude(), SharedPrefHelper
				.getInstance(mActivity).getLongitude());
		}
    }
    
    public void updateLatLng(double lat, double lng) {
    	currLat = lat;
    	currLng = lng;
    	
    	currentPage = 1;
    	// The progress dialog is shown only while the fragment is visible; the fetch runs either
    	// way.
    	if (isVisible()) {
			showProgressDialog();
		}
    	getData();
    }

    public void getData() {
        isRefreshing = true;

        // The coordinates are sent as decimal strings, longitude first. No address is passed here,
        // unlike the comment request.
        getPresenter().nearTopics(SharedPrefHelper.getInstance(mActivity).getUserid(), "" + currLng,
                "" + currLat, currentPage);
    }

    public List<DynamicBean> getList() {
        return topicsList;
    }

    public void initData() {
        topicsList = new ArrayList<DynamicBean>();

        adapter = new DynamicListAdapter(mActivity, 0);
        adapter.setItemList(topicsList);
        lvContent.setAdapter(adapter);
        adapter.setMyCallback(new DynamicListAdapter.MyCallback() {

            @Override
            public void itemClick(String member, String topicId, int topicType) {
                Bundle bundle = new Bundle();
                bundle.putString("topicId", topicId);
                bundle.putString("memberId", member);
                bundle.putInt("topicType", topicType);
                UIManager.turnToAct(mActivity, DynamicDetailsActivity.class, bundle);
            }

            @Override
            public void newsClick(NewsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("contentId", bean.getContentId());
                bundle.putString("categoryId", bean.getCategoryId());

                // The key is added only when the id is non-null, so the receiver finds it absent
                // rather than holding null.
                if (bean.getContenttypeId() != null) {
                    bundle.putString("contentTypeId", bean.getContenttypeId());
                }

                UIManager.turnToAct(mActivity, NewsDetailsActivity.class, bundle);

            }

            @Override
            public void avatarClick(String tomemberId, String topicId) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", tomemberId);
                UIManager.turnToAct(mActivity, PersonageActivity.class, bundle);

            }

            @Override
            public void like(String tomemberId, String topicId, String up, int position) {
                // When the user is not logged in, nothing is sent and the login screen opens
                // instead.
                if (SharedPrefHelper.getInstance(mActivity).getIsLogin()) {
                    // The row index is kept for liketSucc or cancelSucc, which update that row
                    // when the reply arrives.
                    pos = position;
                    // "y" means the post is already liked, so the tap removes the like; any other
                    // value adds one.
                    if ("y".equals(up))// 取消
                        getPresenter().deleteUpTopic(SharedPrefHelper.getInstance(mActivity).getUserid(), topicId);
                    else
                        // 点赞
                        getPresenter().upTopic(SharedPrefHelper.getInstance(mActivity).getUserid(), topicId);
                } else {
                    UIManager.turnToAct(mActivity, LoginActivity.class);
                }

            }

            @Override
            public void post(String topicid, int topicType, int index, View con) {

                if (SharedPrefHelper.getInstance(mActivity).getIsLogin()) {

                    myTopicType = topicType;
                    myTopicId = topicid;
                    // The comment bar opens and the target topic is recorded; the send button
                    // later reads myTopicType and myTopicId.
                    llComment.setVisibility(View.VISIBLE);
                    positi = index;
                    viewHeight = ((View) con.getParent()).getHeight();

                    // The EditText is focused first, because showSoftInput acts on the view that
                    // has focus.
                    etComment.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) mActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etComment, 0);

                } else {
                    UIManager.turnToAct(mActivity, LoginActivity.class);
                }

            }

            @Override
            public void toMore(Bundle bundle) {
                // The activity is started for a result with TO_MORE, so its reply comes back to
                // onActivityResult in this fragment.
                UIManager.turnToActForresult_Fragment(TopicsFragment.this, mActivity, MyTopicMoreActivity.class, TO_MORE, bundle);

            }
        });

    }

    @Override
    public void setData(List<DynamicBean> list) {
        lvContent.stop();

        // A null list leaves everything unchanged: no clear, no bus post, and load-more stays as
        // it was.
        if (list != null) {
            if (currentPage == 1) {
                topicsList.clear();
            }

            // Ten or more items means another page exists. If page 1 returns 10 items, currentPage
            // becomes 2 and load-more is enabled; a later page of 3 items disables it.
            if (list.size() >= 10) {
                currentPage++;
                lvContent.setPullLoadEnable(true);
            } else {
                lvContent.setPullLoadEnable(false);
            }
            topicsList.addAll(list);
            // After appending, the whole accumulated list is posted under code 1035.
            EventBus.getDefault().post(
                    new MessageEvent<List<DynamicBean>>(1035, topicsList));

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void commentSucc() {
        etComment.getText().clear();
        llComment.setVisibility(View.GONE);

        // After a successful comment the bar closes and page 1 is reloaded, replacing the list.
        currentPage = 1;
        getData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_send:
            // The text is trimmed, so whitespace-only input counts as empty and only shows the
            // toast.
            String content = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                this.showToast(getResources().getString(R.string.input_comment_content));
                return;
            }

            // The location sent here is the stored one from preferences, not currLat and currLng.
            getPresenter().save(SharedPrefHelper.getInstance(mActivity).getUserid(), myTopicType, myTopicId,
                         null,"" + SharedPrefHelper.getInstance(mActivity).getLatitude(),
                         "" + SharedPrefHelper.getInstance(mActivity).getLongitude(),
                         SharedPrefHelper.getInstance(mActivity).getLocationAddress(), content, "2");

            break;

        default:
            break;
        }

    }

    @Override
    public void liketSucc() {
        // getUpNum must hold a decimal integer, or parseInt throws NumberFormatException. For
        // example, "5" becomes "6" and the row is marked "y".
        topicsList.get(pos).setUp("y");
        topicsList.get(pos).setUpNum("" + (Integer.parseInt(topicsList.get(pos).getUpNum()) + 1));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSucc() {
        // This mirrors liketSucc: the row is marked "n" and its count drops by one, for example
        // "6" becomes "5".
        topicsList.get(pos).setUp("n");
        topicsList.get(pos).setUpNum("" + (Integer.parseInt(topicsList.get(pos).getUpNum()) - 1));
        adapter.notifyDataSetChanged();
    }

    private int pos;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // All five handled codes trigger the same reload from page 1. Each is skipped while a
            // fetch is in flight.
            if (event.getCode() == 1007) {
                if (!isRefreshing) {
                	if (isVisible()) {
						showProgressDialog();
					}
                    currentPage = 1;
                    getData();
                }
            } else if (event.getCode() == MessageEvent.DELETE_TOPIC) {
                if (!isRefreshing) {
                	if (isVisible()) {
						showProgressDialog();
					}
                    currentPage = 1;
                    getData();
                }
            } else if (event.getCode() == 1024) {
                if (!isRefreshing) {
                	if (isVisible()) {
						showProgressDialog();
					}
                    currentPage = 1;
                    getData();
                }
            } else if (event.getCode() == 10231) {
                if (!isRefreshing) {
                	if (isVisible()) {
						showProgressDialog();
					}
                    currentPage = 1;
                    getData();
                }
            } else if (event.getCode() == 1032) {
                if (!isRefreshing) {
                	if (isVisible()) {
						showProgressDialog();
					}
                    currentPage = 1;
                    getData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here, rather than in onDestroyView, keeps events flowing while the view is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void stopRefresh() {
        // This is the only place that clears isRefreshing, which lets pull actions and bus events
        // fetch again.
        isRefreshing = false;

        lvContent.stop();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the TO_MORE request is handled. Its Intent must carry a
        // "topicId" extra, and the dialog is created once and then reused.
        if (requestCode == TO_MORE)
            if (resultCode == 10) {
                String topicId = data.getStringExtra("topicId");
                if (reportDialog == null)
                    reportDialog = new ReportDialog(mActivity);
                reportDialog.show(0, topicId);
            }
    }
}
