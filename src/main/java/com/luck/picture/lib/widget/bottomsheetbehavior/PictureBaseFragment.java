/*
 * A fragment that hosts a media picker inside a bottom sheet. It inflates a layout with a title
 * bar, a bottom bar and a RecyclerView backed by PictureBaseAdapter, and reads its settings from
 * the shared PictureSelectionConfig and from the activity's theme attributes. Its helpers launch
 * activities, start UCropMulti cropping, build album folder lists, query or delete MediaStore
 * rows, and resolve audio file paths. Picked media go through handlerResult, optionally through
 * Luban compression, and then to onResult. onResult merges in any preselected media and hands the
 * list to the registered OnPhotoSelectListener; if no listener is registered, the list is dropped.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yalantis.ucrop.UCropMulti;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PictureBaseFragment extends BaseFragment {
    protected List<LocalMedia> selectMedias = new ArrayList<>();
    protected String originalPath;
    protected boolean isCompress;
    protected String cameraPath;
    /**
     * 相机拍摄存储相册路径
     */
    protected String outputCameraPath;
    /**
     * Media already chosen before the picker opened, copied from config.selectionMedias;
     * initConfig replaces null with an empty list, so the rest of the code can treat it as
     * non-null once the view exists.
     */
    protected List<LocalMedia> selectionMedias;
    protected boolean openWhiteStatusBar;
    protected boolean numComplete;
    protected int colorPrimary, colorPrimaryDark;
    protected PictureDialog dialog;
    protected PictureDialog compressDialog;
    /**
     * 原图按钮
     */
    public LinearLayout ll_origin;
    /**
     * 原图状态 false 原图关闭，true 原图开启状态
     */
    public boolean isOrigin = false;
    public RelativeLayout rl_picture_title;
    /**
     * 返回
     */
    public ImageView picture_left_back;
    /**
     * 功能标题
     */
    public TextView picture_title;
    public TextView picture_right;
    public TextView picture_tv_ok;
    public TextView picture_id_preview;
    public TextView picture_tv_img_num;
    public TextView behavior_picture_tv_img_num;
    public OnPhotoSelectListener imageSelectListener;
    protected RecyclerView picture_recycler;
    public FrameLayout rl_bottom;
    public LinearLayout ll_picture_title;
    public TextView behavior_picture_title;
    public TextView behavior_picture_tv_ok;
    public TextView behavior_picture_id_preview;
    public TextView tv_PlayPause;
    public TextView tv_Stop;
    public TextView tv_Quit;
    public TextView tv_musicStatus;
    public TextView tv_musicTotal;
    public TextView tv_musicTime;
    public TextView tv_empty;
    public LinearLayout behavior_ll_origin;
    /**
     * The PictureSelectionConfig singleton, assigned in onViewCreated; every helper below reads
     * it, so none of them may run before the view is created.
     */
    public PictureSelectionConfig config;
    public PictureBaseAdapter adapter;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picture_base, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // config has to be set before initConfig runs, because initConfig reads from it and writes
        // back to it.
        config = PictureSelectionConfig.getInstance();
        initConfig();
        rl_picture_title = (RelativeLayout) view.findViewById(R.id.rl_picture_title);
        picture_left_back = (ImageView) view.findViewById(R.id.picture_left_back);
        picture_title = (TextView) view.findViewById(R.id.picture_title);
        picture_right = (TextView) view.findViewById(R.id.picture_right);
        picture_tv_ok = (TextView) view.findViewById(R.id.picture_tv_ok);
        picture_id_preview = (TextView) view.findViewById(R.id.picture_id_preview);
        picture_id_preview.setClickable(false);
        picture_tv_img_num = (TextView) view.findViewById(R.id.picture_tv_img_num);
        // Shows the image-count view as selected when the origin state kept by Utils is already
        // on.
        if (Utils.getIsOrigin()) {
            picture_tv_img_num.setSelected(true);
        }

        picture_recycler = (RecyclerView) view.findViewById(R.id.picture_recycler);
        rl_bottom = (FrameLayout) view.findViewById(R.id.rl_bottom);
        ll_picture_title = (LinearLayout) view.findViewById(R.id.ll_picture_title);
        ll_origin = (LinearLayout) view.findViewById(R.id.ll_origin);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);

        picture_recycler = (RecyclerView) view.findViewById(R.id.picture_recycler);
        picture_title = (TextView) view.findViewById(R.id.picture_title);
        picture_right = (TextView) view.findViewById(R.id.picture_right);
        picture_right.setClickable(false);
        rl_picture_title = (RelativeLayout) view.findViewById(R.id.rl_picture_title);
        picture_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built with the fragment's inflater, and notifyDataSetChanged relies on it
        // existing.
        adapter = new PictureBaseAdapter(getLayoutInflater());
        picture_recycler.setAdapter(adapter);

    }

    /**
     * Copies the camera output path and the preselected media out of the shared config, and reads
     * boolean and colour theme attributes from the host activity. It also writes checkNumMode back
     * into the config singleton, so any other reader of that config sees the theme's value.
     */
    private void initConfig() {

        outputCameraPath = config.outputCameraPath;
        openWhiteStatusBar = AttrsUtils.getTypeValueBoolean(getActivity(), R.attr.picture_statusFontColor);
        numComplete = AttrsUtils.getTypeValueBoolean(getActivity(), R.attr.picture_style_numComplete);
        config.checkNumMode = AttrsUtils.getTypeValueBoolean(getActivity(), R.attr.picture_style_checkNumMode);
        colorPrimary = AttrsUtils.getTypeValueColor(getActivity(), R.attr.colorPrimary);
        colorPrimaryDark = AttrsUtils.getTypeValueColor(getActivity(), R.attr.colorPrimaryDark);
        selectionMedias = config.selectionMedias;
        if (selectionMedias == null) {
            selectionMedias = new ArrayList<>();
        }

    }

    /**
     * Does nothing when called before onViewCreated has created the list and its adapter, so
     * callers can use it at any time without a null check.
     */
    public void notifyDataSetChanged() {
        if (picture_recycler == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 开启另一视图
     */
    protected void startActivity(Class clz, Bundle bundle) {
        // DoubleUtils.isFastDoubleClick drops a launch that comes right after another, so a double
        // tap opens only one activity.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), clz);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    protected void startActivity(Class clz, Bundle bundle, int requestCode) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), clz);
            intent.putExtras(bundle);
            // The activity, not this fragment, starts the request, so the result for requestCode
            // is delivered to the activity's onActivityResult.
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 开启裁剪
     */
    protected void startCrop(ArrayList<String> list) {
        UCropMulti.Options options = new UCropMulti.Options();
        int toolbarColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_toolbar_bg);
        int statusColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_title_color);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusColor);
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(config.circleDimmedLayer);
        options.setShowCropFrame(config.showCropFrame);
        options.setDragFrameEnabled(config.isDragFrame);
        options.setShowCropGrid(config.showCropGrid);
        options.setScaleEnabled(config.scaleEnabled);
        options.setRotateEnabled(config.rotateEnabled);
        options.setHideBottomControls(true);
        options.setCompressionQuality(config.cropCompressQuality);
        options.setCutListData(list);
        options.setFreeStyleCropEnabled(config.freeStyleCropEnabled);

        // An empty list gives an empty source path.
        String cropPath = list.size() > 0 ? list.get(0) : "";
        boolean isHttp = PictureMimeType.isHttp(cropPath);
        String suffix = PictureMimeType.getLastImgType(cropPath);
        // Remote sources are parsed as URIs as they are, while local paths become file URIs.
        Uri uri = isHttp ? Uri.parse(cropPath) : Uri.fromFile(new File(cropPath));
        // The output file goes in the disk cache directory and is named after the current time in
        // milliseconds plus the source's image suffix, for example 1700000000000 followed by that
        // suffix.
        UCropMulti.of(uri, Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(getActivity()), System.currentTimeMillis() + suffix)))
                .withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y)
                .withMaxResultSize(config.cropWidth, config.cropHeight)
                .withOptions(options)
                .start(getActivity());
    }

    /**
     * 创建根目录
     */
    protected void createNewFolder(List<LocalMediaFolder> folders) {
        if (folders.size() == 0) {
            // 没有相册 先创建一个最近相册出来
            LocalMediaFolder newFolder = new LocalMediaFolder();
            String folderName = config.mimeType == PictureMimeType.ofAudio() ?
                    getString(R.string.picture_all_audio) : getString(R.string.picture_camera_roll);
            newFolder.setName(folderName);
            newFolder.setPath("");
            newFolder.setFirstImagePath("");
            folders.add(newFolder);
        }
    }

    /**
     * 根据图片路径获取图片文件夹
     */
    protected LocalMediaFolder getImageFolder(String path, List<LocalMediaFolder> imageFolders) {
        File imageFile = new File(path);
        File folderFile = imageFile.getParentFile();

        for (LocalMediaFolder folder : imageFolders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        LocalMediaFolder newFolder = new LocalMediaFolder();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        newFolder.setFirstImagePath(path);
        imageFolders.add(newFolder);
        return newFolder;
    }

    /**
     * 检查是否有新增的照片
     */
    protected int getLastImageId(boolean eqVideo) {
        Cursor cursor = null;
        try {
            String absolutePath = PictureFileUtils.getDCIMCameraPath() + "%";
            cursor = getActivity().getContentResolver().query(eqVideo ?
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Images.Media.DATA + " like ?",
                    new String[]{absolutePath},
                    MediaStore.Images.Media._ID + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(eqVideo ? cursor.getColumnIndex(MediaStore.Video.Media._ID) : cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long date = cursor.getLong(eqVideo ? cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED) : cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                int lastId = DateUtils.dateDiffer(date) <= 30 ? id : -1;
                cursor.close();
                return lastId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 返回结果
     */
    protected void handlerResult(List<LocalMedia> result, boolean isCompress) {
        if (isCompress) {
            compressImage(result);
        } else {
            onResult(result);
        }
    }

    /**
     * 压缩图片
     */
    protected void compressImage(final List<LocalMedia> result) {
        if (config.synOrAsy) {
            Flowable.just(result)
                    .observeOn(Schedulers.io())
                    .map(new Function<List<LocalMedia>, List<File>>() {
                        @Override
                        public List<File> apply(List<LocalMedia> list) throws Exception {
                            List<File> files = Luban.with(getActivity())
                                    .setTargetDir(config.compressSavePath)
                                    .ignoreBy(config.minimumCompressSize)
                                    .loadLocalMedia(list).get();
                            // A null from Luban becomes an empty list. handleCompressCallBack then
                            // sees a size mismatch and leaves the media untouched.
                            return files == null ? new ArrayList<File>() : files;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            handleCompressCallBack(result, files);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            EventBus.getDefault().post(new EventEntity(2770));
                            onResult(result);
                        }
                    });

        } else {
            Luban.with(getActivity()).loadLocalMedia(result).ignoreBy(config.minimumCompressSize).setTargetDir(config.compressSavePath).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<LocalMedia> list) {
                    EventBus.getDefault().post(new EventEntity(2770));
                    // In this mode the list Luban returns is passed on, not the original input.
                    onResult(list);
                }

                @Override
                public void onError(Throwable e) {
                    EventBus.getDefault().post(new EventEntity(2770));
                    onResult(result);
                }
            }).launch();
        }
    }

    /**
     * 返回结果
     */
    protected void onResult(List<LocalMedia> images) {
        // selection mode 2: multiple selection
        if (config.camera && config.selectionMode == 2 && selectionMedias != null) {
            int startPosition = images.size() > 0 ? images.size() - 1 : 0;
            images.addAll(startPosition, selectionMedias);
        }
        if (imageSelectListener != null) {
            imageSelectListener.onPhotoSelect(images);
        }
    }

    public void setOnPhotoSelectListener(OnPhotoSelectListener imageSelectListener) {
        this.imageSelectListener = imageSelectListener;
    }

    /**
     * 返回调用
     */
    public interface OnPhotoSelectListener {
        /**
         * 当选择图片回调
         */
        void onPhotoSelect(List<LocalMedia> selectImages);

        /**
         * 原图改变后回调
         *
         * @param isOrigin 状态
         */
        void isOrigin(Boolean isOrigin);

    }

    /**
     * 处理压缩回调
     */
    private void handleCompressCallBack(List<LocalMedia> result, List<File> files) {
        if (files.size() == result.size()) {
            int index = files.size();
            for (int i = 0; i < index; i++) {
                String path = files.get(i).getPath();
                LocalMedia image = result.get(i);
                boolean http = PictureMimeType.isHttp(path);
                boolean eqTrue = !TextUtils.isEmpty(path) && http;
                image.setCompressed(!eqTrue);
                image.setCompressPath(eqTrue ? "" : path);
            }
        }
        EventBus.getDefault().post(new EventEntity(2770));
        onResult(result);
    }

    /**
     * Finishes the host activity and then sets its exit animation: fade_out in camera mode,
     * R.anim.a3 otherwise. overridePendingTransition must follow finish for the animation to
     * apply.
     */
    protected void closeActivity() {
        getActivity().finish();
        if (config.camera) {
            getActivity().overridePendingTransition(0, R.anim.fade_out);
        } else {
            getActivity().overridePendingTransition(0, R.anim.a3);
        }
    }

    /**
     * Returns an empty string unless data is present and config is in audio mode. On API 19 and
     * below, the URI's own path is used. Newer releases look up the file path through the content
     * resolver. Any exception also yields an empty string.
     */
    protected String getAudioPath(Intent data) {
        boolean compatible = Build.VERSION.SDK_INT <= 19;
        if (data != null && config.mimeType == PictureMimeType.ofAudio()) {
            try {
                Uri audioUri = data.getData();
                return compatible ? audioUri.getPath() : getAudioFilePathFromUri(audioUri);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Reads the DATA column from the first row the URI resolves to. If the query returns null or
     * has no rows, the exception is caught and the empty default is returned.
     */
    protected String getAudioFilePathFromUri(Uri uri) {
        String path = "";
        try {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Deletes the single row with this _ID from the video or image table; failures are only
     * printed, so callers get no signal that nothing was removed.
     */
    protected void removeImage(int id, boolean eqVideo) {
        try {
            getActivity().getContentResolver().delete(eqVideo ?
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?",
                    new String[]{Long.toString(id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
