/*
 * Shows one issue as vertically paged page views, a directory view, and a dialog of past issues,
 * all switched by three tab containers. onViewCreated wires the tabs and the page listener through
 * initView, then calls getPagerPDF. getPagerPDF fetches the pages for the current date, builds one
 * DuBaoView per PagerItem into views, and binds the shared pagerAdapter, with list and views kept
 * parallel by index. A tap on an area of a page reaches toDetail, which finds that area on the
 * current page and opens NewsActivity. DirectoryView reports a chosen date through setDate, which
 * reloads the pages when the page tab is active.
 */
package com.ralrobex.haike.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.Constants;
import com.ralrobex.haike.activity.NewsActivity;
import com.ralrobex.haike.adapter.base.AlertDownloadAdaper;
import com.ralrobex.haike.adapter.base.AlertGridAdapter;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.PagerItem;
import com.ralrobex.haike.engin.NewsDBHelp;
import com.ralrobex.haike.engin.PdfDAO;
import com.ralrobex.haike.engin.PdfDBHelp;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.DirectoryView;
import com.ralrobex.haike.widget.DuBaoView;
import com.ralrobex.haike.widget.VerticalViewPager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DirectoryView.GetDate so the directory view can push a new date through setDate and
 * read the current one through getDate.
 */
public class DubaoFragment extends BaseFragment implements DirectoryView.GetDate {
    private String TAG = getClass().getSimpleName();
    private View root_view;
    private View banmian_root, mulu_root, wangqi_root;
    /**
     * True while the page tab is active; container_2 sets it false. Clicking container_1 while it
     * is true opens the page picker instead of switching tabs.
     */
    private boolean banmianShown = true;
    private TextView tv1, tv2, tv3;
    private ImageView imageView1, imageView2, imageView3;

    private DirectoryView directoryView;
    private VerticalViewPager viewpager;
    List<View> views;
    private String date;
    public int[] size = new int[2];
    private String[] titles = {"版面阅读", "本期目录", "往期下载"};
    private Dialog dlg;
    PagerAdapter pagerAdapter;
    /**
     * Index of the visible page. onPageSelected and the picker update it, getPagerPDF resets it to
     * 0, and toDetail uses it to pick the PagerItem from list.
     */
    private int curPos;
    /**
     * Time of the latest onPageScrolled callback. toDetail ignores taps that come within 100 ms of
     * it, so the end of a swipe is not taken as a tap.
     */
    private long time;
    private Toast toast;
    private static final int pstsHeight = 40;
    /**
     * Set by setDate when the date differs from the previous non-empty one. It stays set until the
     * next setDate, so a later click on container_1 reloads the pages.
     */
    private boolean isChange;
    private AlertGridAdapter adapterGrid;

    /**
     * Parsed pages from the last successful load, index-aligned with views.
     */
    private List<PagerItem> list;
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;

    public DubaoFragment() {
        // The adapter reads views when it is called, not when it is built, so views must be filled
        // before setAdapter. That happens only in getPagerPDF.
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A cached view can still sit in the pager's earlier container after the adapter
                // is set again. Adding a view that already has a parent throws, so the old parent
                // is emptied first. This removes all of that parent's children, not just this
                // view.
                View view = views.get(position);
                ViewParent vp = view.getParent();
                if (vp != null && vp instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeAllViews();
                }
                container.addView(view);
                return view;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.activity_dubao, null, false);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because the load callback writes into viewpager and reads the
        // tab views.
        initView();
        getPagerPDF();
    }

    /**
     * Resolves ids inside root_view, so it is only valid after onCreateView has run.
     */
    private View findViewById(int id) {
        return root_view.findViewById(id);
    }

    private void initView() {
        banmian_root = findViewById(R.id.container_1);
        wangqi_root = findViewById(R.id.container_3);
        mulu_root = findViewById(R.id.container_2);
        tv1 = (TextView) findViewById(R.id.banmian);
        tv2 = (TextView) findViewById(R.id.mulu);
        tv3 = (TextView) findViewById(R.id.wangqi);
        imageView1 = (ImageView) findViewById(R.id.image1);
        imageView2 = (ImageView) findViewById(R.id.image2);
        imageView3 = (ImageView) findViewById(R.id.image3);
        directoryView = (DirectoryView) findViewById(R.id.directoryView);
        directoryView.setGetDateL(this);
        viewpager = (VerticalViewPager) findViewById(R.id.viewpager);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires over and over while dragging and settling, so time ends up holding the
                // last moment of movement.
                time = System.currentTimeMillis();
            }

            @Override
            public void onPageSelected(int position) {
                curPos = position;
                // A toast appears when the final page is reached, for example page 3 of 3.
                if (position == views.size() - 1) {
                    shortToast("当前已是最后一版");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.container_1:
                        directoryView.setVisibility(View.GONE);
                        viewpager.setVisibility(View.VISIBLE);
                        // Switching to the page tab reloads only if the date changed or no pages
                        // are loaded yet; otherwise the pages already built are shown again.
                        if (!banmianShown) {
                            initImageTextColor();
                            tv1.setTextColor(getResources().getColor(R.color.title_background));
                            imageView1.setImageResource(R.drawable.banmian1);
                            if (isChange) {//如果是更换日期
                                getPagerPDF();
                            } else {//如果没换日期
                                if (views == null || views.size() <= 0) {
                                    getPagerPDF();
                                }
                            }
                            banmianShown = true;
                        } else {
                            // Clicking the tab that is already active opens a grid for jumping to
                            // a page.
                            showSelectedBoard();
                        }
                        break;
                    case R.id.container_2:
                        // The directory tab hides the pager and clears banmianShown, so the next
                        // container_1 click switches tabs instead of opening the picker.
                        initImageTextColor();
                        viewpager.setVisibility(View.GONE);
                        directoryView.setVisibility(View.VISIBLE);
                        tv2.setTextColor(getResources().getColor(R.color.title_background));
                        imageView2.setImageResource(R.drawable.mulu1);
                        banmianShown = false;
                        break;
                    case R.id.container_3:
                        // The past-issue tab is highlighted as soon as the request starts. The
                        // dialog's dismiss listener, or an empty result, puts it back to normal.
                        showDownload();
                        tv3.setTextColor(getResources().getColor(R.color.title_background));
                        imageView3.setImageResource(R.drawable.wangqi1);
                        break;
                }
            }
        };
        banmian_root.setOnClickListener(listener);
        mulu_root.setOnClickListener(listener);
        wangqi_root.setOnClickListener(listener);
    }

    /**
     * Puts all three tabs back to their unselected colour and icon before one is highlighted
     * again.
     */
    private void initImageTextColor() {
        tv1.setTextColor(getResources().getColor(R.color.text_color));
        tv2.setTextColor(getResources().getColor(R.color.text_color));
        tv3.setTextColor(getResources().getColor(R.color.text_color));
        imageView1.setImageResource(R.drawable.banmian);
        imageView2.setImageResource(R.drawable.mulu);
        imageView3.setImageResource(R.drawable.wangqi);
    }


    private void showDownload() {
        // On success the raw JSON, object or array, is cached to fileName and then shown. Every
        // failure form falls back to the cached copy. If there is no cache, readJson gives null
        // and showDownloadDialog only resets the tab.
        Api.getWangqiTitle(new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                writeJson(response.toString(), fileName);
                showDownloadDialog(response.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                writeJson(response.toString(), fileName);
                showDownloadDialog(response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                showDownloadDialog(readJson(fileName));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showDownloadDialog(readJson(fileName));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                showDownloadDialog(readJson(fileName));
            }
        });
    }

    /**
     * Name of the file in the app's private storage that holds the last past-issue list.
     */
    private final String fileName = "wangqilishimulu";

    @Override
    protected String readJson(String fileName) {
        // Reads one chunk of at most 512 KiB into a string. Any exception, such as the file not
        // existing yet, leaves the result null.
        String result = null;
        try {
            byte[] buffer = new byte[512 * 1024];
            InputStream input = getActivity().openFileInput(fileName);
            int len = input.read(buffer);
            result = new String(buffer, 0, len);
            input.close();
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void writeJson(String json, String fileName) {
        try {
            // If the stored versionCode is missing (-1) or not positive, the old cache file is
            // deleted and the current app version is saved. Once a positive value is stored, this
            // step is skipped.
            int versionCode = SharedPref.getInt(getActivity(), "versionCode", -1);
            if (versionCode <= 0) {
                getActivity().deleteFile(fileName);
                SharedPref.setInt(getActivity(), "versionCode", App.getInstance().getVersionCode());
            }
            // MODE_PRIVATE replaces the earlier contents, so the file always holds the latest
            // response only.
            FileOutputStream fos = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(json.getBytes());
            fos.close();
        } catch (Exception e) {

        }
    }

    /**
     * Closes the past-issue dialog if one exists and is showing; otherwise it does nothing.
     */
    public void dismissDialog() {
        if (wangqiDlg != null && wangqiDlg.isShowing()) {
            wangqiDlg.dismiss();
        }
    }

    private void showDownloadDialog(String jsonArray) {
        // An empty or null response shows no dialog and only clears the tab highlight.
        if (TextUtils.isEmpty(jsonArray)) {
            tv3.setTextColor(getResources().getColor(R.color.text_color));
            imageView3.setImageResource(R.drawable.wangqi);
        } else {
            Gson gson = new Gson();
            List<Title> titles = null;
            // Parses into Title objects, then marks each one from the PdfDBHelp record with the
            // same date. Titles with no record keep isdownload false.
            titles = gson.fromJson(jsonArray, Constants.TYPE_OF_TITLE_LIST);
            PdfDBHelp pdfDbHelp = PdfDBHelp.getInstance();
            for (int i = 0; i < titles.size(); i++) {
                Title title = titles.get(i);
                PdfDAO pdfDAO = pdfDbHelp.findBy(title.getDate());
                if (pdfDAO != null) {
                    title.setIsdownload(pdfDAO.isDown());
                }
            }

            wangqiDlg = new Dialog(getActivity(), R.style.dialog);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.dialog_select_pdf_layout, null);
            // A minimum width far beyond any screen makes the content stretch to the widest size
            // the dialog window allows.
            ll.setMinimumWidth(10000);
            GridView gridView = (GridView) ll.findViewById(R.id.select_pdf_gridview);
            gridView.setNumColumns(2);
            RelativeLayout rl_pdf_select_dialog = (RelativeLayout) ll.findViewById(R.id.rl_pdf_select_dialog);

            // Passes this fragment to the adapter together with the marked titles.
            AlertDownloadAdaper adapterGrid = new AlertDownloadAdaper(getActivity(), titles, this);
            gridView.setAdapter(adapterGrid);

            rl_pdf_select_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wangqiDlg.dismiss();
                }
            });

            Window w = wangqiDlg.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.x = 0;
            // The window is anchored at the bottom and raised from that edge by the height of
            // mulu_root.
            lp.y = mulu_root.getHeight();
            lp.gravity = Gravity.BOTTOM;
            wangqiDlg.onWindowAttributesChanged(lp);
            wangqiDlg.setCanceledOnTouchOutside(true);
            wangqiDlg.setContentView(ll);
            wangqiDlg.show();
            // The listener is attached after show(), but it still fires on any later dismiss,
            // including a touch outside. It restores the tab's normal look.
            wangqiDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tv3.setTextColor(getResources().getColor(R.color.text_color));
                    imageView3.setImageResource(R.drawable.wangqi);
                }
            });
        }
    }

    private void showSelectedBoard() {
        // Before the first load finishes there are no pages to pick, so only a loading toast is
        // shown.
        if (views == null || views.size() == 0) {
            shortToast("正在加载");
            return;
        }
        dlg = new Dialog(getActivity(), R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.dialog_select_pdf_layout, null);
        ll.setMinimumWidth(10000);
        final GridView gridView = (GridView) ll.findViewById(R.id.select_pdf_gridview);
        View sanjiao = ll.findViewById(R.id.pdf_select_sanjiao_little);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Moves the pointer view sanjiao to the horizontal middle of banmian_root. For example, a
        // 240 px wide tab gives a left margin of 120 px.
        lp.setMargins(banmian_root.getWidth() / 2, 0, 0, 0);
        sanjiao.setLayoutParams(lp);
        // One grid cell per page view, with curPos passed as the current page.
        adapterGrid = new AlertGridAdapter(getActivity(), views.size(), curPos);
        gridView.setAdapter(adapterGrid);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the picker and scrolls the pager with animation to the chosen page.
                // onPageSelected then sets curPos to the same value.
                if (position != -1 && views.size() != 0) {
                    dlg.dismiss();
                    gridView.requestFocus();
                    curPos = position;
                    viewpager.setCurrentItem(curPos, true);
                }
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.x = 0;
        // Raises the dialog from the bottom edge by the height of banmian_root.
        final int offset = banmian_root.getHeight();
        layoutParams.y = offset;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setContentView(ll);
        dlg.show();
    }

    @Override
    public void setDate(String date) {
        this.date = date;
        // Refreshes the directory view's data for the new date.
        directoryView.bindData(true);
        // True only when a previous date exists and differs, ignoring case. With oldtime "" the
        // first call gives false; moving from "a" to "b" gives true.
        isChange = !oldtime.equalsIgnoreCase(date) && !TextUtils.isEmpty(oldtime);
        oldtime = date;
        // On the page tab the new date loads at once. Otherwise the directory stays visible and
        // isChange defers the reload.
        if (banmianShown) {
            getPagerPDF();
        } else {
            viewpager.setVisibility(View.GONE);
            directoryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getDate() {
        return date;
    }

    /**
     * Marks the news as coming from this screen through EXTRA_FROM, so NewsActivity receives the
     * item and its source together.
     */
    public void toDetailActivity(NewsInfo newsInfo) {
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra(NewsActivity.EXTRA_NEWSINFO, newsInfo);
        intent.putExtra(NewsActivity.EXTRA_FROM, NewsActivity.FROM_DUBAO);
        startActivity(intent);
    }

    private void getPagerPDF() {
        // Asks for pages sized to the device metrics that ImageUtils.getPdfMetrics returns, for
        // the date given by getDate.
        int[] wh = ImageUtils.getPdfMetrics(getActivity());
        Api.newGetPDF(getDate(), wh, new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                MyLog.i("devtag", "onSuccess:   " + response.toString());
                Gson gson = new Gson();
                list = gson.fromJson(response.toString(), new TypeToken<List<PagerItem>>() {
                }.getType());
                // Fewer than two pages is treated like a failed load, and the earlier pages stay
                // in place.
                if (list == null || list.size() < 2) {
                    shortToast("加载失败或当天没有发版");
                    return;
                }

                if (list.size() > 0) {
                    if (views == null) {
                        views = new ArrayList<View>();
                    }
                    views.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Each PagerItem gets its own DuBaoView. Its callback sends the tapped
                        // area id to toDetail, which resolves it against list.
                        DuBaoView pagerItem = (DuBaoView) View.inflate(getActivity(), R.layout.item_pager, null);
                        pagerItem.init(list.get(i));
                        pagerItem.setCallBack(new DuBaoView.CallBackAction() {
                            @Override
                            public void doAction(String id) {
                                toDetail(id);
                            }
                        });
                        views.add(pagerItem);
                    }
                    // Setting the adapter again rebuilds the pager from the new views and starts
                    // at the first page, which matches curPos 0.
                    curPos = 0;
                    viewpager.setAdapter(pagerAdapter);
                }
            }
        });
    }

    /**
     * 点击头版，跳转到具体的新闻
     */
    private void toDetail(String id) {
        // Drops the tap if it came within 100 ms of a scroll, if no pages are loaded, or if curPos
        // is outside list.
        if (System.currentTimeMillis() - time < 100 || list == null || curPos < 0 || curPos >= list.size()) {
            return;
        }
        PagerItem pagerItem = list.get(curPos);
        if (pagerItem == null)
            return;
        PagerItem.Areas newsById = null;
        List<PagerItem.Areas> areas = pagerItem.areas;
        int size = pagerItem.areas.size();
        // Linear search of the current page's areas. The first area whose newsid equals the tapped
        // id wins.
        for (int i = 0; i < size; i++) {
            PagerItem.Areas area = areas.get(i);
            if (id.equals(area.newsid)) {
                newsById = area;
                break;
            }
        }
        if (newsById != null) {
            NewsInfo newsInfo = new NewsInfo();
            newsInfo.newsTitle = newsById.title;
            newsInfo.newsLink = newsById.detail_url;
            newsInfo.newsType = 1;
            MyLog.i("devtag", "newsLink  : " + newsById.detail_url);
            // This local time, the current milliseconds as a string, hides the field of the same
            // name and is used only for signing.
            String time = String.valueOf(System.currentTimeMillis());
            String udid = CommonUtils.getIMEI(App.getInstance());
            String pjcode = "PJCODE_PLACEHOLDER";
            String devicetype = "2";
            // The signature is the MD5 of udid, pjcode, time and devicetype joined in that order.
            // The same four values also go into the query string so they can be checked against
            // it.
            String securitykey = Md5Utils.encode(udid + pjcode + time + devicetype);
            newsInfo.newsLinkJson = com.brameria.haiwainet.framework.application.SoftApplication.BASE_URL + "i/haiwai/getdetail.json?udid=" + udid + "&devicetype=" + devicetype + "&version=" + CommonUtils.getCurrentVersionCode() + "&itemid=" + id + "&device_size=" + (CommonUtils.getScreenSize(App.getInstance())) + "&pjcode=" + pjcode + "&time=" + time + "&securitykey=" + securitykey;
            // If item_id or time is not numeric, the exception is logged, those fields keep their
            // defaults, and the activity still opens.
            try {
                newsInfo.newsID = Long.valueOf(newsById.item_id);
                newsInfo.newsTime = Long.valueOf(newsById.time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            toDetailActivity(newsInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes both database helpers whenever the fragment pauses.
        PdfDBHelp.getInstance().close();
        NewsDBHelp.getInstance().close();
    }

    /**
     * Toast
     */
    private void show(String msg) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDestroy() {
        // Each DuBaoView and the directory view get their own onDestory teardown before the lists
        // are emptied and super.onDestroy runs.
        if (directoryView != null) {
            directoryView.onDestory();
        }
        adapterGrid = null;
        if (viewpager != null)
            viewpager.removeAllViews();
        pagerAdapter = null;
        if (list != null)
            list.clear();
        if (views != null) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                DuBaoView duBaoView = (DuBaoView) views.get(i);
                duBaoView.onDestory();
            }
            views.clear();
        }

        // Logs each held view by its toString before the array slots are cleared.
        Object[] wraps = {banmian_root, wangqi_root, mulu_root, root_view, tv1, tv2, tv3, imageView1, imageView2, imageView3, directoryView, viewpager};
        for (Object obj : wraps) {
            MyLog.e(this.getClass().getSimpleName(), "onDestroy" + obj.toString());
        }
        for (int i = 0; i < wraps.length; i++) {
            wraps[i] = null;
        }

        super.onDestroy();
    }

    /**
     * 往期目录的日期，title
     */
    public class Title {
        private String title;
        private boolean isdownload;
        private String date;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public boolean isdownload() {
            return isdownload;
        }

        public void setIsdownload(boolean isdownload) {
            this.isdownload = isdownload;
        }
    }

    /**
     * The last past-issue dialog; each showDownloadDialog call builds a new one and stores it
     * here.
     */
    Dialog wangqiDlg = null;
    /**
     * The date from the previous setDate call. It starts empty, so the first date never counts as
     * a change.
     */
    private String oldtime = "";

}
