/*
 * Builds a popup from R.layout.my_pop_win whose visible sections depend on the type given at
 * construction, and shows it either next to an anchor view or centred, dimming the host Activity's
 * window while it is open. The window actually displayed is the inner popupWindow, not this
 * PopupWindow instance, so all show and dismiss calls go through that field. All taps go through
 * one onClick. The sex options go to the onStr listener, and cancel, attent and delete go to the
 * onItem listener as one-letter codes. The four option labels toggle in and out of selectedIds,
 * whose size is shown in tv_sum and decides the confirm label's text.
 */
package com.brameria.haiwainet.framework.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多操作pop
 * 
 */
public class MyPopWindow extends PopupWindow implements View.OnClickListener
{
	private LinearLayout ll_ex, ll_my;
	private TextView tv_man, tv_woman, tv_have_seen, tv_nu1;
	private Context context;
	private TextView tv_cancel, tv_delecte, tv_attent, tv_content;
	private RelativeLayout rl_reply, rl_reply_more;
	private int type;
	private ImageView iv_tit, iv_tit_o, iv_tit2, iv_tit2_o;
	/**
	 * Receives "c", "a" or "d" from the cancel, attent and delete items; it may stay null, and
	 * then those items only dismiss the window.
	 */
	public onItem item;

	public onItem getItem()
	{
		return item;
	}

	public void setItem(onItem item)
	{
		this.item = item;
	}

	private LinearLayout ll_reply, ll_reply_more;

	/**
	 * Created once in the constructor and reused by every show method, so option highlights and
	 * selections persist from one showing to the next.
	 */
	private PopupWindow popupWindow;
	private View popupWindowView;

	/**
	 * 选中的选项集合
	 */
	private List<Integer> selectedIds = new ArrayList<Integer>();
	private List<Integer> selectedIdsAlt = new ArrayList<Integer>();

	private TextView tv_nu;

	/**
	 * Each of tag, tag1, tag2 and tag3 toggles between a pair of values, and the even value means
	 * unselected: 0/1 for tv_content, 2/3 for tv_have_seen, 4/5 for tv_nu and 6/7 for tv_nu1.
	 */
	private int tag = 0;// 用户兴趣
	private int tag1 = 2;// 不感兴趣1
	private int tag2 = 4;// 不感兴趣2
	private int tag3 = 6;// 不感兴趣3

	/**
	 * Counts the current selections and moves in step with selectedIds; the position > 0 checks
	 * keep removals from taking it below zero.
	 */
	private int position; // 记录用户选中的item总数

	private TextView tv_no_in;
	private TextView tv_sum;

	private String label;

	private String title;

	public MyPopWindow(Context context, int type)
	{
		super(context);
		this.context = context;
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		popupWindowView = inflater.inflate(R.layout.my_pop_win, null);

		// Sized to its inflated content, with outside touches allowed so a tap outside can close
		// it.
		popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// 设置外部可点击
		popupWindow.setOutsideTouchable(true);
		// initData must run after popupWindowView is inflated, because every findViewById in it
		// reads from that view.
		initData();

	}

	private void initData()
	{

		ll_reply = (LinearLayout) popupWindowView.findViewById(R.id.ll_reply);
		rl_reply = (RelativeLayout) popupWindowView.findViewById(R.id.rl_reply);
		ll_reply_more = (LinearLayout) popupWindowView.findViewById(R.id.ll_reply_more);
		rl_reply_more = (RelativeLayout) popupWindowView.findViewById(R.id.rl_reply_more);
		iv_tit = (ImageView) popupWindowView.findViewById(R.id.iv_tit);
		iv_tit_o = (ImageView) popupWindowView.findViewById(R.id.iv_tit_o);
		iv_tit2 = (ImageView) popupWindowView.findViewById(R.id.iv_tit2);
		iv_tit2_o = (ImageView) popupWindowView.findViewById(R.id.iv_tit2_o);
		tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		tv_delecte = (TextView) popupWindowView.findViewById(R.id.tv_delecte);
		tv_delecte.setOnClickListener(this);
		tv_attent = (TextView) popupWindowView.findViewById(R.id.tv_attent);
		tv_attent.setOnClickListener(this);
		tv_content = (TextView) popupWindowView.findViewById(R.id.tv_content);

		// The Integer tags 1 to 4 on the four option labels are the values stored in selectedIds,
		// so each option contributes its own id.
		tv_content.setTag(1);
		tv_content.setOnClickListener(this);
		tv_no_in = (TextView) popupWindowView.findViewById(R.id.tv_no_in);
		tv_no_in.setOnClickListener(this);
		tv_have_seen = (TextView) popupWindowView.findViewById(R.id.tv_have_seen);
		tv_have_seen.setTag(2);
		tv_have_seen.setOnClickListener(this);
		tv_nu = (TextView) popupWindowView.findViewById(R.id.tv_nu);
		tv_nu.setTag(3);
		tv_nu.setOnClickListener(this);
		tv_nu1 = (TextView) popupWindowView.findViewById(R.id.tv_nu1);
		tv_nu1.setTag(4);
		tv_nu1.setOnClickListener(this);

		tv_sum = (TextView) popupWindowView.findViewById(R.id.tv_sum);

		tv_nu.setText(context.getResources().getString(R.string.un_think) + "阿萨德" + context.getResources().getString(R.string.antistop));
		tv_nu1.setText(context.getResources().getString(R.string.un_think) + "德萨阿" + context.getResources().getString(R.string.antistop));

		ll_my = (LinearLayout) popupWindowView.findViewById(R.id.ll_my);
		tv_man = (TextView) popupWindowView.findViewById(R.id.tv_man);
		tv_man.setOnClickListener(this);
		tv_woman = (TextView) popupWindowView.findViewById(R.id.tv_woman);
		tv_woman.setOnClickListener(this);

		ll_ex = (LinearLayout) popupWindowView.findViewById(R.id.ll_ex);
		ll_ex.setOnClickListener(this);

		// setData runs last so that the section views it hides have already been looked up.
		setData();

	}

	/**
	 * 根据类型显示对应的布局
	 */
	private void setData()
	{
		// Type 3 hides both reply sections and reveals ll_my, which holds the two sex options; any
		// type other than 1, 2 or 3 leaves the sections as the layout inflates them.
		if (type == 1)
		{
			rl_reply_more.setVisibility(View.GONE);
		}
		else if (type == 2)
		{
			rl_reply.setVisibility(View.GONE);
		}
		else if (type == 3)
		{
			rl_reply_more.setVisibility(View.GONE);
			rl_reply.setVisibility(View.GONE);
			ll_my.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tv_man:
				String man = tv_man.getText().toString().trim();
				LogUtils.d("sex", man);
				// oS is called without a null check, so setoS must be called before the sex
				// options of a type 3 popup can be tapped.
				oS.getS(man);
				popupWindow.dismiss();
				break;
			case R.id.tv_woman:
				String woman = tv_woman.getText().toString().trim();
				oS.getS(woman);
				popupWindow.dismiss();
				break;
			case R.id.tv_cancel:
				if (item != null)
				{
					item.getItem("c");
				}
				popupWindow.dismiss();
				break;
			case R.id.tv_attent:
				if (item != null)
				{
					item.getItem("a");
				}
				popupWindow.dismiss();
				break;
			case R.id.tv_delecte:
				if (item != null)
				{
					item.getItem("d");
				}
				popupWindow.dismiss();
				break;

			case R.id.ll_ex:
				popupWindow.dismiss();
				break;
			// For the four option labels, the add method flips the highlight and selectedIds,
			// tv_sum shows the new count, and setT updates the confirm label. Both of the last two
			// read only selectedIds, so their order does not matter. Example: tapping tv_content
			// then tv_nu gives [1, 3] and "2"; tapping tv_content again leaves [3] and "1".
			case R.id.tv_content:
				addUnin(tv_content);
				setT();
				tv_sum.setText(selectedIds.size() + "");
				break;
			case R.id.tv_have_seen:
				addUnin2(tv_have_seen);
				tv_sum.setText(selectedIds.size() + "");
				setT();
				break;
			case R.id.tv_nu:
				addUnin3(tv_nu);
				tv_sum.setText(selectedIds.size() + "");
				setT();
				break;
			case R.id.tv_nu1:
				addUnin4(tv_nu1);
				tv_sum.setText(selectedIds.size() + "");
				setT();
				break;
			case R.id.tv_no_in:
				// Dismisses only while the label reads tr_ue, which setT sets whenever at least
				// one option is selected; with nothing selected the tap has no effect.
				if (tv_no_in.getText().toString().equals(context.getResources().getString(R.string.tr_ue)))
				{
					popupWindow.dismiss();

				}

				break;
		}
	}

	/**
	 * 在ll_main处弹出pop，并使背景变暗
	 */
	public void showPop(View ll_main)
	{
		// Dims the host window to half opacity before showing; the dismiss listener set below
		// restores full opacity, so every way of closing undoes the dimming.
		backgroundAlpha(0.5f);
		popupWindow.setFocusable(true);
		// The returned array holds the x and y of the window's top-left screen position, and x is
		// moved 20 px to the left; a computed x of 300 places the window at 280.
		int[] calculatePopWindowPos = PopupWindowUtil.calculatePopWindowPos(ll_main, popupWindowView, iv_tit, iv_tit_o, 1);
		calculatePopWindowPos[0] -= 20;
		popupWindow.showAtLocation(ll_main, Gravity.START | Gravity.TOP, calculatePopWindowPos[0], calculatePopWindowPos[1]);
		popupWindow.setOnDismissListener(new OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * 根据pan显示对应的操作项，并在ll_main处弹出pop
	 */
	public void showPop1(ImageView ll_main, int pan)
	{

		// pan 1 leaves only delete visible, 2 only cancel and 3 only attent; any other value keeps
		// the visibility left by the previous call.
		if (pan == 1)
		{
			tv_cancel.setVisibility(View.GONE);
			tv_delecte.setVisibility(View.VISIBLE);
			tv_attent.setVisibility(View.GONE);
		}
		else if (pan == 2)
		{
			tv_cancel.setVisibility(View.VISIBLE);
			tv_delecte.setVisibility(View.GONE);
			tv_attent.setVisibility(View.GONE);
		}
		else if (pan == 3)
		{
			tv_cancel.setVisibility(View.GONE);
			tv_delecte.setVisibility(View.GONE);
			tv_attent.setVisibility(View.VISIBLE);
		}
		popupWindow.setFocusable(true);
		// Places the window the same way as showPop but with the second pair of indicator images
		// and mode 2; here the dimming is applied after the window is shown.
		int[] calculatePopWindowPos = PopupWindowUtil.calculatePopWindowPos(ll_main, popupWindowView, iv_tit2, iv_tit2_o, 2);
		calculatePopWindowPos[0] -= 20;
		popupWindow.showAtLocation(ll_main, Gravity.START | Gravity.TOP, calculatePopWindowPos[0], calculatePopWindowPos[1]);
		backgroundAlpha(0.5f);
		popupWindow.setOnDismissListener(new OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * Centres the window in ll_main's window with no offset, dims the host, and restores full
	 * opacity on dismiss like the other show methods.
	 */
	public void showPop2(ViewGroup ll_main)
	{

		popupWindow.setFocusable(true);
		// 居中弹出

		popupWindow.showAtLocation(ll_main, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.5f);
		popupWindow.setOnDismissListener(new OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				backgroundAlpha(1f);
			}
		});
	}

	public onStr oS;

	public onStr getoS()
	{
		return oS;
	}

	public void setoS(onStr oS)
	{
		this.oS = oS;
	}

	public interface onStr
	{
		public void getS(String i);
	}

	public interface onItem
	{
		public void getItem(String i);
	}

	/**
	 * At tag 0 the label turns white on blue, tag becomes 1 and the label's Integer tag is added;
	 * at tag 1 it turns grey on white, tag becomes 0 and the Integer tag is removed. The cast
	 * makes remove take an Object, so it deletes the value 1 rather than the element at index 1.
	 */
	public void addUnin(TextView button)
	{
		switch (tag)
		{
			case 0:
				button.setTextColor(context.getResources().getColor(R.color.white));
				button.setBackgroundColor(context.getResources().getColor(R.color.blue));
				tag = 1;
				position++;
				selectedIds.add((Integer) button.getTag());
				break;
			case 1:
				button.setTextColor(context.getResources().getColor(R.color.bar_grey));
				button.setBackgroundColor(context.getResources().getColor(R.color.white));
				tag = 0;
				if (position > 0)
				{
					position--;
					selectedIds.remove((Integer) button.getTag());
				}
				break;
		}
	}

	/**
	 * Same toggle as addUnin for tv_have_seen, driven by tag1 moving between 2 and 3.
	 */
	public void addUnin2(TextView button)
	{
		switch (tag1)
		{
			case 2:
				button.setTextColor(context.getResources().getColor(R.color.white));
				button.setBackgroundColor(context.getResources().getColor(R.color.blue));
				tag1 = 3;
				position++;
				selectedIds.add((Integer) button.getTag());
				break;
			case 3:
				button.setTextColor(context.getResources().getColor(R.color.bar_grey));
				button.setBackgroundColor(context.getResources().getColor(R.color.white));
				tag1 = 2;
				if (position > 0)
				{
					position--;
					selectedIds.remove((Integer) button.getTag());
				}
				break;
		}
	}

	/**
	 * Same toggle for tv_nu, driven by tag2 moving between 4 and 5.
	 */
	public void addUnin3(TextView button)
	{
		switch (tag2)
		{
			case 4:
				button.setTextColor(context.getResources().getColor(R.color.white));
				button.setBackgroundColor(context.getResources().getColor(R.color.blue));
				tag2 = 5;
				position++;
				selectedIds.add((Integer) button.getTag());
				break;
			case 5:
				button.setTextColor(context.getResources().getColor(R.color.bar_grey));
				button.setBackgroundColor(context.getResources().getColor(R.color.white));
				tag2 = 4;
				if (position > 0)
				{
					position--;
					selectedIds.remove((Integer) button.getTag());
				}
				break;
		}
	}

	/**
	 * Same toggle for tv_nu1, driven by tag3 moving between 6 and 7.
	 */
	public void addUnin4(TextView button)
	{
		switch (tag3)
		{
			case 6:
				button.setTextColor(context.getResources().getColor(R.color.white));
				button.setBackgroundColor(context.getResources().getColor(R.color.blue));
				tag3 = 7;
				position++;
				selectedIds.add((Integer) button.getTag());
				break;
			case 7:
				button.setTextColor(context.getResources().getColor(R.color.bar_grey));
				button.setBackgroundColor(context.getResources().getColor(R.color.white));
				tag3 = 6;
				if (position > 0)
				{
					position--;
					selectedIds.remove((Integer) button.getTag());
				}
				break;
		}
	}

	/**
	 * Sets the confirm label to tr_ue when any option is selected and to no_interest otherwise;
	 * onClick compares the label with tr_ue to decide whether a tap closes the window.
	 */
	public void setT()
	{
		if (selectedIds.size() > 0)
		{
			tv_no_in.setText(context.getResources().getString(R.string.tr_ue));
		}
		else
		{
			tv_no_in.setText(context.getResources().getString(R.string.no_interest));
		}

	}

	/**
	 * Changes the alpha of the whole Activity window, so context must be an Activity or the cast
	 * throws ClassCastException; passing 1f restores full opacity.
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

}
