/*
 * Drop-down list of dates whose item taps go to the caller's OnItemClickListener and close the
 * popup. The same window runs a simulated offline download for one row. The adapter gets the
 * internal mHandler; a MSG_FRAGMENTDOWNLOAD_CLICK message picks the row's views, then a Timer
 * sends message 1 each second to advance its progress bar by random steps until done. A
 * MSG_FRAGMENTDOWNLOAD_CLICK_FAIL message stops the timer and restores the row. setSysFlag must
 * come before setValue, because the flag is copied into the adapter when it is built.
 */
package com.brameria.haiwainet.framework.widget.newspapers;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.ui.home.adapter.DateListAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.view.NumberProgressBar;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 日期选择框
 */
public class DatePopupWindow extends PopupWindow {
    public interface OnItemClickListener {
        public void listener(int position);
    }

    private Context mContext;
    private View mView;

    private ShowListView mMyListView;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    private DateListAdapter mAdapter;
    private OnItemClickListener mListener;
    private boolean mSysFlag = false;

    /**
     * 历史日期的离线下载
     */
    private ImageView downloadIv;
    private NumberProgressBar progressbar;
    private TextView tv;
    private Timer timer = new Timer();
    private TimerTask task;
    private int counter = 0;
    /**
     * Built without an explicit Looper, so it delivers to the thread that constructs this popup;
     * the Timer thread posts here so views are touched only there.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 更新进度
                case 1:
                    // Each tick adds 0 to 9; the maximum of 9 per tick needs 12 ticks to pass 100
                    // (11 × 9 = 99), so completion comes no sooner than about 13 seconds after the
                    // start, counting the 2-second delay.
                    Random r = new Random();
                    int step = r.nextInt(10);
                    progressbar.incrementProgressBy(step);// 进度条随机增加
                    counter = counter + step;
                    // Completion hides both the download icon and the bar and shows the offline
                    // label.
                    if (counter > 100) {
                        progressbar.setProgress(0);
                        stopTimer();
                        downloadIv.setVisibility(View.GONE);
                        progressbar.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(mContext, "离线下载成功");
                        if (mAdapter != null) {
                            mAdapter.setIsDownloading(false);
                        }
                    }
                    break;
                // 开始离线下载
                case Constants.MSG_FRAGMENTDOWNLOAD_CLICK:
                    // arg1 indexes the list's attached children, not adapter positions; the row
                    // views found here are kept in fields that the tick and failure branches rely
                    // on, so those messages assume this one came first.
                    downloadIv = (ImageView) mMyListView.getChildAt(msg.arg1).findViewById(R.id.newspaper_download);
                    progressbar = (NumberProgressBar) mMyListView.getChildAt(msg.arg1).findViewById(
                            R.id.newspaper_numberprogressbar);
                    tv = (TextView) mMyListView.getChildAt(msg.arg1).findViewById(R.id.newspaper_offline);
                    downloadIv.setVisibility(View.GONE);
                    progressbar.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    startTimer();
                    break;
                // 离线下载失败
                case Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL:
                    stopTimer();
                    ToastUtil.showToast(mContext, "离线下载失败");
                    if (mAdapter != null) {
                        mAdapter.setIsDownloading(false);
                    }
                    // Unlike completion, failure restores the download icon so the row can be
                    // tried again.
                    downloadIv.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                    break;
            }
        }


    };


    private void startTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so an existing pair is
        // discarded and the progress count reset before new ones are made.
        if (timer != null && task != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
            counter = 0;
        }
        // On the first call the Timer built with the field is kept, since task is still null and
        // the block above was skipped.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }
        if (timer != null && task != null) {
            // The first tick comes after 2000 ms, then one every 1000 ms.
            timer.schedule(task, 2000, 1000);
        }
    }

    private void stopTimer() {
        // Nulling both makes the next startTimer build a fresh Timer and task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        counter = 0;
    }

    /**
     * 初始化列表
     *
     * @param hwcListener
     * @param list
     */
    public void setValue(Handler hwcListener, List<TitleBean> list, int[] types) {
        // The adapter receives both the caller's handler and mHandler, and the current mSysFlag
        // value.
        mAdapter = new DateListAdapter(mContext, hwcListener, mHandler, list, mSysFlag, types);
        mMyListView.setAdapter(mAdapter);
    }

    public void setSysFlag(boolean flag) {
        mSysFlag = flag;
    }

    public DatePopupWindow(Activity context, OnItemClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newspaper_date,
                null);

        mMyListView = (ShowListView) mView.findViewById(R.id.newspaper_date_listview);
        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the raw list position and closes the popup; the listener passed in must
                // not be null.
                mListener.listener(position);
                dismiss();
            }

        });
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Semi-transparent black backdrop behind the list.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void showPopWindow(View view) {
        this.showAsDropDown(view, 0, 0);
    }

}
