/*
 * Collects a feedback report made of a category picked from a grid, a text description, a phone
 * number and up to four pictures, then submits it through the presenter. The submit button is
 * switched on and off by canPushUp, which re-runs after every text change, category tap and
 * picture add or delete. Pictures come from the PictureSelector gallery once the image permission
 * check passes. Back in onActivityResult, rotated images are rewritten on a worker thread, and the
 * pictures are then appended to mList on the main thread. Submitting with pictures uploads them
 * first, and getImgSucc sends the feedback with the returned strings; with no pictures it sends at
 * once, and getSucce shows a toast and closes the screen.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.ImageUtils;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.main.adapter.PublishPicAdapter;
import com.brameria.haiwainet.ui.mine.adapter.GrideQuestionAdapter;
import com.brameria.haiwainet.ui.mine.bean.QuestionClassBean;
import com.brameria.haiwainet.ui.mine.model.UserDetailsModel;
import com.brameria.haiwainet.ui.mine.modelimpl.UserDetailsImpl;
import com.brameria.haiwainet.ui.mine.presenter.UserDetailsPresenter;
import com.brameria.haiwainet.ui.mine.view.UserDetailsView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.bottomsheetbehavior.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own UserDetailsView, so the presenter's callbacks getQuestion, getImgSucc and
 * getSucce drive the flow; getSucc and modifySucc have empty bodies here.
 */
public class FeedbackActivity extends BaseActivity<UserDetailsModel, UserDetailsView, UserDetailsPresenter> implements UserDetailsView, View.OnClickListener {
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.tv_suggestion_num)
    TextView tvSuggestionNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.gride_question)
    ShowGridView grideQuestion;
    @BindView(R.id.grid_pic)
    ShowGridView gridPic;
    @BindView(R.id.tv_pic_num)
    TextView tvPicNum;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private PublishPicAdapter adapter;
    /**
     * Pictures currently chosen, in display order; capped at four by the gallery's maxSelectNum,
     * and every change here is followed by notifyDataSetChanged so the grid matches.
     */
    private List<LocalMedia> mList;
    /**
     * Strings returned by the picture upload, passed to getCoupleBack; stays empty until an upload
     * succeeds.
     */
    private List<String> imageList = new ArrayList<>();
    private GrideQuestionAdapter grideQuestionadapter;
    /**
     * Null until a category is tapped; both canPushUp and createPublish require it, so nothing can
     * be sent without a category.
     */
    private QuestionClassBean questionBean;
    /**
     * Read from the gallery result extra with a default of true, and passed to putImage on submit.
     */
    private Boolean isCompress = true;

    /**
     * Passed to checkPermissionImage and matched in onRequestPermissionsResult, where a full grant
     * re-enters getpicture.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * 全部的权限请求
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_mine_feedback);
        showMusicControl();
    }

    @Override
    public UserDetailsModel createModel() {
        return new UserDetailsImpl();
    }

    @Override
    public UserDetailsPresenter createPresenter() {
        return new UserDetailsPresenter();
    }

    @Override
    public void initView() {
        setFont();
        initPicAdapter();
        initLisnter();
    }

    private void setFont() {
        StringUtil.setTypeFaceBold(tvTitle, this);
        StringUtil.setTypeFaceBold(tvQuestion, this);
        StringUtil.setTypeFaceBold(tvDesc, this);
        StringUtil.setTypeFaceBold(tvPicNum, this);
        StringUtil.setTypeFaceBold(tvPhone, this);
    }

    @Override
    public void dealLogicAfterInits() {
        // Requests the category list with key "feedbackType" and 1; the answer arrives in
        // getQuestion, which builds the category grid.
        getPresenter().getQuestion("feedbackType", 1);
    }

    @OnClick({R.id.tv_next, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submit();
                break;
        }
    }

    private void initPicAdapter() {
        LogUtils.d("mList init");
        mList = new ArrayList<LocalMedia>();
//创建一个适配器
        adapter = new PublishPicAdapter(this, mList, 4, 4);
        gridPic.setAdapter(adapter);
        adapter.setMyCallback(new PublishPicAdapter.MyCallback() {
            @Override
            public void del(int pos, String path) {
                // pos is supplied by the adapter for the tapped picture; the label is rebuilt from
                // the new size, so three pictures minus one reads 2/4.
                mList.remove(pos);
                LogUtils.d("mList remove");
                canPushUp();
                adapter.notifyDataSetChanged();
                tvPicNum.setText("上传图片（" + mList.size() + "/4）");

            }

            @Override
            public void add() {
                getpicture();
            }
        });
    }

    private void getpicture() {

        // The gallery opens only when the check passes; a grant reported later under
        // PERMISSION_REQUEST_CODE calls this method again.
        if (PermissionUtils.checkPermissionImage(this, PERMISSION_REQUEST_CODE)) {
            // 进入相册
            // 按日夜模式设置相册皮肤
            if (mPreference != null && mPreference.getDayNightMode() == 1) {
                Utils.setDayNight(true);
            } else {
                Utils.setDayNight(false);
            }
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(4 - mList.size())// 最大图片选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .compress(true)// 是否压缩
                    .selectionMode(2)// 多选
                    .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                    .forResult(188);//结果回调onActivityResult code
        }
    }

    private void canPushUp() {
        // Pictures are optional; the button is enabled only with a chosen category and both text
        // fields non-empty, and its background is swapped to match.
        if (questionBean == null || etSuggestion.getText().toString().isEmpty() || etPhone.getText().toString().isEmpty()) {
            tvNext.setEnabled(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.shape2_d8d8d8));
        } else {
            tvNext.setEnabled(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.first_time_tag_bg));
        }
    }

    private void initLisnter() {
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String suggestionStr = editable.toString();
                if (suggestionStr == null) {
                    tvSuggestionNum.setText("0");
                } else {
                    // The counter shows the character count of the description, so typing "hello"
                    // shows 5.
                    tvSuggestionNum.setText(suggestionStr.length() + "");
                }
                canPushUp();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canPushUp();
            }
        });

    }

    private void submit() {
        // Disabled before any request, so a repeated tap cannot start a second upload or send
        // while one is in flight.
        tvNext.setEnabled(false);
        // With pictures the send waits for getImgSucc; without them createPublish runs directly
        // with whatever imageList holds.
        if (mList == null || mList.size() <= 0) {
            createPublish();
        } else {
            getPresenter().putImage(imgToString(), isCompress);
        }
    }

    /**
     * Builds an array of local file paths in mList order, e.g. two pictures give a two-element
     * array for putImage.
     */
    public String[] imgToString() {
        String[] arrStr = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            arrStr[i] = mList.get(i).getPath();
        }
        return arrStr;
    }

    private void createPublish() {
        // Without a category nothing is sent, which also keeps getDicKey from being called on
        // null.
        if (questionBean == null) {
            return;
        }
        // Both fields are trimmed before sending, while canPushUp checks them untrimmed.
        String content = etSuggestion.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        getPresenter().getCoupleBack(content, mobile, imageList, questionBean.getDicKey(), questionBean.getDicValue());
    }

    @Override
    public void getSucc(LoginBean baseResponse) {

    }

    @Override
    public void getSucce(BaseResponse baseResponse) {
        ToastUtil.showLong("反馈已提交成功");
        finish();
    }

    @Override
    public void getImgSucc(List<String> baseResponse) {
        // Cleared first so that a repeated upload replaces the earlier strings instead of adding
        // to them.
        imageList.clear();
        imageList.addAll(baseResponse);
        createPublish();
    }

    @Override
    public void getQuestion(final List<QuestionClassBean> baseResponse) {
        initQuestionAdapter(baseResponse);
    }

    private void initQuestionAdapter(final List<QuestionClassBean> baseResponse) {
        // Each response builds a fresh adapter, and the click listener below reads the list passed
        // in with that response.
        grideQuestionadapter = new GrideQuestionAdapter(this, baseResponse);
        grideQuestion.setAdapter(grideQuestionadapter);

        grideQuestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index selects both the bean to send and the highlighted cell, then
                // the submit state is rechecked.
                questionBean = baseResponse.get(i);
                grideQuestionadapter.setPosition(i);
                canPushUp();
            }
        });

    }

    @Override
    public void modifySucc(LoginBean baseResponse) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog instance is released before any result is handled.
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // 全部授权后才打开相册
                boolean verifyPermissions = true;
                // A single denial keeps the gallery closed; an empty grantResults leaves
                // verifyPermissions true and opens it.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        verifyPermissions = false;
                        break;
                    }
                }
                if (verifyPermissions) {
                    getpicture();
                }
                break;
            case ALL_PERMISSION_REQUEST_CODE: {
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("mList=回调=" + mList.size());
// 图片选择结果回调
        if (requestCode == 188 && data != null) {

            isCompress = data.getBooleanExtra("pictureTvImgNum_IsSelected", true);
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            resolveRotate(selectList);
        }
        // Returning with RESULT_OK under ALL_PERMISSION_REQUEST_CODE reopens the gallery.
        if (requestCode == ALL_PERMISSION_REQUEST_CODE && resultCode == RESULT_OK) {
            getpicture();
        }
    }

    /**
     * 处理旋转
     *
     * @param selectList
     */
    private void resolveRotate(final List<LocalMedia> selectList) {
        // 批量选择完之后 遍历选中的之后处理了 解析旋转角度 并且再次路径存储
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty selection skips the rotation loop and the main-thread refresh.
                if (selectList != null && selectList.size() > 0) {
                    for (LocalMedia localMedia : selectList) {
                        // Pictures with degree 0 keep their path; any other angle is rewritten
                        // into the "haike" folder under external storage, and the LocalMedia path
                        // is switched to the rewritten file.
                        int degree = ImageUtils.readPictureDegree(localMedia.getPath());
                        if (degree != 0) {
                            String path = Environment.getExternalStorageDirectory() + "/" + "haike";
                            File folder = new File(path);
                            if (!folder.exists()) {
                                // mkdirs also creates any missing parent folders.
                                folder.mkdirs();
                            }
                            String retPath = ImageUtils.rotaingImageView(degree, localMedia.getPath(), path);
                            localMedia.setPath(retPath);
                        }
                    }
                    // 成功之后回到主线程显示界面
                    FeedbackActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Pictures are added only after every rotation is done, so mList never
                            // holds a path that is still being rewritten, and on the main thread,
                            // where the grid reads mList and a delete changes it.
                            mList.addAll(selectList);
                            canPushUp();
                            // The count reflects the appended pictures, e.g. one kept plus two
                            // picked reads 3/4.
                            tvPicNum.setText("上传图片（" + mList.size() + "/4）");
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the picker library's origin setting through its static Utils when this screen is
        // destroyed.
        Utils.setIsOrigin(false);
    }

}
