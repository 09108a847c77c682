/*
 * Shows a special topic page with a title, a summary, a banner of logo images and one block per
 * child column, each block listing its news items. initView reads categoryId from the intent, and
 * dealLogicAfterInits configures the banner and asks the presenter for the topic detail, which
 * comes back through setData. setData stores the share title, link, summary and image, fills the
 * header and the banner, and then builds the column blocks with setColumb, which fills each
 * block's list through setColumnData. A tap on a news item opens the news detail or the gallery
 * screen, a column's more button opens SpecialColumnActivity, and the more menu offers sharing
 * with the stored values.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnoto.lbanners.LMBanners;
import com.selnoto.lbanners.transformer.TransitionEffect;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.adapter.MyBannersAdapter;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.framework.widget.dialog.MenuPopwindow;
import com.brameria.haiwainet.framework.widget.dialog.SharePopup;
import com.brameria.haiwainet.ui.home.adapter.NewsListAdapter;
import com.brameria.haiwainet.ui.home.bean.ChildSpecialVoCBean;
import com.brameria.haiwainet.ui.home.bean.SpecialDetailResponse;
import com.brameria.haiwainet.ui.home.model.SpecialModel;
import com.brameria.haiwainet.ui.home.modelimpl.SpecialImpl;
import com.brameria.haiwainet.ui.home.presenter.SpecialPresenter;
import com.brameria.haiwainet.ui.home.view.SpecialView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SpecialActivity extends BaseActivity<SpecialModel, SpecialView, SpecialPresenter> implements SpecialView,View.OnClickListener{

    private LinearLayout llBack;
    private String categoryId;
    private TextView tvName;
    private TextView tvContent;
    private LinearLayout llMore;
    private LMBanners banners;
    private LinearLayout llColumn;
    private SharePopup sharePopup;
    private String shareTile;
    /**
     * The share fields are filled in setData; NulltoString is applied to the link, content and
     * image, and shareImg is replaced by the first banner image when one exists.
     */
    private String shareLink;
    private String shareContent;
    private String shareImg;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_home_special);
    }

    @Override
    public SpecialPresenter createPresenter() {
        return new SpecialPresenter();
    }

    @Override
    public SpecialModel createModel() {
        return new SpecialImpl();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Without extras categoryId stays null, and that null is still sent to categoryDetail.
            categoryId = bundle.getString("categoryId");
        }
        tvName = (TextView) findViewById(R.id.tv_name);
        tvContent = (TextView) findViewById(R.id.tv_content);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        llMore.setOnClickListener(this);
        banners = (LMBanners) findViewById(R.id.banners);
        llColumn = (LinearLayout) findViewById(R.id.ll_column);
    }

    @Override
    public void dealLogicAfterInits() {
        // The banner is configured before the request, so setData only has to attach the adapter
        // and the image list.
        initBanners(banners);
        getPresenter().categoryDetail(SharedPrefHelper.getInstance(this).getUserid(),categoryId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_more:
                // A new menu popup is built on every tap, while its share callback reuses one
                // SharePopup created the first time it is needed.
                new MenuPopwindow(SpecialActivity.this, new MenuPopwindow.MyOnClick() {
                    @Override
                    public void share() {
                        if (sharePopup == null) {
                            sharePopup = new SharePopup(SpecialActivity.this);
                        }
                        sharePopup.setShareContent(shareContent,shareLink,shareContent,shareImg);
                        sharePopup.show(llMore);
                    }
                }).showAsDropDown(llMore);
                break;
        }
    }

    public void initBanners(LMBanners banners) {
        banners.isGuide(false);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setSelectIndicatorRes(R.mipmap.ic_banners_press);
        banners.setUnSelectUnIndicatorRes(R.mipmap.ic_banners_normal);
        banners.setIndicatorBottomPadding(15);
        banners.setIndicatorWidth(15,3);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Alpha);
        banners.setIndicatorPosition(LMBanners.IndicaTorPosition.BOTTOM_MID);
    }

    @Override
    public void setData(SpecialDetailResponse mResponse) {
        final ChildSpecialVoCBean cmsCategory =  mResponse.getData();
        // The child column list is null when the response has no data, and the column step below
        // is then skipped.
        final List<ChildSpecialVoCBean.ChildSpecialVoBean> list = cmsCategory != null ? cmsCategory.getChildSpecialVo() : null;
        if(cmsCategory!=null){
            shareTile = cmsCategory.getSpecialName();
            // An empty name hides the title view instead of leaving it blank.
            if(!TextUtils.isEmpty(cmsCategory.getSpecialName())){
                tvName.setText(cmsCategory.getSpecialName());
            }else{
                tvName.setVisibility(View.GONE);
            }
            shareLink = StringUtil.NulltoString(cmsCategory.getSpecialUrl());
            shareContent = StringUtil.NulltoString(cmsCategory.getSummary());
            shareImg = StringUtil.NulltoString(cmsCategory.getLogoUrl());

            if(!TextUtils.isEmpty(cmsCategory.getSummary())){
                tvContent.setText(cmsCategory.getSummary());
            }else{
                tvContent.setText("");
            }
            if(!TextUtils.isEmpty(cmsCategory.getLogoUrl())){
                // logoUrl is read as a comma-separated list of image URLs: each entry becomes a
                // banner page and the first also becomes the share image. For example,
                // "a.jpg,b.jpg" gives two pages, and shareImg becomes "a.jpg".
                String[] strings  = cmsCategory.getLogoUrl().split(",");
                if(strings!=null&&strings.length>0){
                    shareImg = strings[0];
                    MyBannersAdapter bannersAdapter = new MyBannersAdapter(SpecialActivity.this);
                    banners.setAdapter(bannersAdapter, Arrays.asList(strings));
                }else{
                    strings = new String[]{cmsCategory.getLogo()};
                    MyBannersAdapter bannersAdapter = new MyBannersAdapter(SpecialActivity.this);
                    banners.setAdapter(bannersAdapter, Arrays.asList(strings));
                }
                // The banner is made visible only when logoUrl is non-empty; otherwise its
                // visibility stays as the layout set it.
                banners.setVisibility(View.VISIBLE);
            }
        }
        if(list!=null&&list.size()>0){
            setColumb(cmsCategory,list);
        }

    }

    public void setColumb(final ChildSpecialVoCBean mResponse,final List<ChildSpecialVoCBean.ChildSpecialVoBean> list){
        for (int i =0;i<list.size();i++){
            View view  = View.inflate(SpecialActivity.this,R.layout.item_specia_column,null);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
            TextView tvTotalNum = (TextView) view.findViewById(R.id.tv_totalNum);
            TextView tvColumn = (TextView) view.findViewById(R.id.tv_column);
            ShowListView lvContent = (ShowListView) view.findViewById(R.id.lv_content);
            TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
            // The loop index is captured here so the more button opens SpecialColumnActivity on
            // this column; the whole list goes along with it, and the cast to Serializable throws
            // at tap time if the list implementation is not serializable.
            final int finalI = i;
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SpecialActivity.this, SpecialColumnActivity.class);
                    intent.putExtra("name",mResponse.getSpecialName());
                    intent.putExtra("list",(Serializable)list);
                    intent.putExtra("index", finalI);
                    intent.putExtra("shareLink", shareLink);
                    intent.putExtra("shareContent", shareContent);
                    // The image sent here comes from getLogo, not from the first logoUrl entry
                    // stored in shareImg.
                    intent.putExtra("shareImg", StringUtil.NulltoString(mResponse.getLogo()));
                    SpecialActivity.this.startActivity(intent);
                }
            });
            // Numbering is 1-based and shown next to the total; for example, the second of three
            // columns shows 2 and 3.
            tvNum.setText(""+(i+1));
            tvTotalNum.setText(""+list.size());
            tvColumn.setText(list.get(i).getSpecialName());
            // A column without a content list still gets its block, only with an empty list view.
            if(list.get(i).getCmsContentVoList()!=null){
                setColumnData(list.get(i).getCmsContentVoList(),lvContent);
            }
            llColumn.addView(view);
        }

    }

    public  void setColumnData(List<NewsBean> cmsContentList,ShowListView lvContent){
        NewsListAdapter adapter = new NewsListAdapter(this,cmsContentList,3);
        lvContent.setAdapter(adapter);
        adapter.setMyCallback(new NewsListAdapter.MyCallback() {
            @Override
            public void commonDetails(NewsBean bean, int mPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("contentId", bean.getContentId());
                UIManager.turnToAct(SpecialActivity.this, NewsDetailsActivity.class, bundle);
            }

            @Override
            public void atlasDetails(NewsBean bean) {
                Bundle bundle = new Bundle();
                bundle.putString("contentId",bean.getContentId());
                bundle.putString("categoryId",bean.getCategoryId());
                UIManager.turnToAct(SpecialActivity.this, ShowImageActivity.class,bundle);
            }

            // Left empty, so video play taps in these lists do nothing.
            @Override
            public void videoPlay(FrameLayout layout_video, RelativeLayout rl_showview, int position) {

            }
        });
    }

    @Override
    public void setNewUninterested() {

    }
}
