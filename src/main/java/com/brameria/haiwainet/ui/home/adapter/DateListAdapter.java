/*
 * Lists newspaper issues as rows and, when a row's download button is pressed, fetches that issue
 * for offline reading. The issue's directory and its page layouts are each read from LitePalUtils
 * first and otherwise requested from the server and stored; every image they reference is then
 * handed to Glide for download-only loading. mSysFlag picks the paper used for requests, store
 * calls and the "HW" or "PEOPLE" key prefix. The directory chain and the layout chain run side by
 * side and share four completion flags, and whichever step sets the last flag records the issue as
 * downloaded. Start and failure are reported as messages on mHandlerson, with the row position as
 * arg1.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.contant.Constants;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.Md5Util;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDriectoryResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutResponse;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutResponse;
import com.brameria.haiwainet.ui.home.view.NumberProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class DateListAdapter extends BaseAdapter {
    private static final String TAG = "DateListAdapter";
    private boolean mSysFlag = false;//标记哪张报纸 false 人民日报
    /**
     * date转换字符串
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * buildParam parses a row's date with sdf (yyyy-MM-dd) and rewrites it with sdf1 (yyyyMMdd)
     * for the request's date parameter.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");

    private Context mContext;
    private List<TitleBean> mList;
    private Handler mHandler;
    /**
     * Receives every message that sendMessage builds: the download start and each failure.
     */
    private Handler mHandlerson;
    private int show_width = 0;//设置的图片宽
    private int show_height = 0;//设置的图片高
    /**
     * Set true by a click that starts a download and cleared only through setIsDownloading; while
     * it stays true, every further click only shows the busy toast.
     */
    public boolean isDownloading = false;

    /**
     * wh must hold at least two values, the display width at [0] and the height at [1], which are
     * sent as pagesSize; mList must be non-null because getCount reads its size.
     */
    public DateListAdapter(Context mContext, Handler mHandler, Handler mHandlerson, List<TitleBean> mList, boolean mSysFlag, int[] wh) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        this.mHandlerson = mHandlerson;
        this.mList = mList;
        this.mSysFlag = mSysFlag;
        this.show_width = wh[0];
        this.show_height = wh[1];
    }

    /**
     * Swaps in the given list reference and redraws every row from it.
     */
    public void refreshList(ArrayList<TitleBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 设置是否正在下载
     */
    public void setIsDownloading(boolean flag) {
        this.isDownloading = flag;
    }

    public boolean getIsDownloading() {
        return isDownloading;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        View view = null;
        // A new row view is inflated only when there is none to recycle; its child views are
        // looked up once and kept in the tag for reuse.
        if (convertView == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.newspaper_date_item, null);
            vh.newspaper_date_tv = (TextView) view.findViewById(R.id.newspaper_date_tv);
            vh.newspaper_date_off = (TextView) view.findViewById(R.id.newspaper_offline);
            vh.newspaper_download = (ImageView) view.findViewById(R.id.newspaper_download);
            vh.newspaper_number = (NumberProgressBar) view.findViewById(R.id.newspaper_numberprogressbar);
            view.setTag(vh);
        } else {
            view = convertView;
            vh = (ViewHolder) view.getTag();
        }
        final TitleBean titleBean = mList.get(position);
        vh.newspaper_date_tv.setText(titleBean.getTitle());
        // The listener is replaced on every bind so it captures this row's position and bean, not
        // those of the row the view was recycled from.
        vh.newspaper_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.hasNetwork(mContext)) {
                    ToastUtil.showToast(mContext, "请检查网络！");
                } else {
                    try {
                        if (!isDownloading) {
                            isDownloading = true;
                            // Clearing all four flags keeps a partly finished earlier download
                            // from counting toward this issue.
                            isDownLoadDirPicSucceed = false;
                            isDownLoadLyoutSucceed = false;
                            isDownloadDirSucceed = false;
                            isDownLoadLayoutPicSucceed = false;
                            // The download-click message is sent for this row before any request starts.
                            sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK, 0);
                            // Both chains are started back to back; when nothing is cached, each
                            // one finishes asynchronously and in no fixed order.
                            if (mSysFlag) {
                                //下载那一期报目录
                                downLoadHWDir(position, titleBean.getDate());
                                //下载那一期报纸排版
                                downLoadHwLayout(position, titleBean.getDate());
                            } else {
                                downLoadPeopleDir(position, titleBean.getDate());
                                downLoadPeopleLayout(position, titleBean.getDate());
                            }
                        } else {
                            ToastUtil.showToast(mContext, "当前有任务正在执行，请稍后...");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The offline state is looked up by the key prefix plus the row's title.
        boolean exist;
        if (mSysFlag) {//海外版
            exist = LitePalUtils.getInstance().isPaperDownLoaded("HW" + titleBean.getTitle());
        } else {//人民日报
            exist = LitePalUtils.getInstance().isPaperDownLoaded("PEOPLE" + titleBean.getTitle());
        }
        // Recycled views keep their old visibility, so both branches set all three views; the
        // progress bar is hidden in either case.
        if (exist) {
            vh.newspaper_date_off.setVisibility(View.VISIBLE);
            vh.newspaper_download.setVisibility(View.GONE);
            vh.newspaper_number.setVisibility(View.GONE);
        } else {
            vh.newspaper_date_off.setVisibility(View.GONE);
            vh.newspaper_download.setVisibility(View.VISIBLE);
            vh.newspaper_number.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Shared by both papers' chains: one flag each for directory, directory images, layout and
     * layout images, all checked together in isDownLoadSucceed.
     */
    private boolean isDownLoadDirPicSucceed = false;//目录图片下载完成
    private boolean isDownLoadLyoutSucceed = false;//份排版信息下载完成
    private boolean isDownloadDirSucceed = false;//目录信息下载完成
    private boolean isDownLoadLayoutPicSucceed = false;//版面列表图片下载完成

    /**
     * 下载海外版目录
     */
    private void downLoadHWDir(final int position, final String currentDate) {
        // Cache first: a non-empty stored directory for this date skips the request.
        List<HWDirectoryBean> paperDirs = LitePalUtils.getInstance().getHWPaperDir(currentDate);
        if (paperDirs != null && paperDirs.size() > 0) {
            isDownloadDirSucceed = true;
            isDownLoadSucceed("HW" + currentDate);
            downLoadHwDirPic(position, paperDirs, "HW" + currentDate);
        } else {
            // The directory request uses buildParam with flag true; any error only sends the fail
            // message for this row.
            RetrofitUtils.getBaseAppInstance().downLoadHwDir(buildParam(currentDate, true)).subscribe(new Subscriber<HWDriectoryResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String er = e.toString();
                    sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                }

                @Override
                public void onNext(HWDriectoryResponse mResponse) {
                    // An empty or absent directory is treated as a failure: the fail message is sent
                    // for this row and the flags are left unset.
                    if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                        // Stored under currentDate so that the next attempt for this date takes
                        // the cached branch.
                        LitePalUtils.getInstance().saveHWPaperDir(mResponse.getData(), currentDate);
                        isDownloadDirSucceed = true;
                        isDownLoadSucceed("HW" + currentDate);
                        downLoadHwDirPic(position, mResponse.getData(), "HW" + currentDate);
                    } else {
                        sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                    }
                }
            });
        }
    }

    /**
     * 下载海外版排版信息
     */
    private void downLoadHwLayout(final int position, final String currentDate) {
        // A non-empty stored layout for this date skips the request and goes straight to the page
        // images.
        List<HWLayoutBean> paperLayout = LitePalUtils.getInstance().getHWPaperLayout(currentDate);
        if (paperLayout != null && paperLayout.size() > 0) {
            isDownLoadLyoutSucceed = true;
            isDownLoadSucceed("HW" + currentDate);
            downLoadHwLayoutPic(position, paperLayout, "HW" + currentDate);
        } else {
            RetrofitUtils.getBaseAppInstance().downLoadHwLayout(buildParam(currentDate, false)).subscribe(new Subscriber<HWLayoutResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String er = e.toString();
                    sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                }

                @Override
                public void onNext(HWLayoutResponse list) {
                    // Here the layout flag is set and checked before the data is stored, and the
                    // images are queued afterwards.
                    if (list != null && list.getData() != null && list.getData().size() > 0) {
                        isDownLoadLyoutSucceed = true;
                        isDownLoadSucceed("HW" + currentDate);
                        LitePalUtils.getInstance().saveHWPaperLayout(list.getData());
                        downLoadHwLayoutPic(position, list.getData(), "HW" + currentDate);
                    } else {
                        sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                    }
                }
            });
        }
    }

    /**
     * 下载人民日报目录
     */
    private void downLoadPeopleDir(final int position, final String currentDate) {
        // Same cache-first path as the HW directory, using the "PEOPLE" prefix for the completion
        // key.
        List<DirectoryBean> paperDirs = LitePalUtils.getInstance().getPeoplePaperDir(currentDate);
        if (paperDirs != null && paperDirs.size() > 0) {
            isDownloadDirSucceed = true;
            isDownLoadSucceed("PEOPLE" + currentDate);
            downLoadPeopleDirPic(position, paperDirs, "PEOPLE" + currentDate);
        } else {
            // onError and an empty response both send the fail message and leave the flags unset.
            RetrofitUtils.getBaseAppInstance().downLoadPeopleDir(buildParam(currentDate, true)).subscribe(new Subscriber<DirectoryResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String er = e.toString();
                    sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                }

                @Override
                public void onNext(DirectoryResponse mResponse) {
                    if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                        isDownloadDirSucceed = true;
                        LitePalUtils.getInstance().savePeoplePaperDir(mResponse.getData());
                        isDownLoadSucceed("PEOPLE" + currentDate);
                        downLoadPeopleDirPic(position, mResponse.getData(), "PEOPLE" + currentDate);
                    } else {
                        sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                    }
                }
            });
        }
    }

    /**
     * 下载人民日报排版
     */
    private void downLoadPeopleLayout(final int position, final String currentDate) {
        // Cached people's layouts for this date skip the request entirely.
        List<LayoutBean> paperLayouts = LitePalUtils.getInstance().getPeoplePaperLayout(currentDate, false);
        if (paperLayouts != null && paperLayouts.size() > 0) {
            isDownLoadLyoutSucceed = true;
            isDownLoadSucceed("PEOPLE" + currentDate);
            downLoadPeopleLayoutPic(position, paperLayouts, "PEOPLE" + currentDate);
        } else {
            RetrofitUtils.getBaseAppInstance().downLoadPeopleLayout(buildParam(currentDate, false)).subscribe(new Subscriber<LayoutResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    String er = e.toString();
                    sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                }

                @Override
                public void onNext(LayoutResponse mResponse) {
                    // Only a non-null, non-empty data list counts as success; anything else sends
                    // the fail message for this row.
                    if (mResponse != null && mResponse.getData() != null && mResponse.getData().size() > 0) {
                        isDownLoadLyoutSucceed = true;
                        isDownLoadSucceed("PEOPLE" + currentDate);
                        LitePalUtils.getInstance().savePeoplePaperLayout(mResponse.getData());
                        downLoadPeopleLayoutPic(position, mResponse.getData(), "PEOPLE" + currentDate);
                    } else {
                        sendMessage(position, Constants.MSG_FRAGMENTDOWNLOAD_CLICK_FAIL, 0);
                    }
                }
            });
        }
    }

    /**
     * Builds the query map for both papers; with width 720 and height 1280, for example, pagesSize
     * becomes "720x1280", and the date is sent in yyyyMMdd form.
     */
    private Map<String, Object> buildParam(String date, boolean flag) {
        Map<String, Object> map = new HashMap<>();
        long time = System.currentTimeMillis();
        String curdate = null;
        try {
            // Every put comes after this parse, so an unparseable date returns an empty map and
            // the request is sent without parameters.
            curdate = sdf1.format(sdf.parse(date));
            if (!mSysFlag) {
                map.put("paperName", "rmrb");
                map.put("pjCode", "rmrb_2_201803");
                map.put("time", "" + time);
                // securitykey is the MD5 of pjCode, paperName, the same millisecond value sent as
                // time, and a fixed suffix, joined in that order, so time and key must come from
                // one reading of the clock.
                map.put("securitykey", Md5Util.getMD5("rmrb_2_201803" + "rmrb" + time + "YOUR_SECURITY_SALT"));
                map.put("pagesSize", show_width + "x" + show_height);
                map.put("date", curdate);
                map.put("sysCode", "paper");
            } else {
                map.put("paperName", "rmrbhwb");
                map.put("pjCode", "rmrbhwb_2_201803");
                map.put("time", "" + time);
                map.put("securitykey", Md5Util.getMD5("rmrbhwb_2_201803" + "rmrbhwb" + time + "YOUR_SECURITY_SALT"));
                map.put("pagesSize", show_width + "x" + show_height);
                map.put("date", curdate);
                map.put("sysCode", "paper");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * arg1 carries the row position and arg2 the state; every call in this adapter passes 0 as the
     * state.
     */
    public void sendMessage(int position, int what, int state) {
        mHandlerson.obtainMessage(what, position, state).sendToTarget();
    }

    /**
     * Caches a row's child views so that getView does not repeat findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView newspaper_date_tv;
        TextView newspaper_date_off;
        ImageView newspaper_download;
        NumberProgressBar newspaper_number;
    }

    /**
     * 下载海外版目录图片
     */
    private void downLoadHwDirPic(int position, List<HWDirectoryBean> list, String periodnum) {

        // Null item lists and null image lists are skipped; each image URL is queued with Glide at
        // original size, only to fill its cache.
        for (HWDirectoryBean newspaperCataBean : list) {
            if (newspaperCataBean.getItems() != null) {
                List<HWDirectoryItemBean> items = newspaperCataBean.getItems();
                for (HWDirectoryItemBean item : items) {
                    if (item.getImage() != null) {
                        List<String> images = item.getImage();
                        for (String image : images) {
                            Glide.with(mContext).load(image).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }
                    }
                }
            }
        }
        // Set once every load has been queued; nothing here waits on their results, so a failed
        // image does not block completion.
        isDownLoadDirPicSucceed = true;
        isDownLoadSucceed(periodnum);
    }

    /**
     * 下载海外版图片
     */
    private void downLoadHwLayoutPic(int position, List<HWLayoutBean> list, String periodnum) {
        // Layouts with a null or empty page picture are skipped.
        for (HWLayoutBean layout : list) {
            if (!TextUtils.isEmpty(layout.getPagePic())) {
                Glide.with(mContext).load(layout.getPagePic()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        }
        // As with the directory images, the flag is set as soon as the loads are queued.
        isDownLoadLayoutPicSucceed = true;
        isDownLoadSucceed(periodnum);
    }

    /**
     * 下载人民日报目录图片
     */
    private void downLoadPeopleDirPic(int position, List<DirectoryBean> list, String periodnum) {

        for (DirectoryBean newspaperCataBean : list) {
            if (newspaperCataBean.getItems() != null) {
                List<DirectoryItemBean> items = newspaperCataBean.getItems();
                for (DirectoryItemBean item : items) {
                    if (item.getImage() != null) {
                        List<String> images = item.getImage();
                        for (String image : images) {
                            Glide.with(mContext).load(image).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }
                    }
                }
            }
        }
        isDownLoadDirPicSucceed = true;
        isDownLoadSucceed(periodnum);
    }

    /**
     * 下载人民日报版面图片
     */
    private void downLoadPeopleLayoutPic(int position, List<LayoutBean> list, String
            periodnum) {
        // Layouts with a null or empty page picture are skipped; the others are queued for
        // download-only loading.
        for (LayoutBean layout : list) {
            if (!TextUtils.isEmpty(layout.getPagePic())) {
                Glide.with(mContext).load(layout.getPagePic()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            }
        }
        isDownLoadLayoutPicSucceed = true;
        isDownLoadSucceed(periodnum);
    }

    /**
     * 数据全部下载完成
     */
    private void isDownLoadSucceed(String periodnum) {
        // Only the call that finds all four flags set records the issue: for example, directory
        // then directory images set two flags, layout sets the third, and the layout images call
        // sets the fourth and saves.
        if (isDownLoadDirPicSucceed && isDownLoadLyoutSucceed && isDownloadDirSucceed && isDownLoadLayoutPicSucceed) {
            // periodnum is the key prefix plus the issue date, as passed in by the chains.
            LitePalUtils.getInstance().savePaperDownLoad(periodnum);
            // Clearing the flags turns later calls into no-ops until the next click resets and
            // refills them.
            isDownLoadDirPicSucceed = false;
            isDownLoadLyoutSucceed = false;
            isDownloadDirSucceed = false;
            isDownLoadLayoutPicSucceed = false;
        }
    }
}
