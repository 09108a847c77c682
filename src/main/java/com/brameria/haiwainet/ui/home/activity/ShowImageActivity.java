/*
 * Shows an image gallery for one content item in a swipeable pager, with comment, favorite and
 * share actions along the bottom bar. initView reads contentId, categoryId and isFromCollect from
 * the launching intent and registers with EventBus. dealLogicAfterInits then asks the presenter
 * for the detail, and the presenter answers through setData, which fills the title, favorite icon
 * and comment count and, when the detail carries images, hands them to showImages to build the
 * pager. The presenter's collectionSucc and newsPostSucc callbacks update the local favorite flag
 * and comment count, and an EventBus message with a matching code refetches the detail.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.adapter.MyFragmentPagerAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.dialog.CommentPop;
import com.brameria.haiwainet.framework.widget.dialog.SharePopup;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.bean.AtlasBean;
import com.brameria.haiwainet.ui.home.fragment.EnlargeFragment;
import com.brameria.haiwainet.ui.home.model.ShowImageModel;
import com.brameria.haiwainet.ui.home.modelimpl.ShowImageImpl;
import com.brameria.haiwainet.ui.home.presenter.ShowImagePresenter;
import com.brameria.haiwainet.ui.home.view.ShowImageView;
import com.brameria.haiwainet.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowImageActivity extends BaseActivity<ShowImageModel, ShowImageView, ShowImagePresenter> implements ShowImageView, View.OnClickListener {

    private List<Fragment> fragments;
    private MyFragmentPagerAdapter mAdapter;
    private CommentPop mPopupWindow;
    /**
     * Mirrors the server's favorite state: it is set from the detail and flipped on each
     * successful collection call, and it decides which presenter call the favorite button makes.
     */
    private boolean collectionFlag;
    /**
     * Comment count from the detail, raised locally after each successful post; the comment list
     * only opens while it is non-zero.
     */
    private int postCount;
    private SharePopup sharePopup;
    private ViewPager viewpage;
    private TextView tvcontent;
    private LinearLayout llBack;
    private RelativeLayout llComment;
    private TextView tvCommentNum;
    private LinearLayout llLnput;
    private LinearLayout llFavorite;
    private ImageView ivFavorite;
    private String newsContent;
    private String newslink;
    private LinearLayout llShare;
    private String newsTitle;
    private String newsSummary;
    private String newsImg;
    private String contentId;
    private String categoryId;
    private List<AtlasBean> imgList;
    /**
     * Together with isCollectStatusChange this decides whether leaving sets RESULT_OK: only when
     * the screen was opened from a collection list and the favorite state was toggled at least
     * once here.
     */
    private boolean isFromCollect = false;
    private boolean isCollectStatusChange = false;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_showimg);
    }

    @Override
    public ShowImagePresenter createPresenter() {
        return new ShowImagePresenter();
    }

    @Override
    public ShowImageModel createModel() {
        return new ShowImageImpl();
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMessage receives events only while
        // the activity lives.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentId = bundle.getString("contentId");
            // categoryId and isFromCollect are read from the intent directly, but only when extras
            // exist; without extras all three keep their defaults of null, null and false.
            categoryId = getIntent().getStringExtra("categoryId");
            isFromCollect = getIntent().getBooleanExtra("isFromCollect",false);
        }
        viewpage = (ViewPager) findViewById(R.id.viewpage);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llLnput = (LinearLayout) findViewById(R.id.ll_input);
        llLnput.setOnClickListener(this);
        llComment = (RelativeLayout) findViewById(R.id.ll_comment);
        tvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        llComment.setOnClickListener(this);
        llFavorite = (LinearLayout) findViewById(R.id.ll_favorite);
        llFavorite.setOnClickListener(this);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        llShare.setOnClickListener(this);
        ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
        tvcontent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void dealLogicAfterInits() {
        // Only starts the request; the pager is filled later, when the presenter delivers the
        // detail to setData and setData calls showImages.
        getData();
        fragments = new ArrayList<>();
        initViewpage();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if (event != null) {
            // Only events with this code refetch the detail, and all others are ignored; delivery
            // on the main thread matters because the refetch ends in view updates.
            if (event.getCode() == 0x411) {
                getData();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:
                // With zero comments the button does nothing, which matches setData hiding the
                // count badge at zero.
                if(postCount!=0){
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId",contentId);
                    bundle.putString("categoryId",categoryId);
                    UIManager.turnToAct(this,AtlasCommentActivity.class,bundle);
                }

                break;
            case R.id.ll_back:
                // RESULT_OK tells the launching collection list that the favorite state changed;
                // in every other case the default result is left as it is.
                if(isFromCollect&&isCollectStatusChange){
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
            case R.id.ll_input:
                if (SharedPrefHelper.getInstance(this).getIsLogin()) {
                    // The comment popup is created lazily once and reused, and its callback sends
                    // the typed text through newsPost.
                    if (mPopupWindow == null) {
                        mPopupWindow = new CommentPop(this, new CommentPop.MyOnClickListener() {

                            @Override
                            public void onClick(String text) {
                                newsPost(text);
                            }
                        });
                    }
                    mPopupWindow.show(llLnput);
                } else {
                    UIManager.turnToAct(this, LoginActivity.class);
                }
                break;
            case R.id.ll_favorite:
                if (SharedPrefHelper.getInstance(this).getIsLogin()) {
                    // The current flag chooses between cancel and add, but the flag itself changes
                    // only in collectionSucc, so a request that never succeeds leaves both the
                    // flag and the icon as they were.
                    if (collectionFlag) {
                        getPresenter().cancelNewCollection(SharedPrefHelper.getInstance(this).getUserid(), contentId);
                    } else {
                        getPresenter().newCollection(SharedPrefHelper.getInstance(this).getUserid(), contentId);
                    }
                } else {
                    UIManager.turnToAct(this, LoginActivity.class);
                }

                break;
            case R.id.ll_share:
                if (sharePopup == null) {
                    sharePopup = new SharePopup(this);
                }
                // Share content is set again on every tap because setData may have replaced the
                // title, link and summary since the popup was created.
                sharePopup.setShareContent(newsTitle, newslink, newsSummary, newsImg);
                sharePopup.show(llShare);
                break;
        }
    }

    public void newsPost(String content) {
        // Location values are turned into strings by appending "", and the comment text is passed
        // after the stored address.
        getPresenter().newsPost(SharedPrefHelper.getInstance(this).getUserid(), contentId, SharedPrefHelper.getInstance(this).getLongitude() + "", SharedPrefHelper.getInstance(ShowImageActivity.this).getLatitude() + "", SharedPrefHelper.getInstance(ShowImageActivity.this).getLocationAddress(), content, "2");
    }


    public void initViewpage() {

    }

    public void getData() {
        getPresenter().atlasDetail(SharedPrefHelper.getInstance(this).getUserid(), contentId, categoryId);

    }

    /**
     * Builds one EnlargeFragment per image URL on demand; getCount and getItem read the imgList
     * field, so the adapter is attached only after showImages has set that field.
     */
    private FragmentStatePagerAdapter fragmentPagerAdp = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return EnlargeFragment.newInstance(imgList.get(position).getImgUrl());
        }


    };

    private void getUrlsByIds(String ids) {
        getPresenter().getUrlsByIds(ids);
    }

    @Override
    public void showImages(final List<AtlasBean> imgList) {
        // A null or empty list leaves the pager and the caption unchanged.
        if (imgList != null && imgList.size() > 0) {
            this.imgList = imgList;
            viewpage.setAdapter(fragmentPagerAdp);
            viewpage.setOnPageChangeListener( new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int index) {
                    // The caption shows a 1-based position; for example, selecting index 2 of 5
                    // images gives "3/5", two spaces, then that image's description.
                    int showpos = index + 1;
                    tvcontent.setText(showpos+"/"+imgList.size() + "  "+imgList.get(index).getFileDesc());
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Setting an adapter does not fire onPageSelected for the first page, so the caption
            // for index 0 is written here by hand.
            tvcontent.setText("1/" + imgList.size() +"  "+imgList.get(0).getFileDesc());
        }
    }


    @Override
    public void setData(NewsBean bean) {
        if (bean != null) {
            newsTitle = bean.getTitle();
            // The title goes into the caption first; if the detail has images, showImages then
            // overwrites it with the position caption.
            tvcontent.setText(newsTitle);
            newsContent = bean.getContent();
            newslink = bean.getLinkUrl();
            newsSummary = bean.getSummary();
            collectionFlag = bean.isCollectionFlag();
            if (collectionFlag) {
                ivFavorite.setImageResource(R.mipmap.ic_collection_dianji);
            } else {
                ivFavorite.setImageResource(R.mipmap.botton_picture_collection);
            }
            postCount = bean.getNewsPostCounts();
            // A zero count hides the badge and clears its text instead of showing 0.
            if (postCount == 0) {
                tvCommentNum.setVisibility(View.GONE);
                tvCommentNum.setText("");
            } else {
                tvCommentNum.setVisibility(View.VISIBLE);
                tvCommentNum.setText(postCount + "");
            }
            if (bean.getAtlasContent() != null && bean.getAtlasContent().size() > 0) {
                showImages(bean.getAtlasContent());
            }
        }

    }

    /**
     * Removes every backslash before parsing, so quotes escaped as \" turn into plain quotes and
     * the text can be read by Gson as a list of AtlasBean; the empty list created first is
     * replaced by Gson's result.
     */
    public static List<AtlasBean> Json2UserDefine(String data) {
        data = data.replace("\\", "");
        List<AtlasBean> retList = new ArrayList<AtlasBean>();
        Gson gson = new Gson();
        retList = gson.fromJson(data, new TypeToken<List<AtlasBean>>() {
        }.getType());
        return retList;
    }


    @Override
    public void collectionSucc() {
        // Toggles the local flag instead of reading a server value, relying on the success
        // belonging to the request chosen from the old flag in onClick; isCollectStatusChange
        // stays true even if the user later toggles back.
        collectionFlag = !collectionFlag;
        isCollectStatusChange = true;
        if (collectionFlag) {
            ivFavorite.setImageResource(R.mipmap.ic_collection_dianji);
        } else {
            ivFavorite.setImageResource(R.mipmap.botton_picture_collection);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void newsPostSucc() {
        // Counts the new comment locally instead of refetching the detail, then applies the same
        // badge rule that setData uses.
        postCount++;
        if (postCount == 0) {
            tvCommentNum.setVisibility(View.GONE);
            tvCommentNum.setText("");
        } else {
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText(postCount + "");
        }


        showToast("评论成功");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same result rule as the on-screen back button and consumes the
        // key by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isFromCollect&&isCollectStatusChange){
                setResult(Activity.RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
