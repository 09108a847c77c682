/*
 * Shows a two-column circle browser: a left category column with two fixed entries, "我的" and
 * "全部圈子", and a right list of circles that pages forward through SmartRefreshLayout's load-more.
 * dealLogicAfterInits reads the launch extras, builds the left column and picks the starting
 * category. getCircleLeftRight records the category in parentId and asks the presenter for data.
 * The presenter's success callbacks feed setRightList, which replaces or appends to circleList
 * depending on currentPage. Tapping a circle either returns it to the caller when needBack is set
 * or opens its detail screen, and the adapter's callback toggles its follow state.
 */
package com.brameria.haiwainet.ui.circle.activitiy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.event.LikeCircleEvent;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.circle.adapter.CircleTableAdapter;
import com.brameria.haiwainet.ui.circle.adapter.FindCircleAdapter;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.circle.model.FindCircleImpl;
import com.brameria.haiwainet.ui.circle.model.FindCircleModel;
import com.brameria.haiwainet.ui.circle.presenter.FindCirclePresenter;
import com.brameria.haiwainet.ui.circle.view.FindCircleView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查找圈子
 */
public class FindCircleActivtiy extends BaseActivity<FindCircleModel, FindCircleView, FindCirclePresenter> implements FindCircleView,
        OnRefreshLoadMoreListener {
    /**
     * Public request code for callers that start this screen for a result to choose a circle.
     */
    public static final int NEEDCIRCLE_CODE = 1001;//选择圈子请求码
    /**
     * Sentinel id given to the fixed "全部圈子" entry; getCircleLeftRight maps it to a paged
     * getAllCircle request, and a caller can pass it as the CIRCLE_ID extra to open on that
     * category.
     */
    public static final String commendCirlceId = "commendCirlceId";//推荐圈子id

    @BindView(R.id.listTable)
    ListView listTable;
    @BindView(R.id.smartRefreshLayout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.lv_circle)
    ListView lvCircle;
    @BindView(R.id.tv_no_circle)
    TextView tv_no_circle;

    /**
     * Sentinel id for the fixed "我的" entry; it selects the unpaged getMyCircle request and the
     * "还没有关注圈子" empty text.
     */
    String myCirlceId = "myCirlceId";//我的圈子

    /**
     * Backing list shared with findCircleAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<CircleBean> circleList = new ArrayList<>(); //所有的圈子
    private FindCircleAdapter findCircleAdapter;
    private int onePage = 1;
    /**
     * Page of the right list last requested; while it equals onePage the next result replaces
     * circleList, and any higher page appends.
     */
    private int currentPage = onePage;
    private String circleId;//当前圈子
    /**
     * Category most recently requested through getCircleLeftRight, "-1" before the first request;
     * the same value as a parent makes getCircleSucc fill the left column.
     */
    private String parentId = "-1";  //现在选中的id
    /**
     * Read from the "needBack" extra in dealLogicAfterInits, defaulting to false when the extra is
     * absent.
     */
    private Boolean needBack;//如果为true 点击需要返回参数

    @Override
    public void onCreate() {
        setContentView(R.layout.find_circle_activity);
        showMusicControl();
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only load-more is wanted: the right list pages forward but has no pull-to-refresh, so
        // onRefresh stays empty.
        smartRefreshLayout.setEnableRefresh(false);
        initAdapter();
    }


    private void initAdapter() {
        //圈子
        findCircleAdapter = new FindCircleAdapter(circleList, this);
        lvCircle.setAdapter(findCircleAdapter);
        // The adapter reports a follow toggle with the tapped bean; the request asks for the
        // opposite of the current isLike, so 0 sends 1 and any other value sends 0, and
        // likeCircleSucc later writes the new state back.
        findCircleAdapter.setCircleLisner(new ICircleLisnter() {
            @Override
            public void getCircleBean(int position, CircleBean circleBean) {
                //关注或取消关注圈子
                getPresenter().newsCollection(circleBean.getId(),
                        "CT015",
                        circleBean.getIsLike() == 0 ? 1 : 0,
                        circleBean.getMediaId(),
                        circleBean.getMediaType(),
                        circleBean.getPgcId());
            }
        });
        lvCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picker mode returns the tapped bean as the "circleBean" extra with RESULT_OK and
                // closes the screen; otherwise the circle's detail screen opens with its id passed
                // through StringUtil.setIntText.
                if (needBack) {
                    CircleBean bean = circleList.get(position);
                    if (bean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("circleBean", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    TransitIntent.intentCircleDetailActivtiy(StringUtil.setIntText(circleList.get(position).getId()));
                }
            }
        });

    }


    @Override
    public void dealLogicAfterInits() {
        Intent intent = getIntent();
        // A missing CIRCLE_ID extra leaves circleId null, which makes both this request and
        // setLeftList fall back to the "我的" category.
        circleId = intent.getStringExtra(CircleDetailActivity.CIRCLE_ID);
        needBack = intent.getBooleanExtra("needBack", false);
        if (null != circleId) {
            getCircleLeftRight(onePage, circleId);
        } else {
            getCircleLeftRight(onePage, myCirlceId);
        }
        // Starts from an empty list so the left column holds only the two fixed entries;
        // setLeftList also selects the starting row and issues its own request for it.
        setLeftList(new ArrayList<>());
    }

    @Override
    public FindCircleModel createModel() {
        return new FindCircleImpl();
    }

    @Override
    public FindCirclePresenter createPresenter() {
        return new FindCirclePresenter();
    }

    @Override
    public void getMyCircleSucc(List<? extends CircleBean> circleBean) {
        // The unchecked cast lets the wildcard list reach setRightList, which only reads its
        // elements.
        setRightList((List<CircleBean>) circleBean);

    }

    @Override
    public void getMyCircleFail() {

    }

    @Override
    public void getCircleSucc(List<CircleBean> circleBeanList, String parentId) {
        // A parent of "-1" marks a top-level category list, which fills the left column; any other
        // parent fills the right list.
        if ("-1".equals(parentId)) {
            setLeftList(circleBeanList);
        } else {
            setRightList(circleBeanList);
        }

    }

    @Override
    public void getCommendCircleSucc(List<CircleBean> circleBean) {
        setRightList(circleBean);
    }

    //圈子收藏取消
    @Override
    public void likeCircleSucc(String contentCode, int isLikeCircle) {
        // Finds the first bean whose id matches contentCode, stores the new like state and
        // refreshes the adapter; the event is posted whether or not a match was found.
        for (int i = 0; i < circleList.size(); i++) {
            if (circleList.get(i) != null) {
                if (contentCode.equals(circleList.get(i).getId())) {
                    circleList.get(i).setIsLike(isLikeCircle);
                    findCircleAdapter.setCircleBeanList(circleList);
                    break;
                }
            }
        }
        EventBus.getDefault().post(new LikeCircleEvent("-1", 0));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment requests the next page of the current category. "我的" is not paged, since
        // getMyCircle takes no page number, so it has nothing more to load.
        if (myCirlceId.equals(parentId)) {
            // Ends the footer animation after 10 ms and turns load-more off; it comes back on only
            // when setRightList receives a full page.
            smartRefreshLayout.finishLoadMore(10);
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        getCircleLeftRight(++currentPage, parentId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }


    public void getCircleLeftRight(int pageNo, String parentId) {
        this.parentId = parentId;
        // Only the two sentinel ids trigger a request; any other id just updates parentId.
        if (myCirlceId.equals(parentId)) {
            getPresenter().getMyCircle();
        } else if (commendCirlceId.equals(parentId)) {
            getPresenter().getAllCircle(null, pageNo);
        }
    }


    /**
     * 右列表
     *
     * @param circleBeanList
     */
    private void setRightList(List<CircleBean> circleBeanList) {
        // The footer animation is stopped for every result, first page or later, after a 10 ms
        // delay.
        smartRefreshLayout.finishLoadMore(10);
        // A first-page result replaces the list and later pages append: after a category tap
        // resets currentPage, 15 returned beans leave exactly 15 rows, while a second page of 20
        // adds to the rows already shown.
        if (currentPage == onePage) {
            circleList.clear();
        }

        if (circleBeanList != null && circleBeanList.size() > 0) {
            circleList.addAll(circleBeanList);
        }
        findCircleAdapter.notifyDataSetChanged();
        // With no rows the list is hidden behind tv_no_circle, whose text depends on whether the
        // "我的" category is the one showing.
        if (circleList != null && circleList.size() > 0) {
            lvCircle.setVisibility(View.VISIBLE);
            tv_no_circle.setVisibility(View.GONE);
        } else {
            lvCircle.setVisibility(View.GONE);
            tv_no_circle.setVisibility(View.VISIBLE);
            if (myCirlceId.equals(parentId)) {
                tv_no_circle.setText("还没有关注圈子");
            } else {
                tv_no_circle.setText("还没有圈子");
            }
        }
        //不足一页时关闭加载更多
        if (circleBeanList.size() < 20) {
            // For example 19 returned beans turn load-more off and 20 keep it on, so a final page
            // of exactly 20 still allows one more request.
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }


    //左列表
    private void setLeftList(List<CircleBean> circleBeanList) {
        //添加圈子推荐
        CircleBean allCircleBan = new CircleBean();
        // The two fixed entries are each inserted at index 0, so "我的" ends at position 0 and
        // "全部圈子" at position 1, ahead of any beans passed in; the setPosition values below rely on
        // that order.
        allCircleBan.setId(commendCirlceId);
        allCircleBan.setCircleName("全部圈子");
        circleBeanList.add(0, allCircleBan);
        //添加我关注的
        CircleBean circleBean = new CircleBean();
        circleBean.setId(myCirlceId);
        circleBean.setCircleName("我的");
        circleBeanList.add(0, circleBean);
        final CircleTableAdapter circleTableAdapter = new CircleTableAdapter(circleBeanList, this);
        listTable.setAdapter(circleTableAdapter);

        // The starting row follows circleId: position 0 for "我的", position 1 for "全部圈子", and no
        // highlight or request for any other non-null id.
        if (null != circleId) {
            if (circleId.equals(myCirlceId)) {
                circleTableAdapter.setPosition(0);
                getCircleLeftRight(currentPage, myCirlceId);
            } else if (circleId.equals(commendCirlceId)) {
                circleTableAdapter.setPosition(1);
                getCircleLeftRight(currentPage, commendCirlceId);
            }
        } else {
            //默认显示我的圈子
            circleTableAdapter.setPosition(0);
            getCircleLeftRight(currentPage, myCirlceId);
        }
        listTable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting to the first page makes the next setRightList replace the right list
                // instead of appending to the previous category's rows.
                currentPage = onePage;
                circleTableAdapter.setPosition(position);
                //左列表点击，按选中的分类加载右列表
                CircleBean citysBean = circleBeanList.get(position);

                // Choosing "我的" without a login token shows the empty message and opens the login
                // screen instead of requesting data.
                if (citysBean.getId().equals(myCirlceId) && UserData.getNowToken() == null) {
                    tv_no_circle.setText("还没有关注圈子");
                    lvCircle.setVisibility(View.GONE);
                    tv_no_circle.setVisibility(View.VISIBLE);
                    TransitIntent.intentLoginActivity(FindCircleActivtiy.this, null);
                } else {
                    lvCircle.setVisibility(View.VISIBLE);
                    tv_no_circle.setVisibility(View.GONE);
                    getCircleLeftRight(currentPage, citysBean.getId());
                }
            }
        });
    }


    @Override
    public void doClickRefresh() {

    }


}
