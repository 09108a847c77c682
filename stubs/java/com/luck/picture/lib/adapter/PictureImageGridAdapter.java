// Stand-in for the PictureSelector 2.x library (com.luck.picture.lib), not served by any registry: only what the app calls.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The picker grid: square image cells (the first a camera cell when shown), each with a check
 * mark that selects it (at most maxSelectNum, one in single mode); a tap on the image reports it.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }

    private final Context context;
    private final PictureSelectionConfig config;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private final HashMap<String, Integer> selectImageMap = new HashMap<>();
    private boolean showCamera;
    private OnPhotoSelectChangedListener listener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.showCamera = config.isCamera;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void bindSelectImages(List<LocalMedia> images) {
        selectImages = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public void notifySelectImages(List<LocalMedia> images) {
        bindSelectImages(images);
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    /** Path to grid index of the selected images. */
    public HashMap<String, Integer> getSelectImageMap() {
        return selectImageMap;
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (selectImages.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 1) {
            TextView camera = new TextView(context);
            camera.setText("拍照");
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.DKGRAY);
            camera.setTextColor(Color.WHITE);
            cell.addView(camera, new FrameLayout.LayoutParams(-1, -1));
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == 1) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        Glide.with(context).load(media.getPath()).into((ImageView) cell.getChildAt(0));
        TextView check = (TextView) cell.getChildAt(1);
        int selected = indexOfSelected(media);
        // This always shows the selection's order number, whatever checkNumMode says, while the
        // library shows a number only when checkNumMode is set and a check mark otherwise.
        check.setText(selected >= 0 ? String.valueOf(selected + 1) : "");
        check.setBackgroundColor(selected >= 0 ? 0xff4c9ff5 : 0x66000000);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(media, index);
            }
        });
        cell.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPictureClick(media, index);
                }
            }
        });
    }

    private void toggle(LocalMedia media, int index) {
        int selected = indexOfSelected(media);
        if (selected >= 0) {
            selectImages.remove(selected);
            selectImageMap.remove(media.getPath());
        } else {
            if (config.selectionMode == 1) {
                selectImages.clear();
                selectImageMap.clear();
            } else if (selectImages.size() >= config.maxSelectNum) {
                // A tap past maxSelectNum is dropped without a word, while the library shows a
                // toast naming the limit.
                return;
            }
            media.setPosition(index);
            selectImages.add(media);
            selectImageMap.put(media.getPath(), index);
        }
        for (int i = 0; i < selectImages.size(); i++) {
            selectImages.get(i).setNum(i + 1);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }
}
