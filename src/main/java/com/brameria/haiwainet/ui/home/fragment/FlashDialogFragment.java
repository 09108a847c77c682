/*
 * Shows a bottom dialog listing FlashBean items loaded for a live ID, over a blurred background
 * taken from a video frame or a screen capture. onViewCreated binds the views and wires the
 * adapter so that a tapped item goes to the caller's listener before the dialog closes. It then
 * starts a Timer whose task posts setBlurBitmap onto the main thread, and loads page 1.
 * setBlurBitmap chooses the bitmap source, and setIntoBlurBitmap crops, blurs and applies it,
 * falling back to a tinted colour. The timer is cancelled in onDismiss.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.BoldTextView;
import com.brameria.haiwainet.framework.widget.RoundShopImageView;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilBitmap;
import com.brameria.haiwainet.framework.widget.gaosiutil.UtilScreenCapture;
import com.brameria.haiwainet.ui.home.WrapContentLinearLayoutManager;
import com.brameria.haiwainet.ui.home.adapter.SplashItemAdapter;
import com.brameria.haiwainet.ui.home.bean.FlashBean;
import com.brameria.haiwainet.ui.home.manager.DkVideoView;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FlashDialogFragment extends DialogFragment {
    @BindView(R.id.tv_top)
    BoldTextView tvTop;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.iv_bg)
    RoundShopImageView ivBg;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    /**
     * Set directly by newInstance; when onCreate finds it null, as on a fragment that was not
     * built by newInstance, it is taken from getActivity().
     */
    private Activity context;
    private String cover;
    private String liveId;

    private String flashCommentType;
    private int currentPage = 1;
    private List<FlashBean> flashBeans = new ArrayList<>();
    private SplashItemAdapter mAdapter;
    private Handler mHandler;
    /**
     * Static, so every instance of this dialog shares one reference; cancelProgressTimer cancels
     * the timer it points to and nulls it.
     */
    protected static Timer UPDATE_PROGRESS_TIMER;
    protected ProgressTimerTask mProgressTimerTask;
    /**
     * Only newInstance sets this and it is not put in the Bundle, so a recreated fragment has null
     * here and the vertical path falls back to a screen capture.
     */
    private DkVideoView jzVerticaVideo;
    private boolean isVerticaVideo;
    /**
     * 初始化数据
     *
     * @param context
     * @param cover
     * @param liveId
     * @return
     */
    public static FlashDialogFragment newInstance(Activity context, String cover, String liveId, String flashCommentType, DkVideoView jzHorVideo, DkVideoView jzVerticaVideo, boolean isVerticaVideo) {
        // String and boolean values go both into fields and into arguments; onCreate reads them
        // back from the arguments, so they survive recreation while the Activity and video view do
        // not.
        FlashDialogFragment fragment = new FlashDialogFragment();
        fragment.context = context;
        fragment.cover = cover;
        fragment.liveId = liveId;
        fragment.flashCommentType = flashCommentType;
        fragment.jzVerticaVideo = jzVerticaVideo;
        fragment.isVerticaVideo = isVerticaVideo;
        Bundle args = new Bundle();
        args.putString("cover", cover);
        args.putString("liveId", liveId);
        args.putString("flashCommentType", flashCommentType);
        args.putBoolean("isVerticaVideo", isVerticaVideo);
        fragment.setArguments(args);
        return fragment;
    }

    private IAdapterListener iAdapterListener;

    /**
     * Returns this so it can be chained after newInstance; the listener receives the tapped
     * FlashBean with position 0.
     */
    public FlashDialogFragment setOnItemClick(IAdapterListener iAdapterListener) {
        this.iAdapterListener = iAdapterListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cover = args.getString("cover");
            liveId = args.getString("liveId");
            flashCommentType = args.getString("flashCommentType");
            isVerticaVideo = args.getBoolean("isVerticaVideo");
        }
        if (context == null) {
            context = getActivity();
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FlashBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params are ignored; onStart sizes the
        // window instead.
        return View.inflate(getActivity(), R.layout.dialog_splash, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this, view);
        rvShop.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mAdapter = new SplashItemAdapter(getActivity(), flashBeans);
        rvShop.setAdapter(mAdapter);
        tvTop.setmTextboldwidth(1.0f);
        mAdapter.setOnItemClick(new IAdapterListener() {
            @Override
            public void onClick(Object obj, int pos) {
                if (obj instanceof FlashBean) {
                    FlashBean bean = (FlashBean) obj;
                    if (bean != null) {
                        if (iAdapterListener != null) {
                            // The adapter's position is dropped and 0 is always passed on; the
                            // dialog closes after forwarding.
                            iAdapterListener.onClick(bean,0);
                        }
                        dismiss();
                    }
                }
            }
        });
        // Created on the main thread, so the timer thread's posts run setBlurBitmap where views
        // can be changed.
        mHandler = new Handler();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        // First run is immediate (delay 0); the vertical video case refreshes the blur every 300
        // ms to follow frames, otherwise every 10 s.
        if (isVerticaVideo) {
            UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 300);
        } else {
            UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, 10000);
        }
        loadData(currentPage);
    }

    /**
     * 加载数据
     *
     * @param pageNumber
     */
    private void loadData(int pageNumber) {
        // With a null liveId no request is made and the list stays empty.
        if (liveId != null) {
            RetrofitUtils.getBaseAppInstance().loadFlashList(liveId, flashCommentType, pageNumber)
                    .subscribe(new RxSubscriberCallBack<BaseDataResponse<List<FlashBean>>>(null) {
                @Override
                public void onFailed(String message) {
                    ToastUtil.showShort(StringUtil.setStrText(message));
                }

                @Override
                public void onSuccess(BaseDataResponse<List<FlashBean>> baseResponse) {
                    if (baseResponse != null && baseResponse.getData() != null) {
                        // A successful response replaces the whole list rather than appending; a
                        // failure only shows a toast and leaves the list as it was.
                        flashBeans.clear();
                        flashBeans.addAll(baseResponse.getData());
                        mAdapter.setData(flashBeans);
                    }
                }
            });
        }
    }


    @OnClick({R.id.iv_close})
    public void click(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent window background lets the layout's own background and blur show
        // through.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = window.getWindowManager();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        params.width = width;
        // Full width and half of the screen height in integer math, e.g. 1080x2339 gives
        // 1080x1169, anchored to the bottom with no dimming behind.
        params.height = height * 2 / 4;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;
        window.setAttributes(params);


    }

   public void setBlurBitmap() {
       Boolean boo = false;
       if (isVerticaVideo) {
           if (jzVerticaVideo != null &&jzVerticaVideo.getRanderView()!=null&& jzVerticaVideo.getRanderView().getBitmap() != null) {
               Bitmap render = jzVerticaVideo.getRanderView().getBitmap();
               setIntoBlurBitmap(render, boo);
           } else {
               //为了防止重复自动取消定时器
               cancelProgressTimer();
               UPDATE_PROGRESS_TIMER = new Timer();
               mProgressTimerTask = new ProgressTimerTask();
               UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 60 * 1000L, 10000);
               mProgressTimerTask.setPeriod(60 * 1000L);
               Bitmap bitmap = UtilScreenCapture.getDrawing(context);
               setIntoBlurBitmap(bitmap, true);
           }
       } else {
           // The non-vertical case always blurs a capture of the Activity's drawing.
           Bitmap bitmap = UtilScreenCapture.getDrawing(context);
           setIntoBlurBitmap(bitmap, boo);
       }

    }

    private void setIntoBlurBitmap(Bitmap bitmap, Boolean boo) {
        if (bitmap == null) {
            setCover();
        } else {
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();
            // Keeps the lower half of the bitmap, e.g. 1080x1920 yields a 1080x960 crop starting
            // at y 960; with an odd height the last row is dropped.
            int btmsize = originalHeight / 2;
            Bitmap btm = Bitmap.createBitmap(bitmap, 0, btmsize, originalWidth, btmsize, null, false);
            // If the views are not bound, nothing is drawn.
            if (ivBg != null) {
                if (btm != null) {
                    ivBg.setImageBitmap(btm);
                    // Blurs with radius 25 and the same translucent tint that setCover uses as its
                    // plain fallback.
                    UtilBitmap.blurImageView(context, btm, ivBg, rlBg, 25.0f, 0x802B2727);
                } else {
                    setCover();
                }
            }
        }
    }

    private void setCover() {
        ivBg.setBackgroundColor(0x802B2727);
    }

    /**
     * An inner class holding the fragment; run() executes on the Timer's own thread, hence the
     * post through mHandler.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.post(() -> setBlurBitmap());
        }

        public void setPeriod(long period) {
            // Writes the private period field of java.util.TimerTask through reflection.
            setDeclaredField(TimerTask.class, this, "period", period);
        }

        /**
         * Returns true once the field is written, or false after printing any exception, such as a
         * missing field or denied access.
         */
        boolean setDeclaredField(Class<?> clazz, Object obj, String fieldName, Object newValue) {
            try {
                Field declaredField = clazz.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                declaredField.set(obj, newValue);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public void cancelProgressTimer() {
        if (UPDATE_PROGRESS_TIMER != null) {
            // Each reference is nulled after cancelling, so further calls do nothing until a new
            // timer is created.
            UPDATE_PROGRESS_TIMER.cancel();
            UPDATE_PROGRESS_TIMER = null;
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
            mProgressTimerTask = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the periodic blur so no more work is posted for views that are no longer shown.
        cancelProgressTimer();
    }
}
