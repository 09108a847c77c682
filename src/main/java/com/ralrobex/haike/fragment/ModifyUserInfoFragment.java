/*
 * Edits one account field inside UserActivity, chosen by the "type" argument. Email, nickname and
 * password use text fields and a commit button, gender uses three tappable rows, and province uses
 * a single-choice list. onCreateView shows only the controls for that type; gender and province
 * taps send at once, while the text types go through commit, which checks the input first. Every
 * change goes through update, which posts the key and value with the cached user's credentials.
 * When the server reports errorCode 0, update copies the value into App's cached UserInfo, shows a
 * toast and returns to the previous screen.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;

import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改 性别,  密码... 等.
 */
public class ModifyUserInfoFragment extends BaseFragment {

    /**
     * The hosting UserActivity, cast in onCreate; it supplies the title, the stored password
     * checked by commit, and goBack after a reply.
     */
    private UserActivity parent;
    private EditText et_common;
    private Button btn_commit;
    /**
     * Stays -1 until onCreate reads the "type" argument; onCreateView, onResume and commit all
     * branch on it.
     */
    private int type = -1;

    private ListView lv_province;
    private EditText et_new_pwd;
    private EditText et_new_comfirm_pwd;
    private TextView tv_gender_male;
    private TextView tv_gender_secret;
    private TextView tv_gender_female;
    private LinearLayout lay_edit_area;
    private LinearLayout lay_modify_gender;
    /**
     * Order matters because the tapped row's index selects the string sent as the "address" value.
     */
    private String[] province = {
            "北京市", "天津市", "上海市", "重庆市", "黑龙江省", "吉林省", "辽宁省", "河北省", "河南省", "山东省",
            "江苏省", "山西省", "陕西省", "甘肃省", "四川省", "青海省", "湖南省", "湖北省", "江西省", "安徽省",
            "浙江省", "福建省", "广东省", "贵州省", "云南省", "海南省", "广西壮族自治区", "内蒙古自治区",
            "新疆维吾尔族自治区", "宁夏回族自治区", "西藏自治区", "香港特别行政区", "澳门特别行政区", "海外"
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, so it does not stay over the next
        // screen.
        CommonUtils.hideKeyBoard(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (UserActivity) getActivity();
        parent.setTitle("账号编辑");
        // Arguments must be set; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        MyLog.i("wmm", "type" + type);
    }

    @Override
    public void onResume() {
        super.onResume();

        UserInfo userInfo = App.getInstance().getUserInfo();
        // Only the gender screen marks the current value. "男" ticks the male row, "女" the female
        // row, and any other value, including null, ticks the undisclosed row.
        if (userInfo != null && type == UserActivity.TYPE_MODIFY_GENDER) {
            if ("男".equals(userInfo.gender)) {
                tv_gender_male.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
            } else if ("女".equals(userInfo.gender)) {
                tv_gender_female.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
            } else {
                tv_gender_secret.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
            }
        }
    }

    private int provincePos = -1;
    /**
     * Holds the label of the last tapped gender row; onClick and update's success branch copy this
     * label, not the numeric code, into the cached user.
     */
    String gender = "保密";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_modify_info, container,
                false);
        lay_edit_area = (LinearLayout) view.findViewById(R.id.lay_edit_area);
        lay_modify_gender = (LinearLayout) view.findViewById(R.id.lay_modify_gender);
        lv_province = (ListView) view.findViewById(R.id.lv_province);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        et_common = (EditText) view.findViewById(R.id.et_common);
        et_new_pwd = (EditText) view.findViewById(R.id.et_new_pwd);
        et_new_comfirm_pwd = (EditText) view
                .findViewById(R.id.et_new_comfirm_pwd);
        tv_gender_female = (TextView) view.findViewById(R.id.tv_gender_female);
        tv_gender_male = (TextView) view.findViewById(R.id.tv_gender_male);
        tv_gender_secret = (TextView) view.findViewById(R.id.tv_gender_secret);

        tv_gender_female.setOnClickListener(this);
        tv_gender_male.setOnClickListener(this);
        tv_gender_secret.setOnClickListener(this);

        btn_commit.setOnClickListener(this);
        // Types not matched here keep the layout's default visibility and input settings.
        if (type == UserActivity.TYPE_MODIFY_EMAIL) {
            et_common.setHint(getString(R.string.input_email));
            et_common.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type == UserActivity.TYPE_MODIFY_NICKNAME) {
            et_common.setInputType(InputType.TYPE_CLASS_TEXT);
            et_common.setHint(getString(R.string.input_nickname));
        } else if (type == UserActivity.TYPE_MODIFY_PWD) {
            // For a password change the common field takes the old password, and the two extra
            // fields take the new one and its confirmation.
            et_common.setHint(getString(R.string.input_old_password));
            et_new_pwd.setVisibility(View.VISIBLE);
            et_new_comfirm_pwd.setVisibility(View.VISIBLE);
        } else if (type == UserActivity.TYPE_MODIFY_GENDER) {
            // Gender uses only the three rows, so the text area and the province list are hidden.
            lay_edit_area.setVisibility(View.GONE);
            lv_province.setVisibility(View.GONE);
            lay_modify_gender.setVisibility(View.VISIBLE);
        } else if (type == UserActivity.TYPE_MODIFY_PROVINCE) {
            lay_edit_area.setVisibility(View.GONE);
            lay_modify_gender.setVisibility(View.GONE);
            lv_province.setVisibility(View.VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(App.getInstance(), R.layout.item_province, Arrays.asList(province));
            lv_province.setAdapter(adapter);
            // Tapping a province sends it straight away; this type has no commit step.
            lv_province.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    App.getInstance().getUserInfo();

                    update("address", province[position]);

                }
            });
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each gender row maps to a label kept locally and a code sent to the server: male "1",
        // female "2", undisclosed "0".
        String genderType;
        switch (v.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.tv_gender_male:
                gender = "男";
                genderType = "1";
                // All three ticks are cleared first so only the tapped row ends up marked.
                initGender();
                tv_gender_male.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
                update("gender", genderType);
                break;
            case R.id.tv_gender_female:
                gender = "女";
                genderType = "2";
                initGender();
                tv_gender_female.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
                update("gender", genderType);
                break;
            case R.id.tv_gender_secret:
                gender = "保密";
                genderType = "0";
                initGender();
                tv_gender_secret.setCompoundDrawables(null, null, getDrawable(R.drawable.icon_right), null);
                update("gender", genderType);
                break;
        }
        UserInfo currentUser = App.getInstance().getUserInfo();
        // For every gender row click the cached user's gender is set at once, before the server
        // replies; commit clicks leave it alone.
        if (currentUser != null && v.getId() != R.id.btn_commit) {
            currentUser.gender = gender;
        }
    }

    /**
     * Sends the change with the cached user's username, password and email plus the given key and
     * value; the cached user must be non-null here.
     */
    private void update(final String key, final String value) {
        final UserInfo user = App.getInstance().getUserInfo();
        Api.updateUserInfo(user.username, user.password, key, value, user.email,
                new DefaultResponsehandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        MyLog.i("wmm", "response:" + response);
                        try {
                            // optInt gives 0 when "errorCode" is absent, so such a reply also
                            // counts as success.
                            if (response.optInt("errorCode") == 0) {
                                // The cached password changes only when the reply's "result" is
                                // "1". "realname" updates nickname, "address" updates province,
                                // and "gender" stores the label field rather than the code held in
                                // value.
                                if ("newpw".equals(key)
                                        && "1".equals(response
                                        .getString("result"))) {
                                    App.getInstance().getUserInfo().password = value;
                                } else if ("realname".equals(key)) {
                                    App.getInstance().getUserInfo().nickname = value;
                                } else if ("email".equals(key)) {
                                    App.getInstance().getUserInfo().email = value;
                                } else if ("gender".equals(key)) {
                                    App.getInstance().getUserInfo().gender = gender;
                                } else if ("address".equals(key)) {
                                    App.getInstance().getUserInfo().province = value;
                                }
                                shortToast("修改成功");
                            } else {
                                shortToast("修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every successful HTTP reply, whether or not the server
                        // accepted the change, and also after a JSONException.
                        parent.goBack();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Transport failures only show a toast and stay on this screen.
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                        shortToast("修改失败");
                    }
                });
    }

    private void initGender() {
        tv_gender_female.setCompoundDrawables(null, null, null, null);
        tv_gender_male.setCompoundDrawables(null, null, null, null);
        tv_gender_secret.setCompoundDrawables(null, null, null, null);
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the drawable is sized to its intrinsic
     * width and height first.
     */
    private Drawable getDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Reads the field for the current type and calls update; for gender and province types it only
     * hides the keyboard.
     */
    public void commit() {
        String newPwd = null;
        String oldPwd;
        switch (type) {
            case UserActivity.TYPE_MODIFY_NICKNAME:
                // Nickname and email are trimmed before sending; an empty result is still sent.
                final String nickname = et_common.getText().toString().trim();
                update("realname", nickname);
                break;
            case UserActivity.TYPE_MODIFY_PWD:
                oldPwd = et_common.getText().toString();
                newPwd = et_new_pwd.getText().toString();
                String confirmPwd = et_new_comfirm_pwd.getText().toString();
                // Example: new "abc" with confirmation "abd", or an empty new password, shows a
                // toast and returns before the old password is checked and without hiding the
                // keyboard.
                if (newPwd.length() == 0 || !newPwd.equals(confirmPwd)) {
                    shortToast("新密码为空或两次输入不一致");
                    return;
                }
                // The untrimmed old password is compared with UserActivity's stored copy; on a
                // mismatch nothing is sent.
                if (oldPwd.equals(parent.userInfo.password)) {
                    String email = App.getInstance().getUserInfo().email;
                    // Sent under "newpw"; update replaces the cached password only once the
                    // server's result is "1".
                    update("newpw", newPwd);
                } else {
                    shortToast("原密码不正确");
                    return;
                }
                break;
            case UserActivity.TYPE_MODIFY_EMAIL:
                final String email = et_common.getText().toString().trim();
                update("email", email);
                break;
        }
        // Reached only when no branch returned early.
        CommonUtils.hideKeyBoard(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return province.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(App.getInstance(), R.layout.item_province, null);
            }
            return null;
        }
    }

    class ViewHolder {
        TextView tv_province;
    }
}
