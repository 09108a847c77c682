/*
 * A bottom-sheet gallery that loads local images once into a four-column grid, keeps the user's
 * selection in sync between the grid, the sheet's own buttons and a preview screen, and hands the
 * final list to compression or straight to onResult before closing the sheet. Selections come in
 * by three routes: adapter callbacks into onChange, EventBus messages into onMessage, and camera
 * or crop results into onActivityResult. Shared state includes isOrigin (mirrored into Utils),
 * mSelectMedias, the images list backing the grid, and foldersList behind the folder popup.
 * setBehavior and setView must run before any selection change or message arrives, because
 * onMessage, onChange and setSelectStatus use behavior and the behavior_* views without null
 * checks.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.common.utils.SharedPreferenceUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.luck.picture.lib.R;
import com.luck.picture.lib.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.luck.picture.lib.widget.FolderPopWindow;
import com.luck.picture.lib.widget.PhotoPopupWindow;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the listener for its own view clicks, folder-popup picks, grid selection changes and
 * the type popup; every callback feeds the same selection and UI state.
 */
public class PictureFragment extends PictureBaseFragment implements
        View.OnClickListener,
        PictureAlbumDirectoryAdapter.OnItemClickListener,
        PictureImageGridAdapter.OnPhotoSelectChangedListener,
        PhotoPopupWindow.OnItemClickListener {

    /**
     * Replaced by the first non-empty loader result; index 0 is the folder checked and shown
     * first, and manualSaveFolder resets that folder to the whole images list after each camera
     * capture.
     */
    public List<LocalMediaFolder> foldersList = new ArrayList<>();
    /**
     * List backing the grid after the first load; camera captures are inserted at index 0 so the
     * newest item sits at the top.
     */
    public List<LocalMedia> images = new ArrayList<>();

    public FolderPopWindow folderWindow;

    public List<String> imageList;

    /**
     * Closed after each finished selection; onMessage and onChange call it without a null check.
     */
    public PictureBehaviorFragment behavior;

    /**
     * Attaching an empty Bundle means getArguments returns that Bundle rather than null later on.
     */
    public static PictureFragment newInstance() {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBehavior(PictureBehaviorFragment behavior) {
        this.behavior = behavior;
    }

    public LocalMediaLoader mediaLoader;
    public PictureImageGridAdapter gridAdapter;
    private PhotoPopupWindow popupWindow;
    private RxPermissions rxPermissions;
    protected String outputCameraPath;//照相机生成的文件路径
    /**
     * Holds a content URI string on Android Q and above, otherwise an absolute file path; the
     * camera result branch turns a content string back into a path before building a File.
     */
    protected String cameraPath;
    private PictureSelectionModel pictureSelectionModel;
    /**
     * Gates the loader listener so that only the first loadComplete binds data; later callbacks
     * are ignored.
     */
    private boolean isFirst = true;
    /**
     * Cleared on every onChange and appended to by resolveRotate from a background thread.
     */
    public List<LocalMedia> mList;
    /**
     * Last selection reported by the adapter; the finish button submits this list.
     */
    public List<LocalMedia> mSelectMedias = new ArrayList<>();
    private int audioH;
    /**
     * Output location passed to the camera app through EXTRA_OUTPUT.
     */
    private Uri imageUri;

    /**
     * Left null when numComplete is true; changeImageNumber starts it only in the branch where
     * numComplete is false, so it is loaded whenever it is played.
     */
    private Animation animation = null;
    private boolean anim_2 = false;

    private boolean isUpdateFlag;
    /**
     * Raised by event 2791 and by the finish button so that the next onChange submits the result
     * even while the sheet is not collapsed; onChange lowers it again.
     */
    private boolean isFinishFlag;
    /**
     * Snapshot of a toggle's selected state taken just before setOrigin, which writes the inverse
     * back.
     */
    private boolean selected;

    private boolean isChange = false;

    /**
     * Delivered on the main thread by EventBus. Code 2771 submits the event's list and closes the
     * sheet, 2774 only sets a flag, 2791 forwards the list to imageSelectListener and closes, and
     * 2779 only closes; an empty 2771 list still closes the sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventEntity eventEntity) {
        switch (eventEntity.what) {
            case 2771:
                List<LocalMedia> medias = eventEntity.medias;
                // The first item's type decides for the whole list: "image/jpeg" with isOrigin
                // false goes to compressImage, while a video type, or any type with isOrigin true,
                // goes to onResult.
                if (medias.size() > 0) {
                    String pictureType = medias.get(0).getPictureType();
                    boolean eqImg = pictureType.startsWith("image");
                    if (!isOrigin&&eqImg) {
                        compressImage(medias);
                    } else {
                        onResult(medias);
                    }
                }
                behavior.close();
                break;
            case 2774:
                isUpdateFlag = true;
                break;
            case 2791:
                isFinishFlag = true;
                List<LocalMedia> list = eventEntity.medias;
                if(imageSelectListener != null){
                    imageSelectListener.onPhotoSelect(list);
                }
                behavior.close();
                break;
            case 2779:
                if (behavior != null) behavior.close();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EventBus registration here pairs with the guarded unregister in onDetach.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        getArguments();
        rxPermissions = new RxPermissions(getActivity());
        // Created before onViewCreated runs, so selectImage sees an empty list and computes a cap
        // of 9.
        mList = new ArrayList<>();

    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base class has bound its views by now, so selectImage can attach listeners and
        // adapters.
        super.onViewCreated(view, savedInstanceState);
        selectImage(savedInstanceState);
        picture_title.setOnClickListener(this);
    }

    /**
     * Only VISIBLE shows the bottom bar; INVISIBLE and GONE both map to GONE.
     */
    public void setVisibility(int recyclerVisibility) {
        if (recyclerVisibility == View.VISIBLE) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    public void setRecyclerVisibility(int recyclerVisibility) {
        picture_recycler.setVisibility(recyclerVisibility);
    }

    /**
     * The parameter images shadows the field, so the button label below counts the passed
     * selection rather than the grid; isOrigin is refreshed from Utils first.
     */
    public void setSelectImages(List<LocalMedia> images){
        selectionMedias = images;

        isOrigin = Utils.getIsOrigin();
        Utils.setSelectMedias(selectionMedias);
        List<LocalMedia> allImages = gridAdapter.getImages();
        int size = allImages.size();
        int selectedSize = selectionMedias.size();
        // Preview is enabled when something is selected, but this method never disables it for an
        // empty list.
        if (selectedSize > 0) {
            picture_id_preview.setClickable(true);
            behavior_picture_id_preview.setClickable(true);
            picture_id_preview.setTextColor(Color.parseColor("#19191B"));
            behavior_picture_id_preview.setTextColor(Color.parseColor("#19191B"));
        }
        // Rebuilds the adapter's path-to-position map by comparing every grid path with every
        // selected path, n times m checks. Example: grid [a,b,c] with selection [c,a] gives {a:0,
        // c:2}; a path repeated in the grid keeps only its last position.
        gridAdapter.getSelectImageMap().clear();
        for(int i =0;i<size;i++){// 外循环是循环的次数
            for(int j=0;j<selectedSize;j++){//内循环是 外循环一次比较的次数

                if(selectionMedias.get(j).getPath().equals(allImages.get(i).getPath())){
                    gridAdapter.getSelectImageMap().put(allImages.get(i).getPath(),i);
                }
            }
        }

        // Example: three passed items show "完成(3)" on a clickable button; an empty list shows "完成"
        // and disables it.
        if (images.size() > 0) {
            picture_right.setBackgroundResource(R.drawable.bg_save_gr) ;
            picture_right.setClickable(true);
            picture_right.setText("完成(" + images.size() + ")");
        } else {
            picture_right.setClickable(false);
            picture_right.setText("完成");
            picture_right.setBackgroundResource(R.drawable.bg_save_back) ;
        }
        gridAdapter.notifySelectImages(images);
    }

    /**
     * Stores the sheet-level twins of the in-fragment views; setOrigin and setSelectStatus update
     * both copies together.
     */
    public void setView(LinearLayout ll_origin, TextView picture_tv_ok, TextView id_preview, TextView picture_tv_img_num) {
        this.behavior_ll_origin = ll_origin;
        this.behavior_picture_tv_ok = picture_tv_ok;
        this.behavior_picture_id_preview = id_preview;
        this.behavior_picture_tv_img_num = picture_tv_img_num;

        // Starts the sheet's origin toggle selected when Utils already records origin mode.
        if(Utils.getIsOrigin()){
            behavior_picture_tv_img_num.setSelected(true);
        }

        if (behavior_ll_origin != null) {
            behavior_ll_origin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read before setOrigin flips it, since setOrigin writes the
                    // inverse of this snapshot.
                    selected = behavior_picture_tv_img_num.isSelected();
                    setOrigin();
                }
            });
        }
        if (behavior_picture_id_preview != null) {
            behavior_picture_id_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectPreview();
                }
            });
        }
    }


    /**
     * init views
     */
    private void selectImage(Bundle savedInstanceState) {
        // Sets the label text and chooses whether the count animation is loaded before any
        // selection can change.
        isNumComplete(numComplete);

        // The type popup exists only when the config allows all media types.
        if (config.mimeType == PictureMimeType.ofAll()) {
            popupWindow = new PhotoPopupWindow(getActivity());//全部类型弹出框
            popupWindow.setOnItemClickListener(this);
        }

        picture_id_preview.setOnClickListener(this);
        if (config.mimeType == PictureMimeType.ofAudio()) {
            picture_id_preview.setVisibility(View.GONE);
            // Computed only for audio configs, as screen height plus status bar height.
            audioH = ScreenUtils.getScreenHeight(getActivity()) + ScreenUtils.getStatusBarHeight(getActivity());
        } else {
            picture_id_preview.setVisibility(config.mimeType == PictureMimeType.ofVideo()
                    ? View.GONE : View.VISIBLE);
        }
        picture_left_back.setOnClickListener(this);
        ll_origin.setOnClickListener(this);
        picture_right.setOnClickListener(this);
        picture_title.setOnClickListener(this);
        String title = config.mimeType == PictureMimeType.ofAudio()
                ? getString(R.string.picture_all_audio)
                : getString(R.string.picture_camera_roll);
        picture_title.setText(title);
        StringUtil.setTypeFaceBold(picture_title, getActivity());
        folderWindow = new FolderPopWindow(getActivity(), config.mimeType);
        folderWindow.setPictureTitleView(picture_title);
        folderWindow.setOnItemClickListener(this);
        picture_recycler.setHasFixedSize(true);
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(getActivity(), 1), false));
        // Four columns matching the four-column spacing decoration; disabling change animations
        // stops items cross-fading each time a selection toggles.
        picture_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The loader is fixed to images with no size limits, whatever config.mimeType is.
        mediaLoader = new LocalMediaLoader(getActivity(), PictureMimeType.ofImage(), false, 0, 0);

        pictureSelectionModel = PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage());
        // mList is empty at this point, so the cap passed on is 9 - 0 = 9.
        pictureSelectionModel.maxSelectNum(9 - mList.size())
                .imageSpanCount(4)
                .selectionMode(2)
        .theme(R.style.picture_white_style);// 主题样式设置
        gridAdapter = new PictureImageGridAdapter(getActivity(), config);
        gridAdapter.setOnPhotoSelectChangedListener(this);
        // Selection restored from Utils; a saved instance state takes precedence when present.
        selectionMedias = Utils.getSelectMedias();
        //有保存的状态时恢复已选列表
        if (savedInstanceState != null) {
            selectionMedias = PictureSelector.obtainSelectorList(savedInstanceState);
        }
        gridAdapter.bindSelectImages(selectionMedias);
        picture_recycler.setAdapter(gridAdapter);
        readLocalMedia();
    }

    /**
     * 读取本地资源
     */
    protected void readLocalMedia(){
        // Loads asynchronously; results land in the listener below.
        mediaLoader.loadAllMedia(true,new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // 只在首次加载时绑定数据
                if (isFirst) {
                    if (folders.size() > 0) {
                        foldersList = folders;
                        // The first folder is marked checked and its images become the grid's
                        // content.
                        LocalMediaFolder folder = folders.get(0);
                        folder.setChecked(true);
                        List<LocalMedia> localImg = folder.getImages();
                        // 新结果不少于已有图片时才替换
                        if(localImg.size() >= images.size()){
                            // Replaced only when the new folder holds at least as many items: if a
                            // capture already put 5 items in the grid and the loader returns 3,
                            // the grid keeps 5 and the popup is not rebound.
                            images = localImg;
                            folderWindow.bindFolder(folders);
                        }
                    }
                    if(gridAdapter!=null) {
                        if (images == null) {
                            images = new ArrayList<>();
                        }
                        // Binds even when no folders came back, so the adapter still receives a
                        // non-null list.
                        gridAdapter.bindImagesData(images);
                    }
                    isFirst = false;
                }

            }
        });
    }
    /**
     * On first use a permission explanation dialog is shown once and the preference is cleared so
     * it does not show again.
     */
    @Override
    public void onTakePhoto() {

// 进行拍照
        if (SharedPreferenceUtils.isFirstPermission(getActivity(), "camera_permission")) {
            PermissonDialog.getInstance(getActivity(), "camera_permission").show();
            SharedPreferenceUtils.setFirstPermission(getActivity(), "camera_permission", false);
        }
        // Requests CAMERA through RxPermissions; every terminal callback releases the dialog
        // singleton.
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Granted opens the camera via startCamera; denied shows a toast and
                        // nothing else.
                        PermissonDialog.releaseInstance();
                        if (granted) {
                            startCamera();
                        } else {
                            ToastManage.s(getActivity(), getString(R.string.picture_camera));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        PermissonDialog.releaseInstance();
                    }

                    @Override
                    public void onComplete() {
                        PermissonDialog.releaseInstance();
                    }
                });
    }

    /**
     * Called by the adapter on each selection change; mList is cleared, the selection is recorded
     * and the buttons refreshed before any submission.
     */
    @Override
    public void onChange(List<LocalMedia> selectImages) {
        mList.clear();
        mSelectMedias=selectImages;
        setSelectStatus(selectImages);
        // Submits only when the sheet is collapsed or a finish was requested; otherwise the change
        // is just reflected in the UI.
        if(behavior.getState()==BottomSheetBehavior.STATE_COLLAPSED||isFinishFlag  ){
            if (selectImages.size() > 0) {
                String pictureType = selectImages.get(0).getPictureType();
                boolean eqImg = pictureType.startsWith("image");
                if (!isOrigin&&eqImg) {
                    compressImage(selectImages);
                } else {
                    onResult(selectImages);
                }
            }else {
                if(imageSelectListener != null){
                    imageSelectListener.onPhotoSelect(selectImages);
                }
            }
             // Lowered so one finish request leads to one submission.
             isFinishFlag=false;
        }

    }


    /**
     * Example: two items give a clickable "完成(2)" button and clickable previews; zero items
     * disable all three and switch the preview labels to the alternate text colour.
     * behavior_picture_id_preview must already be set through setView.
     */
    public void setSelectStatus(List<LocalMedia> selectImages){
        if (selectImages.size() > 0) {
            picture_id_preview.setClickable(true);
            behavior_picture_id_preview.setClickable(true);
            picture_id_preview.setTextColor(Color.parseColor("#19191B"));
            behavior_picture_id_preview.setTextColor(Color.parseColor("#19191B"));
            picture_right.setBackgroundResource(R.drawable.bg_save_gr) ;
            picture_right.setClickable(true);
            picture_right.setText("完成(" + selectImages.size() + ")");
            picture_id_preview.setClickable(true);
            behavior_picture_id_preview.setClickable(true);
        } else {
            picture_right.setBackgroundResource(R.drawable.bg_save_back) ;
            picture_id_preview.setClickable(false);
            behavior_picture_id_preview.setClickable(false);
            picture_right.setClickable(false);
            picture_right.setText("完成");
            picture_id_preview.setClickable(false);
            behavior_picture_id_preview.setClickable(false);
            picture_id_preview.setTextColor(Color.parseColor("#4D19191B"));
            behavior_picture_id_preview.setTextColor(Color.parseColor("#4D19191B"));
        }


    }

    /**
     * Passing the float through String.valueOf keeps its short decimal form instead of widening
     * artefacts, so 0.1f becomes "0.10"; the default locale decides the decimal separator.
     */
    public static String strOnePointOfFloat(float num) {
        return String.format("%.2f", Double.valueOf(String.valueOf(num)));
    }


    /**
     * Previews the adapter's current list at the tapped position, ignoring the media argument,
     * then expands the sheet.
     */
    @Override
    public void onPictureClick(LocalMedia media, int position) {

            startPreview(gridAdapter.getImages(), position);

        behavior.setExpanded();
    }

    public void startPreview( List<LocalMedia> previewImages, int position) {
        // The local images list shadows the field and stays local to this call.
        LocalMedia media = previewImages.get(position);
        String pictureType = media.getPictureType();
        Bundle bundle = new Bundle();
        List<LocalMedia> images = new ArrayList<>() ;
        // Branches on PictureMimeType.isPictureType; the existing comments mark 1 as image and 3
        // as audio.
        switch (PictureMimeType.isPictureType(pictureType)) {
            case 1:
                // 图片
                List<LocalMedia> selectImages = gridAdapter.getSelectedImages();
                // The full list travels through the ImagesObservable singleton, while the
                // selection and the path map go in the Bundle.
                ImagesObservable.getInstance().saveLocalMedia(previewImages);
                bundle.putSerializable("selectList", (Serializable) selectImages);
                bundle.putSerializable("selectListInfo", (Serializable) gridAdapter.getSelectImageMap());
                bundle.putInt("position", position);

                // The value chosen, 69 or 609, matches the codes onActivityResult treats as single
                // and multi crop results.
                int openType=0;
                if (config.selectionMode == 1) {
                    openType=69;
                }else{
                    openType=609;
                }
                startActivity(PictureSelectPreviewActivity.class, bundle, openType);
                getActivity().overridePendingTransition(R.anim.a5, 0);
                break;
            case 2:
                if (config.selectionMode == 1) {
                    images.add(media);
                }else {
                    bundle.putString("video_path", media.getPath());
                    startActivity(PictureFragment.class, bundle);
                }

                break;
            case 3:
                // 音频
                if (config.selectionMode == 1) {
                    // Audio in selectionMode 1 returns immediately with that one item; other modes
                    // do nothing here.
                    images.add(media);
                    onResult(images);
                }
                break;
        }
    }

    /**
     * 打开相机
     */
    public void startCamera() {
        // Double taps are debounced, and the camera opens only if PermissionUtils reports the
        // camera permission for code 4369.
        if (!DoubleUtils.isFastDoubleClick()) {
            if (PermissionUtils.checkPermissionCamera(getActivity(), 4369)) {
                startOpenCamera();
            }
        }


    }

    /**
     * 调用方法跳转相机
     * */
    public void startOpenCamera() {
        // Returns silently when no app can handle image capture.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            return;
        }
        // The temp file in the public Pictures folder acts only as a gate: if it cannot be created
        // nothing happens, and the camera writes to imageUri instead.
        File file = null;
        try {
            //创建临时存储位置
            //创建一个路径不重复的文件
           file = File.createTempFile("fileName", ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != file) {
            // Lets the camera app read the URI it is given.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Q and above write to a new MediaStore entry and keep its URI string in cameraPath;
            // older versions write to a file and keep its absolute path.
            if (SdkVersionUtils.checkedAndroid_Q()) {
                imageUri = MediaUtils.createImageUri(getActivity(), "", "image/png");
                if (imageUri != null) {
                    cameraPath = imageUri.toString();
                }
            } else {
                File outFile = PictureFileUtils.createOutFile(getActivity());
                cameraPath = outFile.getAbsolutePath();
                imageUri = PictureFileUtils.parUri(getActivity(), outFile);
            }
            // Result arrives as request code 909; a null URI only shows a toast.
            if (imageUri != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //获取到图片之后返回
                startActivityForResult(cameraIntent, 909);
            } else {
                ToastManage.s(getActivity(), "open is camera error，the uri is empty");
            }

        }


    }


    /**
     * 路径转换
     *
     * @param cameraFile 拍照返回的文件
     * @return
     */
    private Uri parUri(File cameraFile) {
        Uri imageUri;
        // The authority must match a FileProvider declared in the app manifest under the package
        // name plus ".provider".
        String authority = getActivity().getPackageName() + ".provider";
        if (Build.VERSION.SDK_INT > 23) {//处理7.0拍照适配问题
            imageUri = FileProvider.getUriForFile(getActivity(), authority, cameraFile);
        } else {
            imageUri = Uri.fromFile(cameraFile);
        }
        return imageUri;

    }


    /**
     * 设置图片旋转
     *
     * @param degree
     */
    protected void rotateImage(int degree, File file) {
        // Zero or negative degrees leave the file untouched.
        if (degree > 0) {
            try {
                // 针对相片有旋转问题的处理方式
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decodes at half size, so a 4000x3000 photo becomes 2000x1500 before rotation and
                // is saved back at that size; any exception is printed and the file is left as is.
                opts.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                Bitmap bmp = PictureFileUtils.rotaingImageView(degree, bitmap);
                PictureFileUtils.saveBitmapFile(bmp, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on a new thread: each item whose EXIF rotation is non-zero gets a rotated copy in an
     * "example_app" folder on external storage, and its path is pointed at that copy.
     */
    private void resolveRotate(final List<LocalMedia> selectList) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (null != selectList && selectList.size() > 0) {
                    for (LocalMedia item : selectList) {
                        int degree = ImageUtils.readPictureDegree(item.getPath());
                        if (degree != 0) {
                            File directory = Environment.getExternalStorageDirectory();
                            String path = directory+"/example_app";
                            File file = new File(path);
                            if(!file.exists()){
                                file.mkdirs();
                            }
                            String rotate = ImageUtils.rotaingImageView(degree, item.getPath(), path);
                            item.setPath(rotate);
                        }
                    }
                }
                // Items are appended to mList from the background thread; only the adapter refresh
                // is posted back to the UI thread.
                mList.addAll(selectList);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private void isImageOrEditNotNUll(String s){
        if (TextUtils.isEmpty(s)) {
            //判断mList是否有值
            if (mList != null) {
                mList.size();
            }

        }
    }




    /**
     * The checks are separate ifs rather than else-ifs, so each view id is tested in turn.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {

            setFinish();

        }

        if(id == R.id.ll_origin){
            selected = picture_tv_img_num.isSelected();
            setOrigin();
        }
        // Submits mSelectMedias using the same image/origin rule as onChange, then dismisses the
        // popup or closes the sheet; isFinishFlag is raised as well, and onChange lowers it after
        // its next submission.
        if (id == R.id.picture_right) {
            isFinishFlag = true;
            if (mSelectMedias.size() > 0) {
                String pictureType = mSelectMedias.get(0).getPictureType();
                boolean eqImg = pictureType.startsWith("image");
                if (!isOrigin&&eqImg) {
                    compressImage(mSelectMedias);
                } else {
                    onResult(mSelectMedias);
                }
            }
            setFinish();

        }

        // 图片列表
        if (id == R.id.picture_title) {
            // The popup opens only when the grid has items, and it marks folders that contain
            // already selected images.
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                if (images != null && images.size() > 0) {
                    folderWindow.showAsDropDown(rl_picture_title);
                    List<LocalMedia> selectedImages = gridAdapter.getSelectedImages();
                    //选择过图片再打开切换到 其他文件夹也要绘制选中效果，如之前已经选择过文件夹里的图片
                    folderWindow.notifyDataCheckedStatus(selectedImages);
                }
            }
        }


        // 预览选中的图片
        if (id == R.id.picture_id_preview) {

            selectPreview();

        }
        // 确认选择
        if (id == R.id.id_ll_ok) {
            // Confirm flow: minimum-count check, then crop, compress or return.
            List<LocalMedia> images = gridAdapter.getSelectedImages();
            LocalMedia image = null;
            if (images.size() > 0) {
                image = images.get(0);
            }
            // An empty selection yields "", so eqImg is false and, if the minimum check passes,
            // onResult receives the empty list.
            String pictureType = image != null ? image.getPictureType() : "";
            int size = images.size();
            boolean eqImg = pictureType.startsWith("image");
            // Example: minSelectNum 3, selectionMode 2 and two images selected shows the
            // minimum-image toast and returns.
            if (config.minSelectNum > 0) {
                if (config.selectionMode == 2
                        && size < config.minSelectNum) {
                    String str = eqImg
                            ? getString(R.string.picture_min_img_num,
                            config.minSelectNum)
                            : getString(R.string.picture_min_video_num,
                            config.minSelectNum);
                    ToastManage.s(getActivity(), str);
                    return;
                }
            }
            // selectionMode 1 crops only the first item; any other mode sends every selected path
            // to the list-based startCrop.
            if (config.enableCrop && eqImg) {
                if (config.selectionMode == 1  ) {
                    originalPath = image.getPath();
                    startCrop(originalPath);
                } else {
                    // 是否裁剪
                    ArrayList<String> cuts = new ArrayList<>();
                    for (LocalMedia media : images) {
                        cuts.add(media.getPath());
                    }
                    startCrop(cuts);
                }
            } else {
                if (!isOrigin&&eqImg) {
                    compressImage(images);
                } else {
                    onResult(images);
                }
            }
        }
    }

    /**
     * The first back press only dismisses an open folder popup; the next one closes the sheet.
     */
    private void setFinish(){
        if (folderWindow.isShowing()) {
            folderWindow.dismiss();
        } else {
            if (behavior != null) behavior.close();
        }
    }

    /**
     * Both toggles take the inverse of the snapshot, the new state is saved to Utils and reported
     * to imageSelectListener, and the selection model's compress flag is set equal to the new
     * isOrigin.
     */
    private void setOrigin() {

        picture_tv_img_num.setSelected(!selected);
        behavior_picture_tv_img_num.setSelected(!selected);
        isOrigin = !selected;
        Utils.setIsOrigin(isOrigin);
        imageSelectListener.isOrigin(isOrigin);
        if(!isOrigin){
            pictureSelectionModel.compress(false);
        }else{
            pictureSelectionModel.compress(true);
        }


    }

    /**
     * True when origin mode is off, which is when image selections go through compressImage.
     */
    public Boolean getPictureTvImgNum(){

        return !isOrigin;
    }

    /**
     * Passes the selection twice: as a separate copied list under previewSelectList and as the
     * adapter's own list under selectList. The full grid list goes through the ImagesObservable
     * singleton.
     */
    public void selectPreview() {
        List<LocalMedia> images = gridAdapter.getSelectedImages();
        ImagesObservable.getInstance().saveLocalMedia(gridAdapter.getImages());

        List<LocalMedia> imagess = new ArrayList<>() ;
        for(LocalMedia img : images){
            imagess.add(img);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("previewSelectList", (Serializable) imagess);
        bundle.putSerializable("selectList", (Serializable) images);
        bundle.putSerializable("selectListInfo", (Serializable) gridAdapter.getSelectImageMap());
        bundle.putBoolean("bottom_preview", true);
        // The same 69 or 609 choice as in startPreview, keyed on config.selectionMode.
        int openType=0;
        if (config.selectionMode == 1) {
            openType=69;
        }else{
            openType=609;
        }
        startActivity(PictureSelectPreviewActivity.class, bundle, openType);
        getActivity().overridePendingTransition(R.anim.a5, 0);
    }

    /**
     * 设置完成按钮文字及选中数量动画
     *
     * @param b
     */
    private void isNumComplete(boolean b) {
        // The label is set here regardless of the argument.
        picture_tv_ok.setText("原图");
        if (!b) {
            animation = AnimationUtils.loadAnimation(getActivity(), com.luck.picture.lib.R.anim.modal_in);
        }
        animation = b ? null : AnimationUtils.loadAnimation(getActivity(), com.luck.picture.lib.R.anim.modal_in);
    }

    /**
     * 改变图片选中数量
     *
     * @param images
     */
    public void changeImageNumber(List<LocalMedia> images) {
        // Preview is hidden for audio configs, for video configs, and when the first selected item
        // is a video.
        String pictureType = images.size() > 0 ? images.get(0).getPictureType() : "";
        boolean isVideo = config.mimeType == PictureMimeType.ofVideo() ? true : false;
        if (config.mimeType == PictureMimeType.ofAudio()) {
            picture_id_preview.setVisibility(View.GONE);
        } else {
            boolean eqVideo = PictureMimeType.isVideo(pictureType);
            picture_id_preview.setVisibility(eqVideo || isVideo ? View.GONE : View.VISIBLE);
        }
        boolean enable = images.size() != 0;
        if (enable) {
            picture_id_preview.setSelected(true);
            behavior_picture_id_preview.setSelected(true);
            picture_tv_ok.setSelected(true);
            // Example: numComplete with selectionMode 2, maxSelectNum 9 and two selected gives the
            // done string filled with 2 and 9; selectionMode 1 uses 1 as the cap.
            if (numComplete) {
                picture_tv_ok.setText(getString(R.string.picture_done_front_num, images.size(),
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                // The count badge animates unless anim_2 is set, and anim_2 is reset afterwards so
                // the next change animates.
                if (!anim_2) {
                    picture_tv_img_num.startAnimation(animation);
                }
                picture_tv_img_num.setVisibility(View.VISIBLE);
                picture_tv_img_num.setText(String.valueOf((images.size())));
                picture_tv_ok.setText(getString(R.string.picture_completed));
                anim_2 = false;
            }
        } else {
            picture_id_preview.setSelected(false);
            behavior_picture_id_preview.setSelected(false);
            picture_tv_ok.setSelected(false);
            if (numComplete) {
                picture_tv_ok.setText(getString(R.string.picture_done_front_num, 0,
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                picture_tv_img_num.setVisibility(View.INVISIBLE);
                picture_tv_ok.setText(getString(R.string.picture_please_select));
            }
        }
    }
    /**
     * Options come from theme attributes and the config.
     */
    protected void startCrop(String path) {
        UCrop.Options options = new UCrop.Options();
        int toolbarColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_toolbar_bg);
        int statusColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_status_color);
        int titleColor = AttrsUtils.getTypeValueColor(getActivity(), R.attr.picture_crop_title_color);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusColor);
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(config.circleDimmedLayer);
        options.setShowCropFrame(config.showCropFrame);
        options.setShowCropGrid(config.showCropGrid);
        options.setDragFrameEnabled(config.isDragFrame);
        options.setScaleEnabled(config.scaleEnabled);
        options.setRotateEnabled(config.rotateEnabled);
        options.setCompressionQuality(config.cropCompressQuality);
        options.setHideBottomControls(config.hideBottomControls);
        options.setFreeStyleCropEnabled(config.freeStyleCropEnabled);
        // Remote paths are parsed as URIs and local paths are wrapped as file URIs.
        boolean isHttp = PictureMimeType.isHttp(path);
        String postfix = PictureMimeType.getLastImgType(path);
        Uri uri = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Output goes to the disk cache directory, named by the current time in milliseconds plus
        // the source extension, so repeated crops do not overwrite each other. uCrop starts from
        // the host activity, so its result reaches this fragment only if the activity passes it
        // on.
        UCrop.of(uri, Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(getActivity()), System.currentTimeMillis() + postfix)))
                .withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y)
                .withMaxResultSize(config.cropWidth, config.cropHeight)
                .withOptions(options)
                .start(getActivity());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<LocalMedia> images;
        // Only RESULT_OK builds a result; the cancel and error branches are handled below.
        if (resultCode == Activity.RESULT_OK) {
            images = new ArrayList<>();
            switch (requestCode) {
                case 69:
                    //单图裁剪
                    final String cutPath = UCrop.getOutput(data).getPath();
                    // Single crop: a new item is built from the first selected media, keeping its
                    // original path and adding the cropped path; with no adapter and camera mode
                    // on, cameraPath is used instead.
                    PictureImageGridAdapter adapter = gridAdapter;
                    if (adapter != null) {
                        List<LocalMedia> medias = adapter.getSelectedImages();
                        LocalMedia media = null ;
                        if ( medias != null && medias.size() > 0){
                            media = medias.get(0);
                        }
                        if (media != null) {
                            originalPath = media.getPath();
                            LocalMedia newMedia = new LocalMedia(originalPath,
                                    media.getDuration(), false, media.getPosition(), media.getNum(),
                                    config.mimeType);
                            newMedia.setCutPath(cutPath);
                            newMedia.setCut(true);
                            newMedia.setPictureType(PictureMimeType.createImageType(cutPath));
                            images.add(newMedia);
                            handlerResult(images, !isOrigin);
                        }
                    } else {
                        if (config.camera) {

                            LocalMedia media = new LocalMedia(cameraPath,0, false, config.isCamera ? 1 : 0, 0, config.mimeType);
                            media.setCut(true);
                            media.setCutPath(cutPath);
                            media.setPictureType(PictureMimeType.createImageType(cutPath));
                            images.add(media);
                            handlerResult(images, !isOrigin);
                        }
                    }
                    break;
                //多图裁剪
                case 609:
                    // Multi crop: each CutInfo becomes a new cut item carrying both paths, and the
                    // whole list is handled at once.
                    List<CutInfo> infoList = UCropMulti.getOutput(data);
                    for (CutInfo info : infoList) {
                        LocalMedia media = new LocalMedia();
                        String crop = PictureMimeType.createImageType(info.getPath());
                        media.setCut(true);
                        media.setPath(info.getPath());
                        media.setCutPath(info.getCutPath());
                        media.setPictureType(crop);
                        media.setMimeType(config.mimeType);
                        images.add(media);
                    }

                    handlerResult(images, !isOrigin);
                    break;
                case 909:
                    //拍照返回
                    if (PictureMimeType.isContent(cameraPath)) {
                        // File needs a file-system path, so a content URI stored on newer Android
                        // is resolved first.
                        cameraPath = PictureFileUtils.getPath(getActivity(), Uri.parse(cameraPath));
                    }
                    File file = new File(cameraPath);
                    // The media-scan broadcast lets other gallery apps see the new capture.
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    String pictureType = PictureMimeType.fileToType(file);
                    if (config.mimeType != PictureMimeType.ofAudio()) {
                        // EXIF rotation is applied for every config except audio.
                        int degree = PictureFileUtils.readPictureDegree(file.getAbsolutePath());
                        rotateImage(degree, file);
                    }
                    LocalMedia media = new LocalMedia();
                    media.setPath(cameraPath);
                    boolean eqVideo = pictureType.startsWith("video");
                    // Duration is read only for videos; audio configs overwrite it and use the
                    // fixed "audio/mpeg" type.
                    int mediaMineType = eqVideo ? PictureMimeType.getLocalVideoDuration(cameraPath) : 0;

                    String mediaPictureType;
                    if (config.mimeType == PictureMimeType.ofAudio()) {
                        mediaMineType = PictureMimeType.getLocalVideoDuration(cameraPath);
                        mediaPictureType = "audio/mpeg";
                    } else {
                            mediaPictureType = eqVideo ? PictureMimeType.createVideoType(cameraPath) : PictureMimeType.createImageType(cameraPath);

                    }

                    media.setPictureType(mediaPictureType);
                    media.setDuration(mediaMineType);
                    media.setMimeType(config.mimeType);
                    // In camera mode the capture is cropped, compressed or returned at once;
                    // otherwise it is added to the grid and may be auto-selected.
                    if (config.camera) {
                        boolean eqImg = pictureType.startsWith("image");
                        if (config.enableCrop && eqImg) {
                            originalPath = cameraPath;
                            startCrop(cameraPath);
                        } else {
                            if (!isOrigin&&eqImg) {
                                images.add(media);
                                compressImage(images);
                                if (gridAdapter != null) {
                                    this.images.add(0, media);
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }  else {
                                images.add(media);
                                onResult(images);
                            }
                        }
                    } else {
                        // Inserted at the top of the grid, which is why the map entry below uses
                        // position 0.
                        this.images.add(0, media);
                        PictureImageGridAdapter adapter2 = gridAdapter;
                        if (adapter2 != null) {
                            List<LocalMedia> medias = adapter2.getSelectedImages();
                                // 多选 判断选择数量
                                if (medias.size() < config.maxSelectNum) {
                                    // Example: maxSelectNum 9 with two images selected and a new
                                    // image captured gives three selected; a video captured while
                                    // images are selected is shown but not selected.
                                    String pictureType2 = medias.size() > 0 ? medias.get(0).getPictureType() : "";
                                    boolean toEqual = PictureMimeType.mimeToEqual(pictureType2, media.getPictureType());
                                    if (toEqual
                                            || medias.size() == 0) {
                                        // In single mode the previous selection is cleared before
                                        // the capture is added.
                                        if (config.selectionMode == 1) {
                                            singleRadioMediaImage();
                                        }
                                        medias.add(media);
                                        gridAdapter.getSelectImageMap().put(media.getPath(),0) ;

                                        if(imageSelectListener != null){
                                            imageSelectListener.onPhotoSelect(medias);
                                        }
                                        adapter2.bindSelectImages(medias);
                                    }
                                }
                                adapter2.notifyDataSetChanged();
                        }
                    }
                    // Updates folder counts and hides the empty view once the grid holds anything.
                    if (gridAdapter != null) {
                        manualSaveFolder(media);
                        tv_empty.setVisibility(this.images.size() > 0 ? View.INVISIBLE : View.VISIBLE);
                    }
                    if (behavior != null) behavior.close();
                    break;
            }
        } else if (resultCode == 0) {
            if (config.camera) {
                closeActivity();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The uCrop error's message is shown as a toast.
            Throwable throwable = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            ToastManage.s(getActivity(), throwable.getMessage());
        }
    }
    /**
     * Folder 0 takes the full images list and one more in its count; the capture's own folder also
     * gains one in its count, gets the item at its head, and takes cameraPath as its cover. Any
     * exception is printed and the folders keep their old values.
     */
    private void manualSaveFolder(LocalMedia media) {
        try {
            createNewFolder(foldersList);
            LocalMediaFolder newFolder = getImageFolder(media.getPath(), foldersList);
            LocalMediaFolder folder = foldersList.size() > 0 ? foldersList.get(0) : null;
            if (folder != null && newFolder != null) {
                folder.setFirstImagePath(media.getPath());
                folder.setImages(images);
                folder.setImageNum(folder.getImageNum() + 1);
                newFolder.setImageNum(newFolder.getImageNum() + 1);
                newFolder.getImages().add(0, media);
                newFolder.setFirstImagePath(cameraPath);
                folderWindow.bindFolder(foldersList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     *  如果是单选，则清空已选中的并刷新列表(作单一选择)
     */
    private void singleRadioMediaImage() {
        // Clears, in place, the list the adapter returns; the camera branch then appends the new
        // capture to the list it fetched from the adapter.
        if (adapter != null) {
            List<LocalMedia> selectImages = gridAdapter.getSelectedImages();
            if (selectImages != null && selectImages.size() > 0) {
                selectImages.clear();
            }
        }
    }


    /**
     * The camera tile shows only when config.isCamera is on and StringUtils.isCamera accepts the
     * folder name. The grid is rebound to the folder's list while the images field stays as it
     * was.
     */
    @Override
    public void onItemClick(String folderName, List<LocalMedia> images) {
        boolean camera = StringUtils.isCamera(folderName);
        gridAdapter.setShowCamera(!config.isCamera ? false : camera);
        picture_title.setText(folderName);
        gridAdapter.bindImagesData(images);
        folderWindow.dismiss();
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * The isRegistered check avoids an unregister error if detach runs without a matching
     * register.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
