/*
 * Lets the user request a password-recovery email: the typed address is trimmed, checked by the
 * host UserActivity and sent through Api.forgetPassword. The JSON reply becomes a toast, and a
 * result of 1 also leaves this screen via the host's goBack; a transport failure only shows a
 * retry toast.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;

import org.apache.http.Header;
import org.json.JSONObject;

public class ForgetPasswordFragment extends BaseFragment {

    private static final int SUCCESS = 0;
    private static final int NOT_EXITS = 1;
    private static final int FAILED = -1;
    private EditText et_email;
    private Button btn_find_pwd;
    private UserActivity parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a UserActivity; any other host throws
        // ClassCastException here. The reference is kept for validation and navigation later.
        parent = (UserActivity) getActivity();
        parent.setTitle(getString(R.string.find_password));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        et_email = (EditText) view.findViewById(R.id.et_email);
        btn_find_pwd = (Button) view.findViewById(R.id.btn_find_pwd);
        // The fragment itself is the click listener, and onClick routes this button to
        // doFindPassword.
        btn_find_pwd.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_find_pwd:
                doFindPassword();
                break;
        }
    }

    /**
     * Maps message codes to toasts, and SUCCESS also hides the soft keyboard; messages are handled
     * on the looper of the thread that constructed the fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    shortToast("找回密码成功,请登录邮箱查看");
                    CommonUtils.hideKeyBoard(getActivity());
                    break;
                case NOT_EXITS:
                    shortToast("邮箱地址不存在");
                    break;
                case FAILED:
                    shortToast("找回密码失败,请稍后重试");
                    break;
            }
        }
    };

    private void doFindPassword(){
        String email = et_email.getText().toString().trim();
        // Nothing is sent when checkEmail rejects the address.
        if(parent.checkEmail(email)){
            Api.forgetPassword(email, new DefaultResponsehandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    MyLog.i("wmm", "forget success "+response.toString());
                    try {
                        // A missing or JSON-null errorCode becomes Java null, so the "-30"
                        // comparison below is false and the result field decides; a numeric -30
                        // also matches because getString converts it to text.
                        String errorCode = response.isNull("errorCode") ? null : response.getString("errorCode");
                        if ("-30".equals(errorCode)) {
                            shortToast("邮件发送失败");
                        } else {
                            // optInt returns 0 when result is absent or not numeric, so only an
                            // explicit 1 counts as success: {"result":1} shows the success toast
                            // and goes back, {"result":0} shows the retry toast.
                            int res = response.optInt("result");
                            if (1 == res) {
                                shortToast("找回密码成功,登录邮箱修改");
                                parent.goBack();
                            } else {
                                shortToast("找回密码失败,请重试");
                            }
                        }
                    } catch (Exception e) {
                        // Parsing errors are only logged, and the user sees no toast in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    shortToast("找回密码失败,请重试");
                }
            });

        }
    }
}
