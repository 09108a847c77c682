/*
 * Runs the sign-up form in three steps: local checks through the hosting UserActivity, an email
 * availability query each time the email field loses focus, and a registration request whose
 * numeric result picks the toast. A positive result counts as success. It fires the TYPE_REGIST
 * event, stores the email and password in SharedPref, and pops this fragment off the back stack.
 * The handler maps its own message codes to toasts; for SUCCESS it also pops the fragment and
 * hides the keyboard.
 */
package com.ralrobex.haike.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.event.EventBus;
import com.ralrobex.haike.event.EventType;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 注册
 * 
 */
public class RegistFragment extends BaseFragment {

    private UserActivity parent;

    /**
     * Message codes understood by handler. They belong to this class only and are not the server's
     * result codes.
     */
    private static final int SUCCESS = 0;// 成功
    private static final int INVALID = 1;// 非法
    private static final int USER_EXITS = 2;// 用户已存在
    private static final int EMAIL_ERROR = 3;// 邮箱格式错误
    private static final int FAILED = 4;// 注册失败
    private EditText et_email, et_username, et_password, et_confirm_password;
    private Button btn_regist;
    private TextView tv_agree_protocal;
    private CheckBox cb_agree;

    /**
     * Created without a looper argument, so it delivers messages on the thread that builds the
     * fragment, normally the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            case SUCCESS:
                shortToast("注册成功");
                getFragmentManager().popBackStack();
                CommonUtils.hideKeyBoard(getActivity());
                break;
            case INVALID:
                shortToast("Email 不合法");
                break;
            case USER_EXITS:
                shortToast("用户已存在");
                break;
            case EMAIL_ERROR:
                shortToast("Email 格式不正确");
                break;
            case FAILED:
                shortToast("注册失败,请重试");
                break;
            default:
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be hosted by a UserActivity or this cast fails. The validation helpers
        // and the protocol screen both come from that parent.
        parent = (UserActivity) getActivity();
        parent.setTitle(getString(R.string.regist));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registe, container, false);

        et_email = (EditText) view.findViewById(R.id.et_email);
        et_username = (EditText) view.findViewById(R.id.et_username);
        et_password = (EditText) view.findViewById(R.id.et_password);
        et_confirm_password = (EditText) view.findViewById(R.id.et_confirm_password);

        btn_regist = (Button) view.findViewById(R.id.btn_regist);
        tv_agree_protocal = (TextView) view.findViewById(R.id.tv_agree_protocal);
        cb_agree = (CheckBox) view.findViewById(R.id.cb_agree);

        // Both clicks go to onClick, which dispatches on the view id.
        btn_regist.setOnClickListener(this);
        tv_agree_protocal.setOnClickListener(this);
        
        setListener();
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.tv_agree_protocal:
            parent.showProtocasFragment();
            break;
        case R.id.btn_regist:
            doRegist();
            break;

        default:
            break;
        }
    }

    private void setListener() {
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Acts only when focus leaves the field. The server is asked only if the trimmed
                // email first passes the parent's local check.
                if (!hasFocus) {
                    final String email = et_email.getText().toString().trim();
                    boolean checkEmail = parent.checkEmail(email);
                    if (checkEmail) {

                        MyLog.i("wmm", "onFocusChange ");
                        Api.checkEmail(email, new DefaultResponsehandler() {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                MyLog.i("wmm", "response " + response.toString());
                                try {
                                    // Server codes: 1 available, -4 bad format, -5 not allowed, -6
                                    // already registered. Any other value, or a missing result
                                    // field, shows nothing.
                                    if (!response.isNull("result")) {
                                        int result = response.getInt("result");
                                        if (1 == result) {
                                            shortToast("Email 可用");
                                        } else if (-4 == result) {
                                            shortToast("Email 格式不正确");
                                        } else if (-5 == result) {
                                            shortToast("Email 不允许注册");
                                        } else if (-6 == result) {
                                            shortToast("Email 已经被注册");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                MyLog.i("wmm", "response onFailure" + responseString);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 注册
     */
    private void doRegist() {
        // The agreement box is checked first, so an unchecked box blocks even a well-formed form.
        if (cb_agree.isChecked() == false) {
            shortToast("必须统一用户协议");
            return;
        }
        final String email = et_email.getText().toString().trim();
        final String username = et_username.getText().toString().trim();
        // Email and username are trimmed but the passwords are not, so leading or trailing spaces
        // count as part of the password.
        final String password = et_password.getText().toString();
        String confirm = et_confirm_password.getText().toString();
        // A rejected email stops here without any toast from this method.
        boolean checkEmail = parent.checkEmail(email);
        if (checkEmail) {
        } else {
            return;
        }

        if (TextUtils.isEmpty(username)) {
            shortToast("用户名不能为空");
        }

        boolean checkPassword = parent.checkPassword(password);
        if (checkPassword) {

        } else {
            shortToast("密码格式不正确");
            return;
        }

        // The confirmation goes through the same format check before the two values are compared.
        // A mismatch is therefore reported only when both are well formed.
        boolean checkConfirm = parent.checkPassword(confirm);
        if (checkConfirm) {

        } else {
            shortToast("确认密码格式不正确");
            return;
        }

        if (!password.equals(confirm)) {
            shortToast("两次密码不一致");
            return;
        }

        Api.doRegist(email, username, password, new DefaultResponsehandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                MyLog.i("wmm", "regist : " + response);
                try {
                    if (!response.isNull("result")) {
                        // The result is parsed from a string. A positive value is the new user id,
                        // so 1523 means success, and -1 through -6 each show their own toast and
                        // return. Zero, any other negative, a missing result or a non-numeric
                        // string all reach the generic failure toast; a non-numeric string gets
                        // there through the catch block.
                        String result = response.getString("result");
                        int uid = Integer.valueOf(result);
                        if (uid > 0) {
                            shortToast("注册成功");
                            EventBus.fire(EventType.TYPE_REGIST);
                            // Saves the email and the untrimmed password under the keys e and p.
                            SharedPref.setString(App.getInstance(), "e", email);
                            SharedPref.setString(App.getInstance(), "p", password);

                            // The response can arrive after the fragment is detached. Popping the
                            // back stack and hiding the keyboard need an attached fragment, so
                            // they are skipped then, while the event and the stored values still
                            // take effect.
                            if (isAdded()) {
                                getFragmentManager().popBackStack();
                                CommonUtils.hideKeyBoard(getActivity());
                            }
                            return;
						} else if (-1 == uid) {
							shortToast("用户名不合法");
							return;
						} else if (-2 == uid) {
							shortToast("包含不允许注册的词语");
							return;
						} else if (-3 == uid) {
							shortToast("用户名已经存在");
							return;
						} else if (-4 == uid) {
							shortToast("Email 格式有误");
							return;
						} else if (-5 == uid) {
							shortToast("Email 不允许注册");
							return;
						} else if (-6 == uid) {
							shortToast("该 Email 已经被注册");
							return;
						}
					}
					shortToast("注册失败，请重试");
				} catch (Exception e) {
					e.printStackTrace();
					shortToast("注册失败，请重试");
				}
			}
		});

    }

}
