// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/** A drop-down list of the media folders (name, count, a mark on those holding selected media). */
public class FolderPopWindow extends PopupWindow {

    private final Context context;
    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private final List<String> checkedPaths = new ArrayList<>();
    private final BaseAdapter adapter;
    private PictureAlbumDirectoryAdapter.OnItemClickListener listener;
    private TextView titleView;

    public FolderPopWindow(Context context, int mimeType) {
        super(context);
        this.context = context;
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public Object getItem(int position) {
                return folders.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(FolderPopWindow.this.context);
                int pad = (int) (14 * FolderPopWindow.this.context.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                LocalMediaFolder f = folders.get(position);
                tv.setText(f.getName() + " (" + f.getImageNum() + ")" + (f.isChecked() ? "  ●" : ""));
                return tv;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalMediaFolder folder = folders.get(position);
                if (listener != null) {
                    listener.onItemClick(folder.getName(), folder.getImages());
                }
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The title view is only stored in this stub; in PictureSelector it receives the up or down
     * arrow drawable as the popup opens and closes.
     */
    public void setPictureTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setOnItemClickListener(PictureAlbumDirectoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindFolder(List<LocalMediaFolder> list) {
        folders.clear();
        folders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** Marks the folders that hold any of the selected media. */
    public void notifyDataCheckedStatus(List<LocalMedia> selected) {
        checkedPaths.clear();
        for (LocalMedia m : selected) {
            checkedPaths.add(m.getPath());
        }
        for (LocalMediaFolder f : folders) {
            boolean has = false;
            for (LocalMedia m : f.getImages()) {
                has |= checkedPaths.contains(m.getPath());
            }
            f.setChecked(has);
        }
        adapter.notifyDataSetChanged();
    }
}
