/*
 * Lays out 56 dp channel plates in a two-row grid that grows to the right in blocks of ten. Each
 * block is a pair of LinearLayout rows: the top row holds items 0–4 of the block and the bottom
 * row items 5–9. init builds the first block with ten plates, and updateView first adds or removes
 * row containers to fit the new count, chaining new ones RIGHT_OF the previous block's rows. It
 * then adds or removes plates inside those rows and binds bean i to llPlates entry i, which relies
 * on llPlates keeping the plates in item order.
 */
package com.brameria.haiwainet.framework.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主页 频道介绍
 */
public class MultiplePlateLayout extends RelativeLayout {
	private Context context;
	private List<PlateView> llPlates = new ArrayList<PlateView>();
	private int paddingDp = 20;
	/**
	 * Matches the ten plates built in init, so the first updateView grows or shrinks from there.
	 */
	private int lastCount = 10;
	private int dpMargin;
	private int dp56;
	private int dp16;
	/**
	 * Per-instance counter; the ids only need to differ among this layout's children, where the
	 * BELOW and RIGHT_OF rules look them up.
	 */
	private final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	public MultiplePlateLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		// 左右内边距20dp，每行5个，剩余宽度均分为间距
		dp56 = ScreenUtil.dip2px(context, 56);
		dp16 = ScreenUtil.dip2px(context, 16);
		int paddingPx = ScreenUtil.dip2px(context, paddingDp);
		int width = ScreenUtil.getScreenWidth(context);
		// Gap that lets five plates fill the padded width: a 1080 px screen with 60 px padding and
		// 168 px plates gives (1080 − 120 − 840) / 4 = 30 px.
		dpMargin = (width - paddingPx * 2 - dp56 * 5) / 4;
		setPadding(paddingPx, 0, paddingPx, 0);

		LinearLayout linearLayout1 = new LinearLayout(context);
		linearLayout1.setId(generateId());
		LinearLayout linearLayout2 = new LinearLayout(context);
		linearLayout2.setId(generateId());

		for (int i = 0; i < 10; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			// Items 0 and 5 start their rows, so they get no left gap.
			if (i != 0 && i != 5) {
				layoutParams.leftMargin = dpMargin;
			}

			PlateView plateView = new PlateView(context, dp56);// 手动控制单个plate宽
			if (i < 5) {
				linearLayout1.addView(plateView, layoutParams);
			} else {
				linearLayout2.addView(plateView, layoutParams);
			}
			llPlates.add(plateView);
		}

		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(BELOW, linearLayout1.getId());
		layoutParams.topMargin = dp16;
		this.addView(linearLayout1);
		this.addView(linearLayout2, layoutParams);

	}

	public void updateView(List<ChildChannelBean> channelBeanList) {
		int newCount = channelBeanList.size();

		// The direct children are only the row containers, so this is the container count.
		int oldLineCount = this.getChildCount();

		// 每10个为一组占两行，余数为1时只需一行
		int newLineCount = newCount / 10 + newCount / 10 + 1;
		// Traces: 0 items give 0 containers, 10 give 2, 11 give 3, 13 give 4, and 20 give 4.
		if (newCount % 10 == 0) {
			newLineCount = (newCount / 10) * 2;
		}
		if (newCount % 10 > 1) {
			newLineCount++;
		}
		if (newLineCount > oldLineCount) {
			// These are the top and bottom rows of the last block. With an odd count, the last
			// container is a lone top row, so the bottom row is the one before it: 3 containers
			// give top 2 and bottom 1.
			View lastView1 = getChildAt(oldLineCount % 2 == 0 ? oldLineCount - 2 : oldLineCount - 1);
			View lastView2 = getChildAt(oldLineCount % 2 == 0 ? oldLineCount - 1 : oldLineCount - 2);
			for (int i = oldLineCount; i < newLineCount; i++) {
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setId(generateId());
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// An even index is a new block's top row, placed right of the previous top row. An
				// odd index is its bottom row, placed right of the previous bottom row and 16 dp
				// below the top row that lastView1 now holds.
				if (i % 2 == 0) {// 第一行动态addView
					lp.addRule(RIGHT_OF, lastView1.getId());
					lastView1 = linearLayout;
				} else {
					lp.addRule(RIGHT_OF, lastView2.getId());
					lp.addRule(BELOW, lastView1.getId());
					lp.topMargin = dp16;
					lastView2 = linearLayout;
				}
				lp.leftMargin = dpMargin;
				this.addView(linearLayout, lp);
			}
		} else if (newLineCount < oldLineCount) {
			for (int i = newLineCount; i < oldLineCount; i++) {
				int lastPosition = getChildCount() - 1;
				LinearLayout linearLayout = (LinearLayout) getChildAt(lastPosition);
				for (int j = 0; j < linearLayout.getChildCount(); j++) {
					// lastCount drops with each removed plate, so the plate pass below starts from
					// the plates that remain.
					llPlates.remove(linearLayout.getChildAt(j));
					lastCount--;
				}
				this.removeView(linearLayout);
			}
		}

		if (newCount > lastCount) {
			for (int i = 0 + lastCount; i < newCount; i++) {
				// Item i goes to container (i / 10) * 2, plus 1 when i % 10 is 5 or more; item 13
				// lands in container 2.
				int j = i / 10 * 2;
				if (i % 10 >= 5) {
					j = j + 1;
				}
				LinearLayout linearLayout = (LinearLayout) getChildAt(j);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				PlateView plateView = new PlateView(context, dp56);// 手动控制单个plate宽
				// Only the first plate in a container goes without a left gap.
				if (linearLayout.getChildCount() != 0) {
					layoutParams.leftMargin = dpMargin;
				}
				linearLayout.addView(plateView, layoutParams);
				llPlates.add(plateView);
			}
		} else {
			// Also runs when the counts are equal, in which case the loop does nothing.
			ArrayList<LinearLayout> innerList = new ArrayList<LinearLayout>();
			// Works from the highest item down, taking the last plate of its container. Emptied
			// containers are removed after the loop, so the getChildAt(j) indexes stay valid while
			// it runs.
			for (int i = lastCount - 1; i >= newCount; i--) {
				int j = i / 10 * 2;
				if (i % 10 >= 5) {
					j = j + 1;
				}
				LinearLayout linearLayout = (LinearLayout) getChildAt(j);
				View plateView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
				linearLayout.removeView(plateView);

				if (linearLayout.getChildCount() == 0) {
					innerList.add(linearLayout);
				}
				llPlates.remove(plateView);
			}

			for (LinearLayout linearLayout : innerList) {
				this.removeView(linearLayout);
			}
		}

		lastCount = newCount;
		setContent(channelBeanList);
	}

	private void setContent(List<ChildChannelBean> channelBeanList) {
		for (int i = 0; i < llPlates.size(); i++) {
			llPlates.get(i).setData(channelBeanList.get(i));
		}
	}

	/**
	 * Returns the current counter value and advances it with compareAndSet, retrying if another
	 * caller advanced it first. Values run from 1 to 0x00FFFFFF and are never 0, which a
	 * RelativeLayout rule treats as no anchor.
	 */
	private int generateId() {
		for (;;) {
			final int result = sNextGeneratedId.get();
			int newValue = result + 1;
			if (newValue > 0x00FFFFFF) {
				newValue = 1; // Roll over to 1, not 0.
			}
			if (sNextGeneratedId.compareAndSet(result, newValue)) {
				return result;
			}
		}
	}
}
