/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, address,
 * signature and study-abroad status. initView wires the click handlers and the gender picker, then
 * dealLogicAfterInits asks the presenter for user details, and getSucc fills the views and keeps
 * each loaded value in a str* baseline field. Each editor (sub-activity, picker or gallery) writes
 * its result into a TextView and sets an isModify* flag by comparing it with the baseline, and
 * setModify enables the save button when any flag is set. Saving builds a LoginBean from the
 * current view texts and passes it to updateUserInfo; modifySucc merges stored user data into the
 * reply, saves it and closes the screen. EventBus events reload the details or replace the
 * study-abroad block.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.AbroadStudyBean;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.mine.bean.QuestionClassBean;
import com.brameria.haiwainet.ui.mine.model.UserDetailsModel;
import com.brameria.haiwainet.ui.mine.modelimpl.UserDetailsImpl;
import com.brameria.haiwainet.ui.mine.presenter.UserDetailsPresenter;
import com.brameria.haiwainet.ui.mine.view.UserDetailsView;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.utils.timepicker.OptionsPickerView;
import com.brameria.haiwainet.ui.utils.timepicker.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseActivity<UserDetailsModel, UserDetailsView, UserDetailsPresenter> implements UserDetailsView, View.OnClickListener {

    private LinearLayout ll_sex;
    private CircleImageView ivAvatar;
    private RelativeLayout rel_header;
    private RelativeLayout rl_nickname;
    private TextView tv_nickname;
    private RelativeLayout rl_nicksex;
    private RelativeLayout rl_address;
    private TextView tv_sex;
    private TextView tv_birthday;
    private TextView tv_address_co;
    private MyPopWindow popWindow;
    private List<String> sexList;    //性别
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;   //生日
    private LinearLayout ll_signature;      //签名
    private TextView tv_signature;
    private TextView tv_audit;
    private RelativeLayout rl_birthday;
    private LinearLayout lins_status;
    private TextView tv_liuxue_status;
    private TextView tv_country;
    private TextView tv_school;
    private TextView tv_save;

    /**
     * Request codes for the signature and nickname sub-activities; their results are matched in
     * onActivityResult together with the custom result codes 200 and 202, not RESULT_OK.
     */
    private int RequestCodeSignature = 2;
    private int RequestCodeNickname = 3;
    /**
     * Initialised true and never changed in this class, so every editor click it guards goes
     * through.
     */
    private boolean flag = true;
    /**
     * Epoch milliseconds of the last birthday picked, as a string, written as a side effect of
     * getTimes; it stays null until the picker is used, so getLoginBean then leaves the birthday
     * out.
     */
    private String birthday;

    /**
     * Baselines captured in getSucc; each edit is compared against them to decide whether its
     * field counts as modified.
     */
    private String strNickname;
    private String strSex;
    private String strAddress;
    private String strBirthday;
    private String strSignature;
    /**
     * Per-field modified flags; setModify ORs them to decide whether saving is allowed.
     */
    private boolean isModifyNickname;
    private boolean isModifySignature;
    private boolean isModifySex;
    private boolean isModifyBirthday;
    private boolean isModifyAddress;
    /**
     * Starts as the server icon URL from getSucc, is replaced by the uploaded URL in getImgSucc,
     * and is sent as the icon on save.
     */
    private String topAvatarUrl;
    private String cityName;
    private String provinceName;
    private String countryName;
    private String countryId;


    /**
     * Passed to the image permission check and matched in onRequestPermissionsResult so the
     * gallery is reopened after the grant.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;
    /**
     * Read from the picker result extra, defaulting to true when the extra is absent.
     */
    private Boolean isCompress = true;

    /**
     * Request code for CountryActivity; its result sets the address text.
     */
    private static final int REQUEST_COUNTRY = 0;

    /**
     * Study-abroad data set by setAbroadStudyStatus, or created empty when the edit button is
     * tapped, and attached to the save request when not null.
     */
    private AbroadStudyBean abroadStudyBean;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_mine_myinfo);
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
        // Registration lets onMessage receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        showMusicControl();
        ll_sex = findViewById(R.id.ll_sex);   //性别
        ivAvatar = findViewById(R.id.iv_avatar);
        rel_header = findViewById(R.id.rel_header);   //设置头像
        rel_header.setOnClickListener(this);
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_nickname.setOnClickListener(this);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_audit = findViewById(R.id.tv_audit);
        rl_nicksex = findViewById(R.id.rl_nicksex);
        rl_nicksex.setOnClickListener(this);
        tv_sex = findViewById(R.id.tv_sex);
        rl_birthday = findViewById(R.id.rl_birthday);
        rl_birthday.setOnClickListener(this);
        tv_birthday = findViewById(R.id.tv_birthday);
        rl_address = findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        tv_address_co = findViewById(R.id.tv_address_co);
        rl_nicksex = findViewById(R.id.rl_nicksex);
        rl_nicksex.setOnClickListener(this);
        ll_signature = findViewById(R.id.ll_signature);
        ll_signature.setOnClickListener(this);
        tv_signature = findViewById(R.id.tv_signature);
        tv_signature.setOnClickListener(this);
        lins_status = findViewById(R.id.lins_status);
        tv_liuxue_status = findViewById(R.id.tv_liuxue_status);
        tv_country = findViewById(R.id.tv_country);
        tv_school = findViewById(R.id.tv_school);
        //性别
        sexList = new ArrayList<>();
        // Picker positions map to these strings, index 0 male and index 1 female; getLoginBean
        // sends "f" for the female string and "m" for anything else, so the order and text must
        // stay in step.
        sexList.add("男");
        sexList.add("女");
        StringUtil.setTypeFaceBold((TextView) findViewById(R.id.tv_edit), this);
        findViewById(com.aliyun.svideo.record.R.id.iv_back).setOnClickListener(this);
        tv_save = findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        findViewById(R.id.tv_edit_study).setOnClickListener(this);

        //设置选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                tv_sex.setText(sexList.get(options1));
                // A change counts when there was no baseline and a value is chosen, or the choice
                // differs from the baseline; e.g. loaded 男 then picking 女 sets the flag, picking 男
                // again clears it.
                if ((TextUtils.isEmpty(strSex)
                        && !TextUtils.isEmpty(sexList.get(options1)))
                        || (!TextUtils.isEmpty(strSex) && !strSex.equals(sexList.get(options1)))) {
                    isModifySex = true;
                } else
                    isModifySex = false;
                setModify();
            }
        })
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(sexList);

    }

    @Override
    public void dealLogicAfterInits() {
        // Uses the stored user's media id, or an empty string when no user is stored; the reply
        // arrives in getSucc.
        getPresenter().getUserDetails(UserData.getUserInfo() != null ? UserData.getUserInfo().getMediaId() : "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.aliyun.svideo.record.R.id.iv_back:   //返回
                finish();
                break;
            case R.id.ll_signature:
            case R.id.tv_signature:
                // Passes the current text as the "signature" extra; the edited value comes back in
                // onActivityResult under result code 200.
                if (flag) {
                    String signature = tv_signature.getText().toString();
                    Intent intent = new Intent(this, SignatureActivity.class);
                    intent.putExtra("signature", signature);
                    startActivityForResult(intent, RequestCodeSignature);
                }
                break;
            case R.id.rel_header:   //设置头像
                if (flag) {
                    getpicture();
                }
                break;

            case R.id.rl_address:   //居住地址
                if (flag) {
                    Bundle bundle = new Bundle();
                    // Opens the country/region chooser in location mode; the chosen names come
                    // back under REQUEST_COUNTRY.
                    bundle.putBoolean("is_from_recommend", false);
                    bundle.putBoolean("is_location", true);
                    UIManager.turnToActForresult(MyInfoActivity.this, CountryActivity.class, REQUEST_COUNTRY, bundle);
                }
                break;
            case R.id.rl_birthday:  // 生日
                if (flag) {
                    // The time picker is built lazily on the first tap and reused afterwards.
                    if (pvTime == null) {
                        initTimePicker();
                    }
                    String tv_time = tv_birthday.getText().toString();
                    if (TextUtils.isEmpty(tv_time)) {
                        pvTime.setEmpty(true);
                    } else {
                        pvTime.setEmpty(false);
                        // The birthday text is in yyyy.MM.dd form and is split on a literal dot
                        // (escaped for the regex); e.g. "1995.07.03" gives year 1995, month (7 -
                        // 1) % 12 = 6 (zero-based July) and day 3.
                        String[] strings = tv_time.split("\\.");
                        if (strings.length > 0) {
                            int year = Integer.valueOf(strings[0]);
                            int mouth = (Integer.valueOf(strings[1]) - 1) % 12;
                            int day = Integer.valueOf(strings[2]);
                            pvTime.setSelectDate(year, mouth, day);
                        }
                    }
                    pvTime.show();
                }
                break;
            case R.id.rl_nickname:  //昵称
                if (flag) {
                    // The nickname comes back from PetNameActivity under result code 202 in the
                    // "pet_name" extra.
                    String nikeName = tv_nickname.getText().toString();
                    Intent intent = new Intent(this, PetNameActivity.class);
                    intent.putExtra("name", nikeName);
                    startActivityForResult(intent, RequestCodeNickname);
                }
                break;
            case R.id.rl_nicksex:
                if (flag) {
                    String sex = tv_sex.getText().toString().trim();
                    // The placeholder text 待完善 puts the picker into its empty state; otherwise
                    // indexOf preselects the current value, e.g. 女 selects position 1.
                    if (sex.equals("待完善")) {
                        pvOptions.setEmpty(true);
                    } else {
                        pvOptions.setEmpty(false);
                    }
                    pvOptions.setSelectOptions(sexList.indexOf(sex));
                    pvOptions.show();
                }
                break;
            case R.id.tv_edit_study: {
                // With no loaded status an empty bean is created and kept, so the next save also
                // attaches it.
                if (abroadStudyBean == null) {
                    abroadStudyBean = new AbroadStudyBean();
                }
                TransitIntent.intentAbroadStuddy(abroadStudyBean);
                break;
            }
            case R.id.tv_save:
                // The request is built from what the views show now, not from the baselines, plus
                // topAvatarUrl and the birthday milliseconds; success arrives in modifySucc.
                getPresenter().updateUserInfo(getLoginBean(tv_nickname.getText().toString(),
                        tv_sex.getText().toString(), topAvatarUrl, tv_address_co.getText().toString()
                        , tv_signature.getText().toString(), birthday));
                break;
        }
    }

    /**
     * 图片选择
     */
    private void getpicture() {
        // When the check fails, the picker is reopened from onRequestPermissionsResult once every
        // result for PERMISSION_REQUEST_CODE is granted.
        if (PermissionUtils.checkPermissionImage(this, PERMISSION_REQUEST_CODE)) {
            // The gallery's night theme follows the app preference, on only when the mode is 1.
            if (mPreference != null && mPreference.getDayNightMode() == 1) {
                com.luck.picture.lib.widget.bottomsheetbehavior.Utils.setDayNight(true);
            } else {
                com.luck.picture.lib.widget.bottomsheetbehavior.Utils.setDayNight(false);
            }

            // Single image, square crop with a circular dimmed overlay, compressed; the result
            // returns under request code 188.
            PictureSelector.create(MyInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(4)
                    .enableCrop(true)
                    .compress(true)
                    .circleDimmedLayer(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .selectionMode(1)
                    .theme(R.style.picture_white_style)
                    .forResult(188);
        }
    }

    /**
     * 图片选择
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled by this switch; the other editors are checked
        // separately below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    isCompress = data.getBooleanExtra("pictureTvImgNum_IsSelected", true);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList != null && selectList.size() > 0) {
                        //用于展示图片预览
                        Glide.with(MyInfoActivity.this).load("file://" + selectList.get(0).getCompressPath()).into(ivAvatar);
                        // Only a cropped selection is shown from its cut path and uploaded;
                        // putImage sends the compressed path, which follows cropping, and the URL
                        // arrives in getImgSucc.
                        if (selectList.get(0) != null) {
                            if (selectList.get(0).isCut()) {
                                GlideUtil.showSdImage(selectList.get(0).getCutPath(), ivAvatar);

                                //用于上传图片
                                String[] cutPath = new String[1];
                                cutPath[0] = selectList.get(0).getCompressPath();
                                getPresenter().putImage(cutPath, true);
                            }
                        }
                    }
                    break;
                // Result for the all-permissions request code simply reopens the gallery.
                case ALL_PERMISSION_REQUEST_CODE:
                    getpicture();
                    break;

            }
        }

        // A province name takes priority over a country name; with a city the text becomes
        // "Province·City", e.g. "A" and "B" give "A·B", otherwise only the province is shown.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COUNTRY) {
            if (null != data && null != data.getStringExtra("provinceName")) {
                provinceName = data.getStringExtra("provinceName");
                if (TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                    tv_address_co.setText(provinceName);
                } else {
                    tv_address_co.setText(provinceName + "·" + data.getStringExtra("cityName"));
                }

            } else if (null != data && null != data.getStringExtra("countryName")) {
                countryName = TextUtils.isEmpty(data.getStringExtra("countryName")) ? "" : data.getStringExtra("countryName");
                tv_address_co.setText(countryName);
            }

            // Same change rule as the other fields, applied to the trimmed address text against
            // strAddress.
            String address = tv_address_co.getText().toString().trim();
            if ((!TextUtils.isEmpty(strAddress)
                    && !strAddress.equals(address)) || (TextUtils.isEmpty(strAddress) && !TextUtils.isEmpty(address))) {
                isModifyAddress = true;
            } else
                isModifyAddress = false;
            setModify();
        }

        // The modified flag is computed before setSignature, which keeps the old text when the
        // returned value is empty.
        if (requestCode == RequestCodeSignature && resultCode == 200) {  //签名
            String sign = (String) data.getExtras().get("result");
            if ((TextUtils.isEmpty(strSignature)
                    && !TextUtils.isEmpty(sign))
                    || (!TextUtils.isEmpty(strSignature)
                    && !strSignature.equals(sign))) {
                isModifySignature = true;
            } else
                isModifySignature = false;
            setModify();
            setSignature(sign);
        }
        // Nickname result: the flag uses the same empty-or-different rule against strNickname
        // before the text is replaced.
        if (requestCode == RequestCodeNickname && resultCode == 202) {  //昵称
            String PetName = (String) data.getExtras().get("pet_name");
            if ((TextUtils.isEmpty(strNickname)
                    && !TextUtils.isEmpty(PetName))
                    || (!TextUtils.isEmpty(strNickname)
                    && !strNickname.equals(PetName))) {
                isModifyNickname = true;
            } else
                isModifyNickname = false;
            setModify();
            tv_nickname.setText(PetName);
        }
    }

    /**
     * 作者签名
     *
     * @param result
     */
    private void setSignature(String result) {
        // The text is measured with the TextView's own paint at the screen width minus 90dp; if it
        // wraps past one line it is left-aligned, otherwise right-aligned.
        String name = StringUtil.setStrText(result);
        SpannableStringBuilder textSpan = new SpannableStringBuilder(name);
        StaticLayout layout_signature = new StaticLayout(textSpan.toString(), tv_signature.getPaint(),
                ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 30 + 60),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        if (layout_signature.getLineCount() > 1) {
            tv_signature.setGravity(Gravity.LEFT);
        } else {
            tv_signature.setGravity(Gravity.RIGHT);
        }
        // An empty result changes only the gravity and keeps whatever text was shown before.
        if (!TextUtils.isEmpty(result)) {
            tv_signature.setText(result);
        }
    }

    /**
     * Runs on the main thread; code 1031 reloads the user details and code 1000002 carries an
     * AbroadStudyBean to display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (null != messageEvent) {
            if (messageEvent.getCode() == 1031) {
                getPresenter().getUserDetails(UserData.getUserInfo() != null ? UserData.getUserInfo().getMediaId() : "");
            } else if (messageEvent.getCode() == 1000002) {
                setAbroadStudyStatus((AbroadStudyBean) messageEvent.getData());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void getQuestion(List<QuestionClassBean> baseResponse) {

    }

    @Override
    public void getSucc(LoginBean respone) {
        if (null != respone) {
            //状态
            if (!TextUtils.isEmpty(respone.getIsModIcon()) && respone.getIsModIcon().equals("1")) {
                tv_audit.setVisibility(View.VISIBLE);
                tv_audit.setText("待审核");
            }
            if (!TextUtils.isEmpty(respone.getIcon())) {
                GlideUtil.showHkImage(respone.getIcon(), ivAvatar);
                // Kept so an untouched avatar is sent back unchanged on save.
                topAvatarUrl = respone.getIcon();
            }
            if (!TextUtils.isEmpty(respone.getMediaName())) {
                strNickname = respone.getMediaName();
                tv_nickname.setText(strNickname);
            }

            // "f" shows female; any other value, including an empty one, shows male, and the
            // baseline is read back from the view so it matches the picker strings.
            if (!TextUtils.isEmpty(respone.getGender())) {
                if ("f".equals(respone.getGender())) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText("男");
                }
            } else {
                tv_sex.setText("男");
            }
            strSex = tv_sex.getText().toString().trim();

            // The address baseline is an empty string, never null, when the server has no address.
            String strCountry = "";
            if (!TextUtils.isEmpty(respone.getAddress())) {
                strCountry = strCountry + respone.getAddress();
            }
            strAddress = strCountry;
            tv_address_co.setText(strCountry);

            // The server birthday is a millisecond string formatted to yyyy.MM.dd; the baseline is
            // read from the view so it matches the format getTimes produces.
            if (!TextUtils.isEmpty(respone.getBirthday())) {
                long times = Long.parseLong(respone.getBirthday());
                tv_birthday.setText(getDateToString(times));
            }
            strBirthday = tv_birthday.getText().toString().trim();

            // The baseline may be null; the comparisons use TextUtils.isEmpty, so null and empty
            // count the same.
            String signature = respone.getAboutAuthor();
            strSignature = signature;
            setSignature(signature);

            setAbroadStudyStatus(respone.getSchool());
        }
    }

    private void setAbroadStudyStatus(AbroadStudyBean bean) {
        // Without a bean or a stage code the block is hidden and the field is left as it was, so
        // an earlier bean is kept.
        if (bean == null || !StringUtil.isNotNull(bean.getStageCode())) {
            lins_status.setVisibility(View.GONE);
            return;
        }
        this.abroadStudyBean = bean;
        lins_status.setVisibility(View.VISIBLE);
        if (abroadStudyBean != null) {
            tv_liuxue_status.setText(StringUtil.setStrText(abroadStudyBean.getStageName()));
            tv_country.setText(StringUtil.setStrText(abroadStudyBean.getCountryName()));
            tv_school.setText(StringUtil.setStrText(abroadStudyBean.getSchoolName()));
        }
    }

    @Override
    public void getSucce(BaseResponse respone) {

    }

    @Override
    public void modifySucc(LoginBean respone) {
        // Icon, name and signature are copied from the stored user info and the token from the
        // stored UGC login into the reply before it is saved; with no stored user nothing is saved
        // and the screen stays open.
        if (UserData.getUserInfo() != null) {
            respone.setIcon(StringUtil.setStrText(UserData.getUserInfo().getIcon()));
            respone.setMediaName(StringUtil.setStrText(UserData.getUserInfo().getName()));
            respone.setAboutAuthor(StringUtil.setStrText(UserData.getUserInfo().getSignature()));
            if (null != UserData.getUgcLoginInfo().getTokenInfo()) {
                respone.setTokenInfo(UserData.getUgcLoginInfo().getTokenInfo());
            }
            UserData.setUgcLoginInfo(respone);
            ToastUtil.showShort("提交成功，等待审核");
            finish();
        }
    }

    @Override
    public void getImgSucc(List<String> imgUrl) {
        // Takes the first uploaded URL and enables save directly without setting a modified flag,
        // so a later setModify with all flags false disables it again.
        topAvatarUrl = imgUrl.get(0);
        tv_audit.setVisibility(View.VISIBLE);
        tv_audit.setText("待审核");

        tv_save.setBackground(getResources().getDrawable(R.drawable.bg_save_gr));
        tv_save.setClickable(true);
    }

    /**
     * Only non-empty values are set, so empty fields are left unset in the request; gender text is
     * mapped to "f" or "m".
     */
    private LoginBean getLoginBean(String nick, String sex, String icon, String address, String signature, String birthday) {
        LoginBean request = new LoginBean();
        if (!TextUtils.isEmpty(nick)) {
            request.setMediaName(nick);
        }

        if (!TextUtils.isEmpty(signature)) {
            request.setAboutAuthor(signature);
        }

        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("女")) {
                request.setGender("f");
            } else {
                request.setGender("m");
            }
        }

        if (!TextUtils.isEmpty(icon)) {
            request.setIcon(icon);
        }

        if (!TextUtils.isEmpty(address)) {
            request.setAddress(address);
        }
        if (!TextUtils.isEmpty(birthday)) {
            request.setBirthday(birthday);
        }

        // Coordinates are added only when the location utility returns a location.
        Location location = UNBDLocationUtil.getInstance().getLocations(this);
        if (null != location) {
            request.setLongitude(String.valueOf(location.getLongitude()));
            request.setLatitude(String.valueOf(location.getLatitude()));
        }
        if (null != abroadStudyBean) {
            request.setSchool(abroadStudyBean);
        }
        return request;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog instance is released on every permission result, whatever the
        // request code.
        PermissonDialog.releaseInstance();
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isAllPermission = true;
            // Any denied entry stops the retry; an empty results array leaves the flag true, so
            // the gallery reopens.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllPermission = false;
                    break;
                }
            }
            if (isAllPermission) {
                getpicture();
            }

            return;
        }
    }

    private void initTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DATE);
        startDate.set(year - 100, 1, 1);
        // Month index 11 is December, so any date up to 31 December of the current year can be
        // chosen.
        endDate.set(year, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTimes both formats the date and stores its milliseconds in birthday; the
                // compare then uses the same rule as the other fields against strBirthday.
                tv_birthday.setText(getTimes(date));
                if ((TextUtils.isEmpty(strBirthday)
                        && !TextUtils.isEmpty(getTimes(date)))
                        || (!TextUtils.isEmpty(strBirthday)
                        && !strBirthday.equals(getTimes(date)))) {
                    isModifyBirthday = true;
                } else
                    isModifyBirthday = false;
                setModify();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xff444444)
                .setContentSize(19)
                .setOutSideCancelable(false)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();

    }

    private String getTimes(Date date) {
        // Side effect: every call overwrites birthday with the date's epoch milliseconds; e.g. 3
        // July 1995 returns "1995.07.03".
        birthday = String.valueOf(date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    /**
     * 时间戳转日期
     *
     * @param milSecond
     * @return
     */
    public static String getDateToString(long milSecond) {
        // Formats in the device's default time zone, the same form getTimes returns, so loaded and
        // picked birthdays compare equal.
        Date date = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }

    private void setModify() {
        // Save is enabled while at least one field differs from its baseline and disabled when
        // none do.
        if (isModifyNickname
                || isModifySignature
                || isModifySex
                || isModifyBirthday
                || isModifyAddress) {
            tv_save.setBackground(getResources().getDrawable(R.drawable.bg_save_gr));
            tv_save.setClickable(true);
        } else {
            tv_save.setBackground(getResources().getDrawable(R.drawable.bg_save_back));
            tv_save.setClickable(false);
        }
    }
}
