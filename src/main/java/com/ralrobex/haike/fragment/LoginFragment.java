/*
 * Signs the user in either with email and password or through a QQ, Sina Weibo or WeChat account
 * authorized by ShareSDK, then stores the profile and mirrors it into the Cyan comment SDK.
 * Password login runs check, doLogin, Api.doLogin; third-party login runs authorize, the pal
 * listener, loginByThridPlatform, Api.bindUser. Both success paths save a UserInfo through
 * SharedPref, set it on App, call loginSohu with the user read back from SharedPref and finish the
 * host activity. A registration event sets isRegist, and the next onResume logs in with
 * credentials kept under the "e" and "p" preference keys.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventListener;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    private static final int SUCCESS = 0;
    private static final int NOT_EXITS = 1;
    private static final int ERROR_PWD = 2;
    private static final int FAILED = 3;
    private EditText et_email;
    private EditText et_password;
    private TextView tv_regist;
    private TextView tv_forget_pwd;
    private Button btn_login;
    private UserActivity parent;
    /**
     * Set by the registration event listener and read in onResume to start an automatic login.
     */
    private boolean isRegist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a UserActivity host; the cast throws ClassCastException otherwise.
        parent = (UserActivity) getActivity();
        // registration-success event: log in with the stored credentials on resume
        EventBus.regist(EventType.TYPE_REGIST, new EventListener() {
            @Override
            public void onEvent(int type) {
                if(type == EventType.TYPE_REGIST){
                    isRegist = true;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        et_email = (EditText) view.findViewById(R.id.et_email);
        et_password = (EditText) view.findViewById(R.id.et_password);
        tv_regist = (TextView) view.findViewById(R.id.tv_regist);
        tv_regist.setOnClickListener(this);
        tv_forget_pwd = (TextView) view.findViewById(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(this);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        view.findViewById(R.id.tv_login_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_login_weibo).setOnClickListener(this);
        view.findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        parent.setTitle(getString(R.string.login));
        // Tells the host that the login screen is showing; onPause clears it, so the flag is true
        // only between resume and pause.
        parent.isLoginFragment = true;
        if(isRegist){
            String email = SharedPref.getString(App.getInstance(),"e","");
            String password = SharedPref.getString(App.getInstance(),"p","");
            // Both keys are blanked before logging in, so the stored credentials are used at most
            // once even if that login then fails. Login runs only when both values are non-empty.
            SharedPref.setString(App.getInstance(),"e","");
            SharedPref.setString(App.getInstance(),"p","");
            if(!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)){
                doLogin(email,password);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        parent.isLoginFragment = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                check();
                // check runs first, and the keyboard is hidden whether or not validation passes.
                CommonUtils.hideKeyBoard(getActivity());
                break;
            case R.id.tv_regist:
                parent.showRegistFragment();
                break;
            case R.id.tv_forget_pwd:
                parent.showForgetPasswordFragment();
                break;
            case R.id.tv_login_qq:
                authorize(QQ.NAME);
                break;
            case R.id.tv_login_weibo:
                authorize(SinaWeibo.NAME);
                break;
            case R.id.tv_login_wechat:
                authorize(Wechat.NAME);
                break;
        }
    }

    private void authorize(String platform){
        // The SDK is initialized before getPlatform on each attempt; the outcome arrives later
        // through pal, not as a return value.
        ShareSDK.initSDK(App.getInstance());
        Platform p = ShareSDK.getPlatform(App.getInstance(),platform);
        p.setPlatformActionListener(pal);
        p.authorize();

    }

    PlatformActionListener pal = new PlatformActionListener() {
        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> res) {
            MyLog.i("wmm", "onComplete  third login onComplete");
            // Work is posted to the UI thread so the toasts, request and finish() in
            // loginByThridPlatform run there, whatever thread ShareSDK calls back on.
            parent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginByThridPlatform(platform);
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, final Throwable throwable) {
            MyLog.i("wmm", "onComplete  onError用户资料   " + throwable.getMessage());
            try {

                // Writes the stack trace to a text file at the root of external storage, creating
                // it when absent; FileOutputStream without append truncates it, so only the latest
                // error is kept. I/O errors here are only logged and nothing is shown to the user.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/aaaaaaaaaaabug.txt");
                if(!file.exists()){
                    file.createNewFile();
                }
                PrintWriter pw = new PrintWriter(new FileOutputStream(file));
                throwable.printStackTrace(pw) ;
                pw.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Cancelling authorization does nothing, and the login screen stays as it was.
        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    private void loginByThridPlatform(Platform platform){
        if(platform != null){
            final PlatformDb db = platform.getDb();
            if(db != null){
                // Only QQ is sent as "qq"; every other platform name is sent as "weibo".
                String pName = "weibo";
                if(QQ.NAME.equals(platform.getName())){
                    pName = "qq";
                }
                Api.bindUser(pName, db.getToken(), db.getUserId(), db.getUserName(), new DefaultResponsehandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // optInt yields 0 when errorCode is missing, so a reply without errorCode
                        // still counts as success if it carries a result object.
                        if(response.optInt("errorCode") == 0){
                            JSONObject result = response.optJSONObject("result");
                            if(result!= null){
                                String userIcon = db.getUserIcon();
                                String userName = db.getUserName();
                                // Account fields come from the server reply, while gender,
                                // nickname, icon and platform nickname come from the platform's
                                // local profile; province is left empty.
                                UserInfo userInfo = new UserInfo();
                                userInfo.uid = result.optString("uid");
                                userInfo.username = result.optString("username");
                                userInfo.password = result.optString("password");
                                userInfo.email = result.optString("email");
                                userInfo.gender = formatGender(db.getUserGender());
                                userInfo.province = "";
                                userInfo.nickname = db.getUserName();
                                userInfo.head_icon = db.getUserIcon();
                                userInfo.isThred = true;
                                userInfo.platformNickName = db.getUserName();
                                SharedPref.saveUser(App.getInstance(),userInfo);
                                // Marks the session as a third-party login; doLogin sets the same
                                // flag to false.
                                SharedPref.setBoolean(App.getInstance(),SharedPref.IS_THRID_LOGIN,true);
                                App.getInstance().setUserInfo(userInfo);
                                // loginSohu gets the user read back from SharedPref, then the host
                                // activity is closed; a success reply without a result object does
                                // neither and shows no toast.
                                loginSohu(SharedPref.getUser(getActivity()));
                                parent.finish();
                                MyLog.i("wmm", "用户资料   登录成功   userIcon "+userIcon+"用户名 "+userName);
                            }
                        }
                    }

                    // All three failure overloads show the same toast, whichever form the error
                    // body takes.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        shortToast("登录失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        shortToast("登录失败");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        shortToast("登录失败");
                    }
                });
            }
        }
    }

    /**
     * Maps the platform gender code: "m" gives 男 (male), "f" gives 女 (female), anything else
     * including null gives 保密 (undisclosed).
     */
    private String formatGender(String gender){
        return "m".equals(gender)?"男" : "f".equals(gender)?"女":"保密";
    }
    /**
     * Maps message codes to toasts; SUCCESS also logs into Cyan and shows the account manager
     * screen instead of finishing the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    loginSohu(SharedPref.getUser(getActivity()));
                    shortToast("登录成功");
                    parent.showAccountManagerFragment();
                    break;
                case ERROR_PWD:
                    shortToast("用户名或密码错误");
                    break;
                case NOT_EXITS:
                    shortToast("用户名不存在");
                    break;
                case FAILED:
                    shortToast("登录失败");
                    break;
            }
        }
    };

    private void check() {
        String email = et_email.getText().toString().trim();
        // The email is trimmed but the password is taken verbatim, so spaces in a password are
        // kept; both must pass the host's checks before any request.
        String password = et_password.getText().toString();
        if (parent.checkEmail(email) && parent.checkPassword(password)) {
            doLogin(email, password);
        }
    }

    private void doLogin(String email, final String password) {
        // The entered email fills both of the first two arguments of Api.doLogin.
        Api.doLogin(email, email, password, new DefaultResponsehandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                MyLog.i("wmm", "login errorCode : " + response.optInt("errorCode"));
                try {
                    // A missing or null result shows the retry toast; getInt throws when errorCode
                    // is absent, which lands in the catch and shows the same toast.
                    if (!response.isNull("result")) {
                        String result = response.getString("result");
                        int errorCode = response.getInt("errorCode");
                        // Server errorCode -9 and -10 get specific toasts; any other value,
                        // including 0, goes on to parse result.
                        if (errorCode == -9) {
                            shortToast("用户名或密码错");
                        }else if(errorCode == -10){
                            shortToast("用户不存在");
                        } else {
                            // result is a JSON array: uid, username, password, email, ?, gender, province, nickname, ?, head icon
                            Gson gson = new Gson();
                            List<String> userList = gson.fromJson(result, new TypeToken<List<String>>() {
                            }.getType());
                            if (userList.size() >= 0) {
                                // The first element is parsed as an integer uid, with -1, -2 and
                                // -3 as error markers; a non-numeric value or an empty list throws
                                // and reaches the catch.
                                int uid = Integer.valueOf(userList.get(0));
                                if (-1 == uid) {
                                    shortToast("用户不存在，或者被删除");
                                } else if (-2 == uid) {
                                    shortToast("用户名或密码错");
                                } else if (-3 == uid) {
                                    shortToast("安全提问错");
                                } else {
                                    UserInfo userInfo = null;
                                    // Fields are copied by position, skipping indexes 4 and 8 and
                                    // anything past 9, and a shorter list leaves the later fields
                                    // null. Example: ["12","bob","pw","mail","","2","p","nick"]
                                    // gives uid "12", gender 女 and a null head_icon.
                                    for (int i = 0; i < userList.size(); i++) {
                                        if (i == 0) {
                                            userInfo = new UserInfo();
                                            userInfo.uid = userList.get(0);
                                        } else if (i == 1) {
                                            userInfo.username = userList.get(1);
                                        } else if (i == 2) {
                                            userInfo.password = userList.get(2);
                                        } else if (i == 3) {
                                            userInfo.email = userList.get(3);
                                        } else if (i == 5) {
                                            String res = userList.get(5);
                                            // Gender code "1" becomes 男, "2" becomes 女 and
                                            // anything else 保密, unlike the letter codes handled by
                                            // formatGender.
                                            if ("1".equals(res)) {
                                                userInfo.gender = "男";
                                            } else if ("2".equals(res)) {
                                                userInfo.gender = "女";
                                            } else {
                                                userInfo.gender = "保密";
                                            }
                                        } else if (i == 6) {
                                            userInfo.province = userList.get(6);
                                        } else if (i == 7) {
                                            userInfo.nickname = userList.get(7);
                                        } else if (i == 9) {
                                            userInfo.head_icon = userList.get(9);
                                        }
                                    }
                                    if(userInfo != null){
                                        SharedPref.saveUser(App.getInstance(),userInfo);
                                        // Marks the session as an email login, the counterpart of
                                        // the third-party flag set in loginByThridPlatform.
                                        SharedPref.setBoolean(App.getInstance(),SharedPref.IS_THRID_LOGIN,false);
                                        App.getInstance().setUserInfo(userInfo);
                                        loginSohu(SharedPref.getUser(getActivity()));
                                        shortToast("登录成功");
                                        parent.finish();
                                    }
                                }
                            }
                        }
                    } else {
                        shortToast("登录失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from parsing, including a malformed result, ends in this
                    // toast.
                    shortToast("登录失败，请重试");
                }
            }
        });
    }

    private void loginSohu(UserInfo userInfo){
        try {
            // Any current Cyan session is logged out first, so a null userInfo leaves Cyan signed
            // out; a CyanException here is only logged.
            CyanSdk.getInstance(getActivity()).logOut();
        } catch (CyanException e) {
            e.printStackTrace();
        }
        if(userInfo != null){
            AccountInfo accountInfo = new AccountInfo();
            // The app uid becomes Cyan's isv_refer_id, the username its nickname and the head icon
            // its image URL.
            accountInfo.isv_refer_id = userInfo.uid;
            accountInfo.nickname = userInfo.username;
            accountInfo.img_url = userInfo.head_icon;
            CyanSdk.getInstance(getActivity()).setAccountInfo(accountInfo, new CallBack() {
                @Override
                public void success() {
                    // Either outcome shows a toast through the application context, so it can
                    // still appear after the host activity has finished.
                    Toast.makeText(App.getInstance(),"登录成功",Toast.LENGTH_SHORT).show();
                }
                @Override
                public void error(CyanException e) {
                    Toast.makeText(App.getInstance(), e.error_msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
