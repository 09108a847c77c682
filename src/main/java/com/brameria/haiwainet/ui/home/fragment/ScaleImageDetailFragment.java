/*
 * Shows one image full screen and picks the viewer from the type argument. A type containing
 * ".gif" loads the url into a plain ImageView through Glide, with a PhotoViewAttacher on top. Any
 * other type has Glide download the image to a file and shows it in a SubsamplingScaleImageView.
 * newInstance packs the url, type and back flag into arguments that onCreate reads back. A single
 * tap in either viewer closes the host activity, either plainly or after setting result code 1000
 * with the static position as the "result" extra.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.bigpic.photoview.PhotoViewAttacher;

import java.io.File;

/**
 * 描述：如果类型是带动画的gif图，则用imageView显示
 */
public class ScaleImageDetailFragment extends Fragment {

    private SubsamplingScaleImageView mImageView;
    private ImageView imageView;
    private String mImageUrl;
    private PhotoViewAttacher mAttacher;
    private String type;
    private boolean isNoBackCurrentPosition;

    /**
     * The keys url, type and isNoBackCurrentPosition must match the ones onCreate reads.
     */
    public static ScaleImageDetailFragment newInstance(Activity act, String imageUrl, String type, boolean isNoBackCurrentPosition) {
        final ScaleImageDetailFragment f = new ScaleImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        args.putString("type", type);
        args.putBoolean("isNoBackCurrentPosition", isNoBackCurrentPosition);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the url and type stay null and the flag is false.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
        type = getArguments() != null ? getArguments().getString("type") : null;
        isNoBackCurrentPosition = getArguments() != null ? getArguments().getBoolean("isNoBackCurrentPosition") : false;
    }

    ProgressBar loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_scale_image_detail, container, false);
        mImageView = v.findViewById(R.id.imageView);
        imageView = v.findViewById(R.id.img);
        loading = v.findViewById(R.id.loading);
        // The type string decides the viewer, not the url, so a type such as "x.gif" selects the
        // animated ImageView path.
        if (type.contains(".gif")) {
            mImageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(mImageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    // Returning false keeps Glide's normal handling, so the ImageView target still
                    // gets the image or error after the spinner is hidden.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    loading.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);
            // The attacher reports taps through OnPhotoTapListener, and the fragment may already
            // be detached when one arrives, hence the null check on the activity.
            mAttacher = new PhotoViewAttacher(imageView);
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Activity act = getActivity();
                    if (act == null) {
                        return;
                    }
                    // With the flag set the activity just closes; otherwise it returns code 1000
                    // with the shared static position under "result" and finishes without a
                    // transition animation.
                    if (isNoBackCurrentPosition) {
                        act.finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("result", position);
                        act.setResult(1000, intent);
                        act.finish();
                        act.overridePendingTransition(0, 0);
                    }
                }
            });
        } else {
            loading.setVisibility(View.VISIBLE);
            // Double taps and long presses are left unhandled here, so the scale view's own
            // double-tap zoom still applies.
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Single taps close the screen only once the image has loaded and the fragment
                    // is attached to its activity.
                    Activity act = getActivity();
                    // isReady stays false until setImage has been given the downloaded file, so
                    // taps during loading do nothing.
                    if (mImageView.isReady() && act != null) {
                        if (isNoBackCurrentPosition) {
                            act.finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("result", position);
                            act.setResult(1000, intent);
                            act.finish();
                            act.overridePendingTransition(0, 0);
                        }
                    }
                    return false;
                }
            });
            // When the detector leaves an event unhandled, returning false lets the scale view
            // process it for panning and zooming.
            mImageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            // max 10 times zoom
            mImageView.setMaxScale(10.0f);
            mImageView.setZoomEnabled(true);
            // This is the starting minimum scale type; the download callback sets it again once
            // the image size is known.
            mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            mImageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // downloadOnly yields the cached file rather than a bitmap, and the scale view reads
            // that file itself.
            Glide.with(getActivity()).load(mImageUrl).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(final File resource, Transition<? super File> transition) {
                    // Example: a 1080x4000 image on a 2000 px tall display gives 4000 / 1080 = 3
                    // in integer division, so it takes the long-image branch; a 1080x3000 image
                    // gives 2 and takes the normal branch.
                    int w = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                    int h = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                    // 图片高度不小于屏幕高度且高宽比达到3:1时，采用长图方式加载
                    if (h >= ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() && h / w >= 3) {
                        // Center-crop makes the image fill the view, and the state of scale 1.0 at
                        // point (0, 0) with orientation 0 opens at the top-left of the long image.
                        mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1.0f, new PointF(0, 0), 0));
                    } else {
                        mImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                        mImageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        // Immediate zoom about the center on double tap is set only for
                        // normal-shaped images.
                        mImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                    }
                    // The spinner is hidden only here, after the file has been handed to the view.
                    loading.setVisibility(View.GONE);
                }
            });
        }
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Because this is static, one value is shared by every instance and read at tap time.
     */
    public static int position;
    private GestureDetector gestureDetector;
}
