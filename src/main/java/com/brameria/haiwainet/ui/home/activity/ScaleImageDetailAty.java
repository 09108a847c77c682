/*
 * Shows a swipeable full-screen gallery of images with a dot indicator and a save button. The
 * image URLs and a matching list of per-image type strings arrive as intent extras. initView
 * builds one ScaleImageDetailFragment per URL through ImagePagerAdapter. A page listener keeps
 * lastPosition, the indicator and the fragment class's static position in step with swiping.
 * Saving uses lastPosition to pick the URL and type, and first passes a storage permission check;
 * a permission result later either finishes the save or opens a dialog that leads to the app's
 * settings page.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.SDcardUtil;
import com.brameria.haiwainet.framework.widget.bigpic.HackyViewPager;
import com.brameria.haiwainet.framework.widget.video.IndicatorManger;
import com.brameria.haiwainet.ui.home.fragment.ScaleImageDetailFragment;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;

import java.util.ArrayList;

public class ScaleImageDetailAty extends BaseActivity<TestModel, TestView, TestPresenter> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Intent extra keys: a string list of image URLs, a parallel string list of types read at the
     * same index, and the starting page index.
     */
    public final static String EXTRA_IMAGE_URLS = "image_urls";
    public final static String EXTRA_IMAGE_TYPES = "image_types";
    public final static String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Bundle key under which onSaveInstanceState stores the current page so initView can restore
     * it after recreation.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    @BindView(R.id.indiator)
    IndicatorManger indiator;

    private int pagerPosition;
    private int currentPosition;
    /**
     * Page index updated from onPageScrolled; it selects which URL and type get saved.
     */
    private int lastPosition;
    private int mPointWidth;
    @BindView(R.id.pager)
    HackyViewPager pager;
    private ArrayList<String> urls;
    /**
     * Parallel to urls by index; assigned only in the ImagePagerAdapter constructor, so it stays
     * null until initView has created the adapter.
     */
    public ArrayList<String> typeList;
    RelativeLayout.LayoutParams layoutParams;

    private int viewHeight;
    private int viewWidth;
    /**
     * Passed unchanged to every page fragment; read from the isNoBackCurrentPosition extra, false
     * when absent.
     */
    private boolean isNoBackCurrentPosition;

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_scale_image_detail);
        ButterKnife.bind(this);
        pager = (HackyViewPager) findViewById(R.id.pager);
        showMusicControl();
    }

    @Override
    public void initView() {
        // The start page and the save index both begin at the requested index, defaulting to 0, so
        // saving without swiping targets the page first shown.
        pagerPosition = lastPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        isNoBackCurrentPosition = getIntent().getBooleanExtra("isNoBackCurrentPosition", false);
        ArrayList<String> types = getIntent().getStringArrayListExtra(EXTRA_IMAGE_TYPES);
        // urls must be non-null here, since its size sets the number of indicator dots.
        initDot(urls.size(), pagerPosition);
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, types);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the page at the left edge of the visible area, so
                // lastPosition and the indicator follow the drag before a page settles.
                lastPosition = position;
                indiator.setCurrentPosition(position);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is written to a static field shared by all
                // ScaleImageDetailFragment instances.
                ScaleImageDetailFragment.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A recreated activity returns to the page saved in onSaveInstanceState instead of the
        // intent index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        pager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public void dealLogicAfterInits() {

    }


    /**
     * FragmentStatePagerAdapter can destroy off-screen fragments and call getItem again for the
     * same position, so pages are rebuilt from the lists on demand.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<String> fileList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList, ArrayList<String> typeList) {
            super(fm);
            this.fileList = fileList;
            ScaleImageDetailAty.this.typeList = typeList;
        }

        @Override
        public int getCount() {
            // A null URL list yields an empty pager.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // The types list needs at least as many entries as the URL list, because each page
            // reads both lists at the same index.
            String type = typeList.get(position);
            return ScaleImageDetailFragment.newInstance(ScaleImageDetailAty.this, url, type, isNoBackCurrentPosition);
        }
    }

    /**
     * Sizes the dot indicator to the number of images and highlights the starting page.
     */
    private void initDot(int size, int currentPosition) {
        indiator.setIndicatorGravity(6);
        indiator.setIndicatorSize(size);
        indiator.start2();
        indiator.setCurrentPosition(currentPosition);
    }

    @Override
    public void setStatusBar(int barColor) {
        // barColor is ignored: the status bar is black with light icons, and content is fitted
        // below it.
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black)
                .statusBarDarkFont(false).init();
    }

    @OnClick({R.id.img_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_save:
                saveBitmap();
                break;
        }
    }

    private void saveBitmap() {
        // Null or empty URL lists do nothing. The save runs here only when checkPermissionImage
        // returns true; results that arrive later under PERMISSION_REQUEST_CODE are handled in
        // onRequestPermissionsResult.
        if (urls != null && urls.size() > 0 && PermissionUtils.checkPermissionImage(this, PERMISSION_REQUEST_CODE)) {
            SDcardUtil.url2bitmap(this, urls.get(lastPosition), typeList.get(lastPosition));
        }
    }

    private static final int PERMISSION_REQUEST_CODE = 1024;
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Every returned result must be granted; an empty grantResults array leaves
                // hasPermission true.
                boolean hasPermission = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
                if (hasPermission) {
                    // Saves the page at lastPosition as it stands when the result arrives, not
                    // when the button was pressed.
                    SDcardUtil.url2bitmap(this, urls.get(lastPosition), typeList.get(lastPosition));
                } else {
                    showPermissionDialog();
                }
                break;
            default:
        }
    }

    /**
     * 显示权限设置弹窗
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The message says that saving images needs external storage read/write access and that it
        // can be granted under the app's permission settings.
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\",否则会影响保存图片的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens this app's details page in system settings, addressed by a package: URI;
                // NO_HISTORY keeps that screen off the back stack once the user leaves it.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Not cancelable, so it closes only through one of its two buttons; the negative button
        // just dismisses it.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // a finishing activity cannot host a dialog
        if (!isFinishing()) {
            builder.show();
        }
    }

}
