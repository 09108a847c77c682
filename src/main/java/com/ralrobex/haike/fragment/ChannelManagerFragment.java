/*
 * Channel editing screen with two grids: a reorderable DynamicGridView of selected channels and a
 * plain GridView of unselected ones. The "from" argument decides which pair of private JSON files
 * is loaded: channel_select and channel_unselect for settings, or menu_channel_select and
 * menu_channel_unselect for the menu. It also decides which item layout is used. Tapping a channel
 * moves it to the other grid, and a long press on the selected grid starts drag editing. onPause
 * writes both lists back to the files they came from. In settings mode, a back press compares the
 * selected list with the snapshot taken at load time, and any change rebuilds MainActivity and
 * fires a navigation-reset event.
 */
package com.ralrobex.haike.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.Constants;
import com.ralrobex.haike.activity.MainActivity;
import com.ralrobex.haike.adapter.base.BaseAdapterHelper;
import com.ralrobex.haike.adapter.base.QuickAdapter;
import com.ralrobex.haike.bean.ChannelInfo;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.widget.HKTitleBar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;
import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelManagerFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Argument key under which callers pass CHANNEL_MANAGER_FROM_MENU or
     * CHANNEL_MANAGER_FROM_SETTING.
     */
    public static final String CHANNEL_MANAGER_FROM = "channel_manager_from";
    public static final String IS_SCALE = "iScale";
    public static final int CHANNEL_MANAGER_FROM_MENU = 1001;
    public static final int CHANNEL_MANAGER_FROM_SETTING = 1002;

    private HKTitleBar mTitleView;
    private DynamicGridView mSelectView;
    private GridView mUnSelectView;
    private CheeseDynamicAdapter mSelectAdapter;
    private MyAdapter mUnSelectAdapter;

    private List<ChannelInfo> oldlist;

    /**
     * Stays -1 when there are no arguments; with any value other than the two constants, no lists
     * are loaded and onPause saves nothing.
     */
    private int from = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, which matches neither mode.
            from = args.getInt(CHANNEL_MANAGER_FROM);
        }
        View view = inflater.inflate(R.layout.activity_channel_manager, null);
        mTitleView = (HKTitleBar) view.findViewById(R.id.title_layout);
        mTitleView.setTitleBarType(HKTitleBar.COMMON_CHANNEL);
        mTitleView.setTitle("编辑栏目");
        mSelectView = (DynamicGridView) view.findViewById(R.id.select_gridview);
        mUnSelectView = (GridView) view.findViewById(R.id.unselect_gridview);
        mSelectAdapter = new CheeseDynamicAdapter(getActivity());
        mSelectView.setAdapter(mSelectAdapter);
        // Only settings mode uses item_channel_layout; every other value of from gets the menu
        // layout.
        if (from == CHANNEL_MANAGER_FROM_SETTING)
            mUnSelectAdapter = new MyAdapter(getActivity(), R.layout.item_channel_layout);
        else
            mUnSelectAdapter = new MyAdapter(getActivity(), R.layout.item_channel_menu_layout);
        mUnSelectView.setAdapter(mUnSelectAdapter);
        mSelectView.setOnItemClickListener(this);
        mUnSelectView.setOnItemClickListener(this);
        // Returning true consumes the long press, so the same touch does not also trigger
        // onItemClick.
        mSelectView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectView.startEditMode(position);
                return true;
            }
        });
        ArrayList<ChannelInfo> mSelectChannels = null;
        ArrayList<ChannelInfo> mUnSelectChannels = null;
        if (from == CHANNEL_MANAGER_FROM_SETTING) {
            // In settings mode the first selected channel is also kept in place by the position 0
            // check in onItemClick.
            mSelectView.setFirstEditable(false);
            mSelectChannels = readJson("channel_select", Constants.TYPE_OF_CHANNEL_INFO_LIST);
            mUnSelectChannels = readJson("channel_unselect", Constants.TYPE_OF_CHANNEL_INFO_LIST);
        } else if (from == CHANNEL_MANAGER_FROM_MENU) {
            mSelectView.setFirstEditable(true);
            mSelectChannels = readJson("menu_channel_select", Constants.TYPE_OF_CHANNEL_INFO_LIST);
            mUnSelectChannels = readJson("menu_channel_unselect", Constants.TYPE_OF_CHANNEL_INFO_LIST);
        }
        // Snapshot of the selected list as it was loaded. It is a separate ArrayList, so later
        // moves in the adapter do not change it, and onBackPressed compares against it.
        oldlist = new ArrayList<ChannelInfo>();
        if (mSelectChannels != null) {
            oldlist.addAll(mSelectChannels);
        }
        // The null checks matter because readJson returns null for an empty file.
        if (mSelectChannels != null && mSelectChannels.size() > 0) {
            mSelectAdapter.add(mSelectChannels);
        }
        if (mUnSelectChannels != null && mUnSelectChannels.size() > 0) {
            mUnSelectAdapter.addAll(mUnSelectChannels);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.select_gridview:
                // In settings mode the first selected channel cannot be moved out.
                if (from == CHANNEL_MANAGER_FROM_SETTING && position == 0) return;
                // The cast is needed because BaseDynamicGridAdapter's getItem returns Object.
                ChannelInfo item = (ChannelInfo) mSelectAdapter.getItem(position);
                mSelectAdapter.remove(item);
                mUnSelectAdapter.add(item);
                break;
            case R.id.unselect_gridview:
                // While the selected grid is in drag mode, a tap on the unselected grid only ends
                // drag mode and moves nothing.
                if (mSelectView.isEditMode()) {
                    mSelectView.stopEditMode();
                    return;
                }
                item = mUnSelectAdapter.getItem(position);
                mSelectAdapter.add(item);
                mUnSelectAdapter.remove(item);
                break;
            default:break;
        }
    }

    /**
     * Saves on every pause, not only when leaving, writing to the same files this mode loaded
     * from.
     */
    @Override
    public void onPause() {
        super.onPause();
        Gson gson = new Gson();
        if (from == CHANNEL_MANAGER_FROM_SETTING) {
            writeJson(gson.toJson(mSelectAdapter.getItems()), "channel_select");
            writeJson(gson.toJson(mUnSelectAdapter.getItems()), "channel_unselect");
        } else if (from == CHANNEL_MANAGER_FROM_MENU) {
            writeJson(gson.toJson(mSelectAdapter.getItems()), "menu_channel_select");
            writeJson(gson.toJson(mUnSelectAdapter.getItems()), "menu_channel_unselect");
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press during drag editing only leaves edit mode.
        if (mSelectView.isEditMode()) {
            mSelectView.stopEditMode();
            return true;
        } else if (from == CHANNEL_MANAGER_FROM_MENU) {
            return super.onBackPressed();
        } else {
            // With equal sizes, channelIDs are compared position by position, and the first
            // mismatch restarts the app. For example, old [A,B,C] and now [A,C,B] differ at index
            // 1, so goHome runs. A different size, such as one channel removed, always restarts.
            // An unchanged order returns false.
            if (oldlist.size() == mSelectAdapter.getItems().size()) {
                for (int i = 0; i < oldlist.size() && i < mSelectAdapter.getItems().size(); i++) {
                    ChannelInfo old = oldlist.get(i);
                    ChannelInfo now = (ChannelInfo) mSelectAdapter.getItems().get(i);
                    if (old.channelID != now.channelID && from == CHANNEL_MANAGER_FROM_SETTING) {
                        goHome();
                        return true;
                    }
                }
                return false;
            } else {
                goHome();
                return true;
            }
        }
    }
    /**
     * Finishes the activity held in App.getInstance().mact, starts a fresh MainActivity, finishes
     * this fragment's own host, then fires TYPE_RESET_NAVIGET.
     */
    private void goHome(){
        App.getInstance().mact.finish();
        Intent i = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(i);
        getActivity().finish();
        EventBus.fire(EventType.TYPE_RESET_NAVIGET);
    }
    /**
     * Adapter for the drag grid, created with an empty list; the third constructor argument, 4, is
     * the adapter's column count.
     */
    class CheeseDynamicAdapter extends BaseDynamicGridAdapter {

        public CheeseDynamicAdapter(final Context context) {
            super(context, new ArrayList<ChannelInfo>(), 4);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheeseViewHolder cheeseViewHolder;
            // A view is inflated only when none is recycled; the holder is stored as its tag so
            // recycled views skip the findViewById lookups.
            if (convertView == null) {
                if (from == CHANNEL_MANAGER_FROM_SETTING)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_channel_layout, null);
                else if (from == CHANNEL_MANAGER_FROM_MENU)
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_channel_menu_layout, null);
                cheeseViewHolder = new CheeseViewHolder(convertView);
                convertView.setTag(cheeseViewHolder);
            } else {
                cheeseViewHolder = (CheeseViewHolder) convertView.getTag();
            }
            cheeseViewHolder.build((ChannelInfo) getItem(position));
            return convertView;
        }

        private class CheeseViewHolder {
            private TextView titleText;
            private ImageView image;

            private CheeseViewHolder(View view) {
                this.titleText = (TextView) view.findViewById(R.id.tv_title);
                this.image = (ImageView) view.findViewById(R.id.iv_channel);
            }

            void build(ChannelInfo item) {
                titleText.setText(item.channelName);
                // Loads the channel's edit-page logo with Picasso and shows a placeholder until it
                // arrives.
                Picasso.with(getActivity()).load(item.channelLogoEditPage).placeholder(R.drawable.zhanweitu_134).into(image);
            }
        }
    }
    /**
     * Adapter for the unselected grid; the item layout comes from the constructor argument chosen
     * in onCreateView.
     */
    class MyAdapter extends QuickAdapter<ChannelInfo> {

        public MyAdapter(Context context, int... layoutResId) {
            super(context, layoutResId);
        }
        @Override
        protected void convert(BaseAdapterHelper helper, ChannelInfo item) {
            // Both modes bind the same fields; they differ only in the layout given to the
            // constructor.
            if (from == CHANNEL_MANAGER_FROM_SETTING) {
                helper.setText(R.id.tv_title, item.channelName);
                helper.setImageBuilder(R.id.iv_channel, Picasso.with(getActivity()).load(item.channelLogoEditPage).placeholder(R.drawable.zhanweitu_134));
            } else if (from == CHANNEL_MANAGER_FROM_MENU) {
                helper.setText(R.id.tv_title, item.channelName);
                helper.setImageBuilder(R.id.iv_channel, Picasso.with(getActivity()).load(item.channelLogoEditPage).placeholder(R.drawable.zhanweitu_134));
            }
        }

        /**
         * Returns the adapter's data field itself rather than a copy, and onPause serializes it.
         */
        public List<ChannelInfo> getItems() {
            return data;
        }
    }

}
