/*
 * Shows one day's pages in a swipeable pager with a two-digit page label, after fetching them from
 * the server as a JSON array of page items. onCreateView builds the views and starts the request.
 * The response fills list and creates one page view per item in the same order, so a pager
 * position indexes list directly. When a region on a page is tapped it reports a news id; toDetail
 * matches that id against the current page's areas, builds a signed detail request and hands it to
 * the hosting MainActivity. curPos is updated on every page change and ties together the pager,
 * the detail lookup and the page-selection dialog.
 */
package com.ralrobex.haike.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.adapter.base.AlertGridAdapter;
import com.ralrobex.haike.bean.NewsInfo;
import com.ralrobex.haike.bean.PagerItem;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.DeviceParameter;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.ralrobex.haike.utility.Md5Utils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.widget.DuBaoView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class PagerFragment extends BaseFragment {

    private ViewPager viewPager_daily;
    private TextView tv_selected_page;
    /**
     * Hosting activity, captured in onCreate. toDetail hands the finished NewsInfo to it, so this
     * fragment must be attached to a MainActivity or the cast throws.
     */
    private MainActivity parent;
    /**
     * Index of the last selected page, starting at 0. toDetail reads it to find the tapped page,
     * and the selection dialog reads it to mark the current cell.
     */
    private int curPos;
    /**
     * Sent unchanged with the page request in getPagerPDF.
     */
    private String date;

    private Dialog dlg;
    private RelativeLayout lay_select_page;
    private AlertGridAdapter adapterGrid;

    /**
     * Page items parsed from the last successful response, null until then. Pager position i shows
     * list.get(i).
     */
    private List<PagerItem> list = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        tv_selected_page = (TextView) view.findViewById(R.id.tv_select_);
        lay_select_page = (RelativeLayout) view.findViewById(R.id.lay_select_page);
        lay_select_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No adapter exists before the first response, so taps do nothing until then.
                // Afterwards the current page count is passed to setDownloadDialog.
                PagerAdapter adapter = viewPager_daily.getAdapter();
                if (adapter != null) {
                    int size = viewPager_daily.getAdapter().getCount();
                    setDownloadDialog(size);
                }
            }
        });

        viewPager_daily = (ViewPager) view.findViewById(R.id.vp_daily_pager);
        viewPager_daily.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                curPos = position;
                // Positions are zero-based but the label is one-based and padded to two digits:
                // position 0 shows 01, position 8 shows 09, position 9 shows 10.
                tv_selected_page.setText(position < 9 ? "0" + (position + 1) : "" + (position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The request starts as soon as the view exists, and the pager stays empty until the
        // response arrives.
        getPagerPDF();
        return view;
    }

    private void getPagerPDF() {
        // The metrics array from ImageUtils is sent to the page request together with date.
        int[] size = ImageUtils.getPdfMetrics(getActivity());
        Api.newGetPDF(date, size, new DefaultResponsehandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                MyLog.i("wmm", "onSuccess:   " + response.toString());

                // Gson turns the whole response array into PagerItem objects, and the result
                // replaces any earlier list.
                list = new Gson().fromJson(response.toString(),
                        new TypeToken<List<PagerItem>>() {
                        }.getType());

                // A null parse or fewer than two items counts as a failed load or a day with no
                // edition and only shows a toast. For example, a one-item response leaves the
                // pager unchanged.
                if (list != null && list.size() >= 2) {
                    if (list.size() > 0) {
                        /**
                         * 添加到左右滑动的容器里
                         */
                        List<View> views = new ArrayList<View>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each item gets its own inflated page view. A tap on one of its
                            // regions calls back with that region's news id.
                            DuBaoView dubaoView = (DuBaoView) View.inflate(getActivity(), R.layout.item_pager, null);
                            dubaoView.init(list.get(i));
                            dubaoView.setCallBack(new DuBaoView.CallBackAction() {

                                @Override
                                public void doAction(String newsId) {
                                    toDetail(newsId);
                                }
                            });
                            views.add(dubaoView);
                        }

                        // A new adapter replaces any previous one, and the pager moves back to the
                        // first page.
                        viewPager_daily.setAdapter(new HaikePagerAdapter(views));
                        if (viewPager_daily.getAdapter().getCount() > 0) {
                            viewPager_daily.setCurrentItem(0);
                        }
                    }
                } else {
                    shortToast("加载失败或当天没有发版");
                }
            }
        });
    }

    private void toDetail(String newsId) {
        if (!(curPos >= 0 || curPos <= list.size())) {
            return;
        }
        // The tap is resolved against list.get(curPos), the page showing now, because the callback
        // passes only the news id.
        PagerItem item = list.get(curPos);
        if (item == null) {
            return;
        }

        List<PagerItem.Areas> areas = item.areas;
        int size = item.areas.size();

        PagerItem.Areas selArea = null;
        // Scans linearly for the first area whose newsid equals the tapped id. If none matches,
        // nothing happens.
        for (int i = 0; i < size; i++) {
            PagerItem.Areas area = areas.get(i);
            if (newsId.equals(area.newsid)) {
                selArea = area;
                break;
            }
        }
        if (selArea == null) {
            return;
        }

        NewsInfo newsInfo = new NewsInfo();
        newsInfo.newsTitle = selArea.title;
        newsInfo.newsLink = selArea.detail_url;

        // The same time, udid, pjcode and device type feed both the query string and securitykey.
        // securitykey is the MD5 of their plain concatenation, in the order
        // udid+pjcode+time+devicetype. Changing any of these values in one place but not the other
        // makes the two disagree.
        String time = String.valueOf(System.currentTimeMillis());
        String udid = CommonUtils.getIMEI(App.getInstance());
        String pjcode = "YOUR_PJCODE";
        String devicetype = "2";

        String securitykey = Md5Utils.encode(udid + pjcode + time + devicetype);
        // The query carries udid, device type 2, the app version code, the news id as itemid, the
        // screen size, pjcode, the millisecond timestamp and the key.
        newsInfo.newsLinkJson = com.brameria.haiwainet.framework.application.SoftApplication.BASE_URL + "i/haiwai/getdetail.json" + "?udid=" + udid
                + "&devicetype="
                + devicetype + "&version="
                + CommonUtils.getCurrentVersionCode() + "&itemid=" + newsId
                + "&device_size="
                + CommonUtils.getScreenSize(App.getInstance()) + "&pjcode="
                + pjcode + "&time=" + time + "&securitykey=" + securitykey;

        newsInfo.newsType = 1;
        MyLog.i("wmm", "newsLink  : " + selArea.detail_url);

        // item_id and time must be decimal strings. If item_id fails to parse, newsTime is skipped
        // as well, and the detail still opens with whatever values those fields already held.
        try {
            newsInfo.newsID = Long.valueOf(selArea.item_id);
            newsInfo.newsTime = Long.valueOf(selArea.time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        parent.toDetailActivity(newsInfo);
    }

    /**
     * 选择页面对话框
     * 
     * @param size
     *            页数
     */
    @SuppressWarnings("deprecation")
    private void setSelectDialog(final int size) {
        // Page picker: a dialog anchored to the bottom of the screen with one grid cell per page,
        // starting at curPos. Picking a cell jumps the pager to that page.
        dlg = new Dialog(getActivity(), R.style.dialog);

        LinearLayout layout = (LinearLayout) ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_select_pdf_layout, null);
        // A minimum width wider than any screen makes the layout stretch to the full width the
        // dialog window allows.
        layout.setMinimumWidth(10000);

        final GridView gridView = (GridView) layout.findViewById(R.id.select_pdf_gridview);
        RelativeLayout rl_pdf_select_dialog = (RelativeLayout) layout.findViewById(R.id.rl_pdf_select_dialog);

        adapterGrid = new AlertGridAdapter(getActivity(), size, curPos);
        gridView.setAdapter(adapterGrid);

        // Tapping the dialog's background layout closes it, the same as a touch outside.
        rl_pdf_select_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Ignores invalid positions and an empty page set. Otherwise the dialog closes
                // before the pager moves to the chosen index.
                if (position == -1 || size == 0) {
                    return;
                }
                dlg.dismiss();
                gridView.requestFocus();
                viewPager_daily.setCurrentItem(position);
            }
        });

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Whenever the dialog closes, whether by a pick, a background tap or an outside
                // touch, the page selector is shown again.
                lay_select_page.setVisibility(View.VISIBLE);
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // x and y of 0 with BOTTOM gravity pin the dialog to the bottom edge.
        // onWindowAttributesChanged applies these attributes before the content is set and the
        // dialog shown.
        lp.x = 0;
        DeviceParameter.dip2px(getActivity(), 70);
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
    }

    /**
     * 下载对话框
     * 
     * @param size
     *            页数
     */
    private void setDownloadDialog(final int size) {

    }

    public int getCurPos() {
        return curPos;
    }

    /**
     * Valid only after the first successful load. Before that the pager has no adapter, and this
     * call throws a NullPointerException.
     */
    public int getDashboradCount() {
        return viewPager_daily.getAdapter().getCount();
    }

    public void setCurrentItem(int position) {
        viewPager_daily.setCurrentItem(position);
    }

    /**
     * Adapter over a fixed list of prebuilt page views. The views stay in memory and are re-added,
     * not re-inflated, whenever the pager needs them.
     */
    class HaikePagerAdapter extends PagerAdapter {

        private List<View> list;

        public HaikePagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which matches isViewFromObject.
            container.addView(list.get(position));
            return list.get(position);
        }
    }
}
