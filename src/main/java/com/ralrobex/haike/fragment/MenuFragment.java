/*
 * Shows a side menu of shortcut rows and a grid of channels, and hands a tapped channel to the
 * hosting MainActivity. The grid's channel list lives in the private file "menu_channel_select".
 * initData merges the server's channel list into that file once per view creation. bindData, which
 * also runs on every resume, reloads the file into the adapter with a blank entry prepended at
 * position 0; tapping that entry opens channel management. Labels and names are shown in
 * traditional characters through the shared converter whenever the "isSimpleChinese" preference is
 * false.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.Constants;
import com.ralrobex.haike.activity.BaseActivity;
import com.ralrobex.haike.activity.CommonActivity;
import com.ralrobex.haike.activity.FavoriteActivity;
import com.ralrobex.haike.activity.MainActivity;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.ralrobex.haike.activity.SettingActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.widget.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import taobe.tec.jcc.JChineseConvertor;

/**
 * 菜单
 */
public class MenuFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    private final static String TAG = "MenuFragment";

    private GridView mGridView;

    private TextView tv_menu_username;
    private RoundedImageView iv_menu_head_icon;

    private QuickAdapter<ChannelInfo> mChannelInfoQuickAdapter;

    protected WindowManager mWindowManager;

    protected View myView;


    private TextView tv_menu_setting, tv_menu_search, tv_menu_subscribe, tv_menu_store;

    /**
     * Set in onAttach; the cast throws ClassCastException if the fragment is attached to any other
     * activity type.
     */
    private MainActivity mMainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainActivity = (MainActivity) activity;
    }
    
    /**
     * Taken from the App singleton when the fragment is constructed and reused for every
     * simplified-to-traditional conversion here.
     */
    private JChineseConvertor jChineseConvertor = App.getInstance().getjChineseConvertor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        initView(view);

        // The adapter is assigned before initData runs, so a network callback that arrives early
        // already finds a non-null adapter in bindData.
        mChannelInfoQuickAdapter = new QuickAdapter<ChannelInfo>(getActivity(),
                new int[]{R.layout.item_menu_layout, R.layout.item_menu_layout_plus}) {
            @Override
            protected void convert(BaseAdapterHelper helper, ChannelInfo cItem) {
                // Entries with a null or empty name keep the layout's defaults, with no title set
                // and no logo request.
                if (!TextUtils.isEmpty(cItem.channelName)) {
                    // Shows the name as stored when "isSimpleChinese" is true (the default when
                    // unset), otherwise its s2t conversion.
                    helper.setText(R.id.tv_title, SharedPref.getBoolean(
                            getActivity(), "isSimpleChinese", true) ? cItem.channelName
                            : jChineseConvertor.s2t(cItem.channelName));
                    helper.setImageBuilder(R.id.iv_channel, Picasso.with(getActivity()).load(cItem.channelLogo).placeholder(R.drawable.zhanweitu_134));
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Position 0 is the entry bindData prepends, so it always reports view type 1
                // while every other row keeps the adapter's own type.
                return position == 0 ? 1 : super.getItemViewType(position);
            }
        };

        initData();

        mGridView.setAdapter(mChannelInfoQuickAdapter);

        return view;
    }


    private void initView(View view) {
        mGridView = (GridView) view.findViewById(R.id.gridview);
        mGridView.setOnItemClickListener(this);

        iv_menu_head_icon = (RoundedImageView) view.findViewById(R.id.iv_menu_head_icon);

        tv_menu_username = (TextView) view.findViewById(R.id.tv_menu_username);
        tv_menu_setting = (TextView) view.findViewById(R.id.tv_menu_setting);
        tv_menu_search = (TextView) view.findViewById(R.id.tv_menu_search);
        tv_menu_subscribe = (TextView) view.findViewById(R.id.tv_menu_subscribe);
        tv_menu_store = (TextView) view.findViewById(R.id.tv_menu_store);
        // Runs after the views are found because it writes into them.
        simpleTraditinalChineseChoose();

        view.findViewById(R.id.lay_favorite).setOnClickListener(this);
        view.findViewById(R.id.lay_app_recommend).setOnClickListener(this);
        view.findViewById(R.id.lay_setting).setOnClickListener(this);
        view.findViewById(R.id.lay_night_mode).setOnClickListener(this);
        view.findViewById(R.id.lay_search).setOnClickListener(this);
        view.findViewById(R.id.lay_navigate_reset).setOnClickListener(this);
    }

    /**
     * Rewrites the labels only for the traditional setting; with simplified characters the
     * layout's own text stays.
     */
    private void simpleTraditinalChineseChoose() {
        if (!SharedPref.getBoolean(getActivity(), "isSimpleChinese", true)) {
            tv_menu_username.setText(jChineseConvertor.s2t("登录/注册"));
            tv_menu_setting.setText(jChineseConvertor.s2t("设置"));
            tv_menu_search.setText(jChineseConvertor.s2t("搜索"));
            tv_menu_subscribe.setText(jChineseConvertor.s2t("订阅"));
            tv_menu_store.setText(jChineseConvertor.s2t("收藏"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lay_favorite:
                startActivity(new Intent(App.getInstance(), FavoriteActivity.class));
                break;
            case R.id.lay_app_recommend:
                CommonActivity.startActivity(getActivity(), RecommendAppFragment.class, null);
                break;
            case R.id.lay_setting:
                startActivity(new Intent(App.getInstance(), SettingActivity.class));
                break;
            case R.id.lay_night_mode:
                // Toggles the mode by passing the opposite of the host activity's current shadow
                // state.
                setNightOrLightMode(!((BaseActivity) getActivity()).isShadow());
                break;
            case R.id.lay_search:
                startActivity(new Intent(App.getInstance(), SearchActivity.class));
                break;
            case R.id.lay_navigate_reset:
                CommonActivity.startActivity(getActivity(), ChannelManagerFragment.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs a one-time cleanup keyed on the stored version code, then fetches the server channel
     * list and merges it into the saved selection before binding.
     */
    private void initData() {
        int versionCode = SharedPref.getInt(App.getInstance(), "versionCode",
                -1);
        // A missing value reads as -1, so a first run also lands here. For example, a stored -1 is
        // below 15, so both channel files are deleted and the app's current version code is
        // stored, and later calls skip this block.
        if (versionCode < 15) {
            Activity mActivity = getActivity();
            // Without an activity nothing is deleted and the version is not stored, so the cleanup
            // runs again on the next call.
            if (mActivity != null) {
                mActivity.deleteFile("menu_channel_select");
                mActivity.deleteFile("menu_channel_unselect");
                SharedPref.setInt(App.getInstance(), "versionCode",
                        App.getInstance().getVersionCode());
            }
        }

        Api.getCharacteristicChannel(1, new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                MyLog.i(TAG, response.toString());
                try {
                    // Expects a "data" object holding "channelArray"; a JSONException skips the
                    // merge, the file write and bindData.
                    String cust = response.getJSONObject("data").getString("channelArray");
                    MyLog.i(TAG, "getCustChannel  : " + cust);
                    List<ChannelInfo> showInfos = new Gson().fromJson(cust, Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    ArrayList<ChannelInfo> mSelectChannels = readJson("menu_channel_select",
                            Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    ArrayList<ChannelInfo> mUnSelectChannels = readJson("menu_channel_unselect",
                            Constants.TYPE_OF_CHANNEL_INFO_LIST);
                    // 移除掉已经在选栏已经选择中的和已经被标记为不再选择的
                    showInfos.removeAll(mUnSelectChannels);
                    // Example: server [A, B, C], saved selection [B] and saved unselected [C]
                    // leave [A] after both removals, so the written selection becomes [B, A].
                    // Existing order is kept, new channels go to the end, and matching uses
                    // ChannelInfo equality.
                    showInfos.removeAll(mSelectChannels);
                    mSelectChannels.addAll(showInfos);
                    writeJson(new Gson().toJson(mSelectChannels),
                            "menu_channel_select");

                    bindData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject response) {
                // On failure the grid still binds from whatever selection file is already saved.
                bindData();
            }

        });
    }


    /**
     * 设置是否护眼,和日夜间模式
     *
     * @param isNightMode 是否护眼模式
     */
    protected void setNightOrLightMode(boolean isNightMode) {

        MainActivity act = (MainActivity) getActivity();
        // commit writes the choice synchronously, so the "setting" preferences hold it before the
        // overlay changes.
        SharedPreferences sp = getActivity().getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(BaseActivity.IS_SHADOW, isNightMode);
        ed.commit();

        // Shows the host's shadow_view for the on state and hides it for off; the cast requires a
        // MainActivity host.
        if (isNightMode) {
            act.shadow_view.setVisibility(View.VISIBLE);

        } else {
            act.shadow_view.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized on the fragment and called from both the network callbacks and onResume. Each
     * call rebuilds the adapter contents from the saved file.
     */
    private synchronized void bindData() {

        List<ChannelInfo> showInfos = readJson("menu_channel_select",
                Constants.TYPE_OF_CHANNEL_INFO_LIST);

        // getItemViewType gives this blank entry at index 0 type 1, and onItemClick treats it as
        // the channel-editing entry, so every saved channel is shifted by one index.
        showInfos.add(0, new ChannelInfo());

        // The adapter is null after onDestroy; in that case the list just read is dropped.
        if (mChannelInfoQuickAdapter != null) {
            mChannelInfoQuickAdapter.clear();
            mChannelInfoQuickAdapter.addAll(showInfos);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.i("wmm", "menu onresume");


        // Rebinds on every resume so the grid matches the saved file's current contents.
        bindData();

        UserInfo users = App.getInstance().getUserInfo();
        if (users != null) {
            Api.loadDrawable(users.head_icon,
                    iv_menu_head_icon,
                    R.drawable.default_head_icon);

            // A name is shown only if it is non-empty, not the literal text "null" and not one of
            // two fixed default names (simplified and traditional forms). Otherwise the user's
            // email is shown.
            if (!TextUtils.isEmpty(users.username) && !"null".equals(users.username)
                    && !"海客外网手机用户".equals(users.username) && !"海客外網手機用戶".equals(users.username) ) {
                // isThred picks platformNickName over username, and either one is converted to
                // traditional when "isSimpleChinese" is false.
                tv_menu_username.setText(!users.isThred ? SharedPref.getBoolean(
                        getActivity(), "isSimpleChinese", true)
                        ? users.username
                        : jChineseConvertor.s2t(users.username)
                        : SharedPref.getBoolean(getActivity(),
                        "isSimpleChinese", true) ? users.platformNickName
                        : jChineseConvertor.s2t(users.platformNickName));
            } else {
                tv_menu_username.setText(users.email);
            }
        } else {
            // With no logged-in user, shows the login/register label and resets the avatar to the
            // default icon.
            tv_menu_username.setText(SharedPref.getBoolean(getActivity(),
                    "isSimpleChinese", true) ? "登录/注册" : jChineseConvertor
                    .s2t("登录/注册"));
            iv_menu_head_icon.setImageResource(R.drawable.default_head_icon);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the avatar bitmap and detaches the adapter before nulling both references, so
        // bindData calls that arrive later change nothing.
        iv_menu_head_icon.setDrawingCacheEnabled(false);
        iv_menu_head_icon.setImageBitmap(null);

        mChannelInfoQuickAdapter.clear();
        mGridView.setAdapter(null);

        mChannelInfoQuickAdapter = null;
        mGridView = null;

        Log.i("wmm", "menu onDestroy");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //点击更多按钮进入编辑列表
        if (position == 0) {
            // Passes the from-menu origin flag so ChannelManagerFragment can tell it was opened
            // from this grid.
            Bundle data = new Bundle();
            data.putInt(ChannelManagerFragment.CHANNEL_MANAGER_FROM, ChannelManagerFragment.CHANNEL_MANAGER_FROM_MENU);
            CommonActivity.startActivity(getActivity(), ChannelManagerFragment.class, data);
            return;
        }

        // Every other position holds a channel from the saved selection, one index later because
        // of the blank entry.
        ChannelInfo mSelectedChannel = (ChannelInfo) mGridView
                .getItemAtPosition(position);

        //切换栏目id
        mMainActivity.changeChannelID(mSelectedChannel);
    }


    /**
     * Abstract shape of a menu entry: a click action, an icon resource id and a title, all
     * supplied by subclasses.
     */
    abstract class MenuItem {

        public abstract void onClick();

        public abstract int getIcon();

        public abstract String getTitle();
    }
}
