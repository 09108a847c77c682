/*
 * Runs the screen for verifying, binding or changing the user's phone number. The int extra
 * "fromPage" (1, 2 or 3) sets the title, which phone number is used and what the Next button sends
 * through the presenter. Requesting an SMS code first shows a captcha page in an overlay WebView.
 * The page answers through JsBridge, which starts a 60-second countdown and asks the presenter for
 * the code. Tapping the country code checks location permission and works out a local country,
 * either from the last location or a China default. It then loads the country list and shows the
 * picker inside changePhoneContainer. A successful change updates the stored login info, posts an
 * EventBus event and closes the registered activities.
 */
package com.brameria.haiwainet.ui.login.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.common.utils.PermissonDialog;
import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.TimeCountUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.haike.view.SoftKeyboardStateHelper;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.login.model.ChangePhoneModel;
import com.brameria.haiwainet.ui.login.modelimpl.ChangePhoneImpl;
import com.brameria.haiwainet.ui.login.presenter.ChangePhonePresenter;
import com.brameria.haiwainet.ui.login.view.ChangePhoneView;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.mine.bean.CountryCodeBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;
import com.zaaach.citypicker.citycode.CityCodePicker;
import com.zaaach.citypicker.citycode.OnCodePickListener;
import com.zaaach.citypicker.model.CountryBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own ChangePhoneView for presenter callbacks and as the TextWatcher for both input
 * fields, so any edit re-runs afterTextChanged.
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhoneModel, ChangePhoneView, ChangePhonePresenter> implements ChangePhoneView, TextWatcher{
	@BindView(R.id.ll_root)
	LinearLayout linRoot;

	@BindView(R.id.title_bar)
    TitleBarView titleBar;

	@BindView(R.id.login_countrycode)
	TextView loginCountrycode;

	@BindView(R.id.et_name)
	EditText etName;

	@BindView(R.id.et_code)
	EditText etCode;

	@BindView(R.id.tv_code)
	TextView tvCode;

	@BindView(R.id.tv_next)
	TextView tvNext;

	@BindView(R.id.tv_input)
	TextView tvInput;

	@BindView(R.id.iv_country_code)
	ImageView ivCountryCode;

	@BindView(R.id.webview)
	WebView webview;

	private WebSettings webSettings;

	/**
	 * 来源页面类型
	 */
	private int fromPage = -1;

	/**
	 * 判断代码验证码号是否输入时进行输入框切换及提示语切换
	 */
	private boolean isCode;

	/**
	 * ButterKnife.bind must run before initWebSetting, because the webview field stays null until
	 * binding.
	 */
	@Override
	public void onCreate() {
		setContentView(R.layout.act_change_phone);
		ButterKnife.bind(this);
		initWebSetting();

	}

	/**
	 * countryBean is created here and filled later by defalutCountry or getCountryCode before the
	 * picker receives it.
	 */
	@Override
	public void initView() {
		StringUtil.setTypeFaceBold(tvNext, this);
		titleBar.setLineVisible(View.GONE);
		inintLisnter();
		countryBean = new CountryBean();
	}

	/**
	 * Shows a hint line while the soft keyboard is open, and hides it again when the keyboard
	 * closes. The text is picked from isCode at the moment the keyboard opens.
	 */
	private void inintLisnter() {
		etName.addTextChangedListener(this);
		etCode.addTextChangedListener(this);
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(linRoot);
		softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
			@Override
			public void onSoftKeyboardOpened(int keyboardHeightInPx) {
				tvInput.setVisibility(View.VISIBLE);
				if (isCode) {
					tvInput.setText("请输入验证码");
				} else {
					tvInput.setText("请输入新手机号");
				}
			}

			@Override
			public void onSoftKeyboardClosed() {
				tvInput.setVisibility(View.GONE);
			}
		});

		// isCode tracks whether etCode has focus, so the hint matches the field being typed into.
		etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				isCode = hasFocus;
			}
		});
	}

	/**
	 * Both country views lead to the picker only if the location permission check passes.
	 * Otherwise the grant is handled in onRequestPermissionsResult under the same request code.
	 */
	@OnClick({R.id.login_countrycode, R.id.iv_country_code, R.id.tv_next, R.id.tv_code})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.iv_country_code:
			case R.id.login_countrycode:
				// 动态请求定位权限
				if (PermissionUtils.checkPermissionLocation(ChangePhoneActivity.this, PERMISSION_REQUEST_CODE))
					showCountry();

				break;
			case R.id.tv_next:
				gotoNext();
				break;
			case R.id.tv_code:
				getVerCode();
				break;
			default:
				break;
		}
	}

	/**
	 * Fallback country when no location is available or permission is refused: China with dialing
	 * code 86. The country list is still loaded afterwards.
	 */
	private void defalutCountry() {
		countryBean.setCountryName("中国");
		countryBean.setCountryCode2("CN");
		countryBean.setPhoneCode("86");
		showCountryPop();
	}

	/**
	 * Shows the container first. With a last known location, the presenter resolves the country,
	 * whose answer arrives in getCountryCode. Without one, the default is used. Both paths end in
	 * showCountryPop.
	 */
	private void showCountry() {
		changePhoneContainer.setVisibility(View.VISIBLE);
		if (UNBDLocationUtil.getInstance().getLocations(this) != null) {
			Location locations = UNBDLocationUtil.getInstance().getLocations(this);
			getPresenter().getCountryCode(locations.getLatitude(), locations.getLongitude());
		} else {
			defalutCountry();
		}
	}

	/**
	 * Shared by the permission check in click and the match in onRequestPermissionsResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1001;
	private CountryBean countryBean;

	@BindView(R.id.change_phone_container)
	public FrameLayout changePhoneContainer;

	@Override
	public void dealLogicAfterInits() {
		getPre();
	}

	/**
	 * Mode 1 shows the masked stored phone and locks the phone and country inputs, since the code
	 * goes to the stored number. Modes 2 and 3 keep the inputs editable and relabel Next. Any
	 * other value only leaves the defaults. Next always starts unclickable until afterTextChanged
	 * sees both fields filled.
	 */
	private void getPre() {
		Intent intent = getIntent();
		if (intent != null) {
			fromPage = intent.getIntExtra("fromPage", -1);
		}
		switch (fromPage) {
			case 1:
				titleBar.setTitleName("变更手机号");
				etName.setTextColor(getResources().getColor(R.color.color_A0A3AF));
				etName.setText(StringUtil.setStarMyPhone());
				loginCountrycode.setText(StringUtil.setStrText(UserData.getUgcLoginInfo().getCountryCode()));
				etName.setEnabled(false);
				loginCountrycode.setEnabled(false);
				ivCountryCode.setEnabled(false);
				break;
			case 2:
				titleBar.setTitleName("绑定手机号");
				tvNext.setText("完成");
				break;
			case 3:
				titleBar.setTitleName("变更手机号");
				etName.setTextColor(getResources().getColor(R.color.a19191B));
				etName.setEnabled(true);
				ivCountryCode.setEnabled(true);
				loginCountrycode.setEnabled(true);
				tvNext.setText("完成");
				break;
			default:
				break;
		}
		tvNext.setClickable(false);
	}

	@Override
	public ChangePhoneModel createModel() {
		return new ChangePhoneImpl();
	}

	@Override
	public ChangePhonePresenter createPresenter() {
		return new ChangePhonePresenter();
	}

	/**
	 * 获取验证码
	 */
	private void getVerCode() {
		// Requires a non-empty phone. When the country code text is exactly "86", the phone must
		// also be 11 characters, so a 10-digit entry is rejected. Other codes skip the length
		// check. Passing only opens the captcha; the SMS request is sent from JsBridge.getData.
		String phone = etName.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.enter_phone));
		} else if ("86".equals(loginCountrycode.getText().toString()) && phone.length() != 11) {
			ToastUtil.showShort("请输入正确的手机号");
		} else {
			webview.setVisibility(View.VISIBLE);
			webview.loadUrl("file:///android_asset/tcaptcha.html");
		}

	}

	@SuppressLint("JavascriptInterface")
	private void initWebSetting() {
		webview.setBackgroundColor(0); // 设置背景色
		webview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
		webSettings = webview.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webSettings.setJavaScriptEnabled(true);//允许使用js

		webview.addJavascriptInterface(new JsBridge(), "jsBridge");

	}

	/**
	 * The presenter answers in getCountrySucc. countryBean must already be filled, because the
	 * picker is given it as the local country.
	 */
	private void showCountryPop() {
		getPresenter().getCountry();


	}

	/**
	 * Mode 1 checks the code against the stored phone with type "login", and testCodesucc
	 * continues on success. Mode 2 calls changePhone with a null old phone, mode 3 with the stored
	 * phone. The new phone is taken from etName in both.
	 */
	private void gotoNext() {
		switch (fromPage) {
			case 1:
				getPresenter().testCode(UserData.getUgcLoginInfo().getPhone(), etCode.getText().toString(),
						loginCountrycode.getText().toString(), "login");
				break;
			case 2:
				getPresenter().changePhone(null, etName.getText().toString(),
						loginCountrycode.getText().toString(), etCode.getText().toString());
				break;
			case 3:

				getPresenter().changePhone(UserData.getUgcLoginInfo().getPhone(), etName.getText().toString(),
						loginCountrycode.getText().toString(), etCode.getText().toString());
				break;
			default:
				break;
		}
	}

	/**
	 * Sets up the shared picker to draw into change_phone_container from the loaded list. Picking
	 * writes the chosen dialing code into loginCountrycode and hides the container. Going back
	 * only hides it.
	 */
	@Override
	public void getCountrySucc(AddressResponse addressResponse) {

		CityCodePicker.getInstance()
				.setFragmentManager(getSupportFragmentManager())
				.setContainer(R.id.change_phone_container)
				.setLocalCountry(countryBean)
				.setCountries(addressResponse.getData())
				.setOnPickListener(new OnCodePickListener() {
					@Override
					public void onPick(int position, AddressDictionaryBean data) {
						loginCountrycode.setText(StringUtil.setStrText(data.getPhoneCode()));
						changePhoneContainer.setVisibility(View.GONE);
					}

					@Override
					public void onBack() {
						changePhoneContainer.setVisibility(View.GONE);

					}

					@Override
					public void pickLocationAddress() {

					}
				})
				.setLocationListener(new LocationListener() {
					@Override
					public String onLocation() {


						return null;
					}
				})
				.show();
	}

	@Override
	public void getVerificationCodesucc() {
		ToastUtil.showShort(getString(R.string.getverificationcodesucc));
	}

	/**
	 * An empty message falls back to the generic failure string. Otherwise the server's message is
	 * shown for longer.
	 */
	@Override
	public void getVerificationCodefail(String message) {
		if ("".equals(message)) {
			ToastUtil.showShort(getString(R.string.getverificationcodefail));
		} else {
			ToastUtil.showLong(message);
		}
	}

	/**
	 * Registers this screen with ActivitiesAdd, whose finishAllActivity is called in
	 * changePhonesucc. It then moves on in mode 3, passing the current country code.
	 */
	@Override
	public void testCodesucc() {
		ActivitiesAdd.addActivity(this);
		TransitIntent.getInstance().intentLoginRegister(3, "", loginCountrycode.getText().toString());
	}

	@Override
	public void testCodefail(String message) {
		ToastUtil.showShort(StringUtil.setStrText(message));
	}

	/**
	 * Writes the new phone and country code back into the stored login info. It posts
	 * CHHANGE_PHONE_SUCC with the new phone and fromPage, then finishes the registered activities
	 * and this one.
	 */
	@Override
	public void changePhonesucc() {
		LoginBean ugcLoginInfo = UserData.getUgcLoginInfo();
		ugcLoginInfo.setPhone(etName.getText().toString());
		ugcLoginInfo.setCountryCode(loginCountrycode.getText().toString());
		UserData.setUgcLoginInfo(ugcLoginInfo);
		EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CHHANGE_PHONE_SUCC, etName.getText().toString(), fromPage));
		ActivitiesAdd.finishAllActivity();
		finish();
	}

	/**
	 * Copies the resolved country through setStrText into countryBean, then loads the list.
	 */
	@Override
	public void getCountryCode(CountryCodeBean countryCodeBean) {
		countryBean.setCountryName(StringUtil.setStrText(countryCodeBean.getCountryName()));
		countryBean.setCountryCode2(StringUtil.setStrText(countryCodeBean.getCountryCode2()));
		countryBean.setPhoneCode(StringUtil.setStrText(countryCodeBean.getPhoneCode()));
		showCountryPop();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Runs after edits to either field. Next becomes clickable only when both fields have text.
	 * The get-code button depends on the phone field alone.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (etName.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
			tvNext.setBackground(getResources().getDrawable(R.drawable.shape_60bdff));
			tvNext.setClickable(true);
		} else {
			tvNext.setBackground(getResources().getDrawable(R.drawable.shape_8060bdff));
			tvNext.setClickable(false);
		}
		if (etName.getText().toString().length() > 0) {
			tvCode.setClickable(true);
			tvCode.setTextColor(getResources().getColor(R.color.a19191B));
		} else {
			tvCode.setClickable(false);
			tvCode.setTextColor(getResources().getColor(R.color.color_A0A3AF));
		}
	}

	/**
	 * 处理权限申请回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Releases the permission dialog instance before checking the result.
		PermissonDialog.releaseInstance();

		// An empty grantResults array leaves isAllGranted true, so the picker still opens. A
		// single denied entry leads to the settings prompt.
		if (requestCode == PERMISSION_REQUEST_CODE) {
			boolean isAllGranted = true;
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					isAllGranted = false;
					break;
				}
			}
			if (isAllGranted) { // 所有权限都授予
				showCountry();

			} else {
				showPermissionDialog();
			}
		}
	}

	/**
	 * Built once and reused, so repeated denials never stack dialogs. It is shown again only when
	 * not already showing.
	 */
	AlertDialog openAppDetDialog = null;

	/**
	 * 提示打开权限弹窗
	 */
	private void showPermissionDialog() {
		// Not cancelable, so the user must choose. "Go to settings" opens this app's details page
		// in a new task, kept out of history and recents. "Not now" opens the picker with the
		// China default.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.app_name) + "需要访问 \"位置读写权限\"," + "否则会影响获取位置的功能使用, " + "请到 \"应用信息 -> 权限\" 中设置！");
		builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse("package:" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(intent);
			}
		});
		builder.setCancelable(false);
		builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				changePhoneContainer.setVisibility(View.VISIBLE);
				defalutCountry();
			}
		});
		if (null == openAppDetDialog) {
			openAppDetDialog = builder.create();
		}
		if (null != openAppDetDialog && !openAppDetDialog.isShowing()) {
			openAppDetDialog.show();
		}
	}


	/**
	 * WebView calls these methods off the UI thread, so each one posts its view work through
	 * runOnUiThread.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void getData(String data) {
			try {
				JSONObject result = new JSONObject(data);
				String tik = result.getString("ticket");//验证跟服务器交互验证所需数据

				String randtr = result.getString("randstr");//随机数
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Counts down for 60000 ms in 1000 ms steps on tvCode.
						new TimeCountUtil(ChangePhoneActivity.this, 60000, 1000, tvCode).start();
						switch (fromPage) {
							case 1:
								getPresenter().getCode(tik, randtr, StringUtil.setStrText(UserData.getUgcLoginInfo().getPhone()),
										loginCountrycode.getText().toString(), "login");
								break;
							case 2:
							case 3:
								getPresenter().getCode(tik, randtr, etName.getText().toString(),
										loginCountrycode.getText().toString(), "login");
								break;
							default:
								break;
						}
						webview.setVisibility(View.GONE);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void cancelCaptcha() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {

					webview.setVisibility(View.GONE);
				}
			});


		}

		@JavascriptInterface
		public void captchaError() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showShort("发生错误，请重试");
					webview.setVisibility(View.GONE);
				}
			});
		}
	}
}
