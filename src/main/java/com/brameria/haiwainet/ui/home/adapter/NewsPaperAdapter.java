/*
 * Shows one card per newspaper layout, each with its page image, a bold name and a logo. The paper
 * code on the first item of a layout picks the name, logo and which list screen the card opens. A
 * tap records the hosting activity when it is a NewsPaperActivity, starts NewsPaperListActivity
 * with an isHw flag, then posts the bitmap stored by setBitmap as a sticky EventBus event. setData
 * replaces the list and redraws everything.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.activity.NewsPaperActivity;
import com.brameria.haiwainet.ui.home.activity.NewsPaperListActivity;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsPaperAdapter extends RecyclerView.Adapter<NewsPaperAdapter.NewsPaperHolder> {

  private Context mContext;
  /**
   * Replaced by setData; a null list gives a count of zero.
   */
  List<LayoutBean> mList = new ArrayList<>();
  private Bitmap mBitmap;

  public NewsPaperAdapter(Context context) {
    this.mContext = context;
  }

  @Override public NewsPaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new NewsPaperHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_news_paper, parent, false));
  }

  @Override public void onBindViewHolder(NewsPaperHolder holder, int position) {
    // Guards against an empty list so the get below only runs when there is data.
    if (mList != null && mList.size() > 0) {
      int measureHeight = AppUtils.getMeasureHeight(holder.ivPager);
      LayoutBean bean = mList.get(position);
      LogUtils.d("measureHeight=1==" + measureHeight);

      GlideUtil.showPaperImage(bean.getPagePic(), holder.ivPager);

      StringUtil.setTypeFaceBold(holder.tvName, mContext);
      // The code is read only when the layout has at least one item with a non-null paper name.
      if (bean.getItems() != null && bean.getItems().size() > 0
          && bean.getItems().get(0).getPaperName() != null) {
        String paperName = bean.getItems().get(0).getPaperName();
        // The first code opens the list with isHw true, the second with isHw false; any other code
        // leaves name, logo and listener unset.
        if ("rmrbhwb".equals(paperName)) {
          holder.tvName.setText("人民日报海外版");
          holder.ivLogo.setImageResource(R.mipmap.rmhwpaper_logo);
          holder.linPaper.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              startActivity(true);
            }
          });
        }
        if ("rmrb".equals(paperName)) {
          holder.tvName.setText("人民日报");
          holder.ivLogo.setImageResource(R.mipmap.rmpaper_logo);
          holder.linPaper.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              startActivity(false);
            }
          });
        }
      }
    }
  }

  /**
   * Navigation starts before the event is posted, so postSticky is what makes the bitmap reach a
   * subscriber that registers only once the new screen is up.
   */
  private void startActivity(boolean isHw) {
    if (mContext instanceof NewsPaperActivity) {
      ActivitiesAdd.addActivity((NewsPaperActivity) mContext);
    }
    // 跳转
    Intent intent = new Intent(mContext, NewsPaperListActivity.class);
    // The opened screen reads this flag to tell which of the two papers was chosen.
    intent.putExtra("isHw", isHw);
    mContext.startActivity(intent);
    // 发送EventBus
    EventBus.getDefault().postSticky(new MessageEvent<>(2194, mBitmap));
  }

  @Override public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  public void setData(List<LayoutBean> list) {
    mList = list;
    notifyDataSetChanged();
  }

  /**
   * Stored until the next tap; it is not shown in any row.
   */
  public void setBitmap(Bitmap bitmap) {
    mBitmap = bitmap;
  }

  protected class NewsPaperHolder extends RecyclerView.ViewHolder {
    private View itemview;
    private LinearLayout linPaper;
    private RoundAngleImageView ivPager;
    private TextView tvName;
    private ImageView ivLogo;

    public NewsPaperHolder(View itemView) {
      super(itemView);
      itemview = itemView;
      linPaper = itemView.findViewById(R.id.lin_paper);
      ivPager = itemView.findViewById(R.id.iv_pager);
      tvName = itemView.findViewById(R.id.tv_name);
      ivLogo = itemView.findViewById(R.id.iv_logo);
    }
  }
}
