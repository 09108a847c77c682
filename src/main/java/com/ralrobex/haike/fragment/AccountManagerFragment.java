/*
 * Runs the account screen: it shows the signed-in user's profile, sends profile edits to the host
 * UserActivity, logs the user out, and replaces the avatar. The avatar path goes from a camera or
 * gallery pick, through conversion to a file path and a CropImage crop, to an upload with
 * Api.uploadavatar. onActivityResult ties these steps together through the request codes. onResume
 * and onPause set and clear the host's isAccountFragment flag.
 */
package com.ralrobex.haike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.ralrobex.haike.App;
import com.ralrobex.haike.activity.UserActivity;
import com.ralrobex.haike.bean.UserInfo;
import com.ralrobex.haike.manager.Api;
import com.ralrobex.haike.utility.BitmapUtil;
import com.ralrobex.haike.utility.CommonUtils;
import com.ralrobex.haike.utility.MyLog;
import com.ralrobex.haike.utility.SharedPref;
import com.ralrobex.haike.utility.SystemUtil;
import com.ralrobex.haike.widget.RoundedImageView;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账号管理
 */
public class AccountManagerFragment extends BaseFragment {
	/**
	 * The lay_take_pic panel holds the camera, album and cancel choices. onResume and tv_cancel
	 * hide it, and tapping the avatar row shows it again.
	 */
	private LinearLayout lay_update_pwd, lay_update_head_icon,
			lay_common_email, lay_nickname, lay_gender, lay_province,
			lay_take_pic;
	private Button btn_logout;
	String filename = "temp.png";
	private RoundedImageView iv_head_icon;
	private static final String IMAGE_UNSPECIFIED = "image/*";
	private TextView tv_takepic, tv_album, tv_cancel, tv_nickname,
			tv_common_email, tv_province, tv_gender;
	/**
	 * This cast in onCreate assumes the host is always a UserActivity. Title, flag and navigation
	 * calls all go through it.
	 */
	private UserActivity parent;
	/**
	 * Set only by saveBitmapToInternal, to the PNG path it is about to write.
	 */
	private String iconPath = null;
	/**
	 * These codes route results in onActivityResult. Camera is 1, album is 2, and both crop
	 * launchers below use 3. Code 4 belongs to startCrop.
	 */
	private final static int CROP_REQUEST_CODE = 4;// 裁图的intent
	public static final int NONE = 0;
	public static final int REQUEST_CAMERA = 1;// 相机
	public static final int REQUEST_PHOTOS = 2;// 选择相册
	public static final int REQUEST_CUTRESULT = 3;// 裁图返回的内容

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parent = (UserActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account_manager,
				container, false);
		btn_logout = (Button) view.findViewById(R.id.btn_logout);
		iv_head_icon = (RoundedImageView) view.findViewById(R.id.iv_head_icon);
		tv_gender = (TextView) view.findViewById(R.id.tv_gender);
		tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
		tv_province = (TextView) view.findViewById(R.id.tv_province);
		tv_common_email = (TextView) view.findViewById(R.id.tv_common_email);
		lay_update_pwd = (LinearLayout) view.findViewById(R.id.lay_update_pwd);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_album = (TextView) view.findViewById(R.id.tv_album);
		tv_takepic = (TextView) view.findViewById(R.id.tv_takepic);
		lay_update_head_icon = (LinearLayout) view
				.findViewById(R.id.lay_update_head_icon);
		lay_common_email = (LinearLayout) view
				.findViewById(R.id.lay_common_email);
		lay_gender = (LinearLayout) view.findViewById(R.id.lay_gender);
		lay_nickname = (LinearLayout) view.findViewById(R.id.lay_nickname);
		lay_province = (LinearLayout) view.findViewById(R.id.lay_province);
		lay_take_pic = (LinearLayout) view.findViewById(R.id.lay_take_pic);

		btn_logout.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_takepic.setOnClickListener(this);
		tv_album.setOnClickListener(this);
		lay_update_pwd.setOnClickListener(this);
		lay_update_head_icon.setOnClickListener(this);
		lay_common_email.setOnClickListener(this);
		lay_gender.setOnClickListener(this);
		lay_nickname.setOnClickListener(this);
		lay_province.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume redraws the fields from App's current UserInfo, so edits made in the modify
		// fragments show up when the user comes back here.
		parent.setTitle("账号管理");
		parent.isAccountFragment = true;

		UserInfo userInfo = App.getInstance().getUserInfo();
		if (userInfo != null) {
			// The time query parameter makes each load request a different URL, so a cache keyed
			// by URL cannot hand back an old avatar.
			Api.loadDrawable(userInfo.head_icon + "?time="
					+ System.currentTimeMillis(), iv_head_icon,
					R.drawable.default_head_icon);
			String nickName = "";
			// Third-party accounts show the platform nickname. Other accounts show the username,
			// or the placeholder when it is empty.
			if (userInfo.isThred) {
				// 第三方登录，显示第三方的昵称
				nickName = userInfo.platformNickName;
			} else {
				nickName = (TextUtils.isEmpty(userInfo.username)) ? "未设置"
						: userInfo.username;
			}
			tv_nickname.setText(nickName);
			tv_gender.setText(userInfo.gender);
			tv_province.setText(userInfo.province);
			tv_common_email.setText(userInfo.email);
		// Writes the in-memory user back to preferences on every resume while signed in.
		SharedPref.saveUser(App.getInstance(), userInfo);

			MyLog.i("wmm", "username:" + userInfo.username
					+ "   email:" + userInfo.email
					+ "   nickname:" + userInfo.nickname);
		}

		// Each resume starts with the picker panel closed.
		lay_take_pic.setVisibility(View.GONE);

	}

	private void doLogout() {
		// Logout order: clear the stored user, end the CyanSdk session (a failure there is only
		// logged), clear App's in-memory user, then switch to the login fragment.
		SharedPref.clearUser(getActivity());
		try {
			CyanSdk.getInstance(getActivity()).logOut();
		} catch (CyanException e) {
			e.printStackTrace();
		}

		App.getInstance().setUserInfo(null);
		parent.showLoginFragment();
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its full-size photo to temp.jpg in external storage. The
		// REQUEST_CAMERA branch reads back this same file, so the two names must match.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		startActivityForResult(openCameraIntent, REQUEST_CAMERA);
	}

	public void startPhotoCut1(Uri uri){
		 // Asks the system crop action for a square 200x200 PNG. The result comes back as
		 // REQUEST_CUTRESULT, with return-data false so no bitmap is sent inline.
		 Intent intent  = new Intent("com.android.camera.action.CROP");  
		   intent.setDataAndType(uri,"image/*");  
		   intent.putExtra("crop","true");  
		   intent.putExtra("aspectX",1);  
		   intent.putExtra("aspectY",1);  
		   intent.putExtra("scale",true);  
		   intent.putExtra("outputX",200);  
		   intent.putExtra("outputY",200);  
		   intent.putExtra("return-data",false);  
		   intent.putExtra("noFaceDetection", false); 
		   intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		   startActivityForResult(intent,REQUEST_CUTRESULT); 
	}
	/**
	 * 选择相册
	 */
	private void openPhotos() {
		Intent openPhotosIntent = new Intent(
				Intent.ACTION_PICK, null);
		openPhotosIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);

		startActivityForResult(openPhotosIntent, REQUEST_PHOTOS);
	}

	/**
	 * 裁剪
	 * 
	 * @param uri
	 *            要裁剪图片的uri
	 */
	private void startCrop(Uri uri) {
		// Requests a system crop under CROP_REQUEST_CODE with return-data true, which puts the
		// cropped bitmap in the result extras instead of a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CAMERA:
			if (Activity.RESULT_OK == resultCode) {
				// This reads the file named in openCamera's EXTRA_OUTPUT.
				File camera = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
				
				MyLog.e("wmm", "REQUEST_CAMERA the file is " + camera.getAbsolutePath());
				
				try {
					DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();  
					 // The target size is half the screen width for both sides. For example, a
					 // 1080 px wide screen passes 540 and 540 to resizeImage2.
					 int mWidth = dm.widthPixels;
					 
					Bitmap scaled = BitmapUtil.resizeImage2(camera.getAbsolutePath(), mWidth/2, mWidth/2);

					// The scaled bitmap is inserted into MediaStore to get a content URI.
					// startPhotoCut needs one because it looks up the DATA column to find a file
					// path.
					Uri scaledUri = Uri.parse(MediaStore.Images.Media.insertImage(App.getInstance()
							.getContentResolver(), scaled, null, null));
					
					
					// The bitmap is recycled only after MediaStore has stored it.
					scaled.recycle();
					startPhotoCut(scaledUri);
					// On success, this break leaves the switch and skips the data-based fallback
					// below. Any exception or OutOfMemoryError falls through to that fallback
					// instead.
					break;
				} catch (Exception e) {
					e.printStackTrace();
				} catch(OutOfMemoryError e){
					MyLog.i("wmm", "OutOfMemoryError lalalalalallalaal  balala balala");
					shortToast("相机发生错误了，请重试");
				}
				// If the file could not be used, some camera apps also return a URI or a "data"
				// bitmap. A URI is cropped
				// directly, and a bitmap is first saved to MediaStore. With no extras at all, the
				// break leaves the switch.
				if (data != null) {
					MyLog.e("wmm", "REQUEST_CAMERA the data is " + data);
					
					Uri uri = data.getData();
					
					MyLog.e("wmm", "REQUEST_CAMERA the data uri is " + uri);
					
					if(uri != null){
						startPhotoCut(uri);
					} else {
						if(data.getExtras() == null){
							break;
						}
						Object obj = data.getExtras().get("data");
						if (obj instanceof Bitmap) {
							Bitmap bitmap = (Bitmap) obj;
							// The thumbnail bitmap is stored under /haike/icon as camera.png, so
							// it gets a URI that startPhotoCut can resolve.
							Uri bitmapUri = BitmapUtil.addImage(App.getInstance().getContentResolver(), "camera", System.currentTimeMillis(), "/haike/icon", "camera.png", bitmap );
							bitmap.recycle();
							startPhotoCut(bitmapUri);
						} else {
							MyLog.e("wmm", "REQUEST_CAMERA the data is null");
							SystemUtil.showShortToast("照相机程序没有返回图片");
						}
					}
				}
			} else {
				MyLog.e("wmm", "REQUEST_CAMERA the data is null");
				SystemUtil.showShortToast("您已经取消了上传操作");
			}
			break;
		case REQUEST_PHOTOS:
			if (Activity.RESULT_OK == resultCode) {
				if (data != null) {
					Uri uri = data.getData();
					// A null URI is handled inside startPhotoCut, which shows the "cannot read"
					// toast.
					startPhotoCut(uri);
				}

			} else {
				SystemUtil.showShortToast("您已经取消了上传操作");
			}
			break;
		case REQUEST_CUTRESULT:
			if (resultCode == Activity.RESULT_OK) {
				// CropImage returns the cropped file's path in the "image-path" extra. The upload
				// starts only when that path is present.
				String path = data.getStringExtra("image-path");
				if (path != null) {  
					uploadPhoto(path);
				}
				
			} else {
				SystemUtil.showShortToast("您已经取消了上传操作");
			}

			break;
		default:
			break;
		}
	}
	/**
	 * Converts the picked URI to a file path and opens CropImage on it. The crop result comes back
	 * as REQUEST_CUTRESULT.
	 */
	public void startPhotoCut(Uri uri){
		// CropImage takes a file path, not a URI. If there is no URI or it has no DATA row, no
		// crop is started.
		String path = uri == null ? null : getRealPathFromURI(uri);
		if (path == null) {
			SystemUtil.showShortToast("无法读取该图片");
			return;
		}
		File imageFile = new File(path);
		final Intent crop = new Intent(App.getInstance(), CropImage.class);
        crop.putExtra("image-path", imageFile.getAbsolutePath());
        crop.putExtra("scale", true);
        crop.putExtra("aspectX", 0);
        crop.putExtra("aspectY", 0);
       
        startActivityForResult(crop, REQUEST_CUTRESULT);
	}

	/**
	 * Writes the bitmap as a PNG to <external storage>/haike/icon/<shortname>.png and creates the
	 * folder if needed. For example, shortname "me" gives .../haike/icon/me.png. It returns 0 on
	 * success, -1 if the file cannot be opened, and -2 on a write or close error.
	 */
	public int saveBitmapToInternal(Bitmap bitmap, String shortname) {
		String SDCARD_STORAGE_PATH = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "haike"
				+ File.separator + "icon";
		try {
			File delDirFile = new File(SDCARD_STORAGE_PATH);
			if (!delDirFile.exists()) {
				delDirFile.mkdirs();
			}
			File photoFile = new File(SDCARD_STORAGE_PATH + File.separator
					+ shortname + ".png");
			// iconPath is set before writing, so it holds the target path even when the write then
			// fails.
			iconPath = photoFile.getAbsolutePath();

			FileOutputStream outStream = new FileOutputStream(photoFile);
			// compress bitmap to disk
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.close();

			return 0;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -2;
		}
	}

	/**
	 * 上传头像
	 */
	public void uploadPhoto(String path) {

		File file = new File(path);
		MyLog.i("wmm", "file path" + file.getAbsolutePath() + "size   "
				+ file.getName() + "   " + file.length());

		final UserInfo user = App.getInstance().getUserInfo();
		MyLog.i("wmm", String.valueOf(user));

		// decodeFile loads the whole image into memory to draw the rounded preview.
		Bitmap bm = BitmapFactory.decodeFile(file.getPath());
		iv_head_icon.setImageBitmap(BitmapUtil.getRoundedCornerBitmap(bm));

		if (user != null) {
			Api.uploadavatar(App.getInstance(), user.username, user.password,
					path, new DefaultResponsehandler() {
						// Only this JSON-object success callback refreshes the avatar from the
						// user's head_icon URL. The other callbacks just log.
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							MyLog.i("wmm",
									"uploadPhoto   onSuccess   " + response.toString());
							
							Api.loadDrawable(user.head_icon + "?time="
									+ System.currentTimeMillis(), iv_head_icon,
									R.drawable.default_head_icon);
							
						}
						
						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers, responseString,
									throwable);
							MyLog.i("wmm",
									"uploadPhoto   onFailure   " + responseString.toString());
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONArray response) {
							super.onSuccess(statusCode, headers, response);
							MyLog.i("wmm",
									"uploadPhoto   onSuccess   1" + response.toString());
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							super.onSuccess(statusCode, headers, responseString);
							MyLog.i("wmm",
									"uploadPhoto   onSuccess   2" + responseString.toString());
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, Throwable throwable,
								JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							MyLog.i("wmm",
									"uploadPhoto   onFailure  1   " + statusCode + "     " +  throwable.getMessage());
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, Throwable throwable,
								JSONArray errorResponse) {
							super.onFailure(statusCode, headers, throwable,
									errorResponse);
							MyLog.i("wmm",
									"uploadPhoto   onFailure  2   " + errorResponse.toString());
						}

						@Override
						public void onFinish() {
							super.onFinish();
							MyLog.i("wmm", "upload onFinish");
						}

						@Override
						public void onStart() {
							super.onStart();
							MyLog.i("wmm", "upload onStart");
						}

					});
		}
	}

	/**
	 * uri转换成文件路径
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(contentUri,
				proj, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				res = cursor.getString(column_index);
			}
			
		}
		if (cursor != null)
			cursor.close();
		return res;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the flag set in onResume, so the host knows this screen is no longer in front.
		parent.isAccountFragment = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the avatar bitmap when the fragment is destroyed, so the view no longer holds a
		// reference to it.
		iv_head_icon.setDrawingCacheEnabled(false);
		iv_head_icon.setImageBitmap(null);
		System.gc();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lay_update_head_icon:
			// Each profile action here is blocked when the IS_THRID_LOGIN preference is true. The
			// preference defaults to false, meaning a normal account.
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				lay_take_pic.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.lay_nickname:
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				parent.showModifyUserInfoFragment(UserActivity.TYPE_MODIFY_NICKNAME);
			}

			break;
		case R.id.lay_gender:
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				parent.showModifyUserInfoFragment(UserActivity.TYPE_MODIFY_GENDER);
			}
			break;
		case R.id.lay_province:
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				parent.showModifyUserInfoFragment(UserActivity.TYPE_MODIFY_PROVINCE);
			}
			break;
		case R.id.lay_common_email:
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				parent.showModifyUserInfoFragment(UserActivity.TYPE_MODIFY_EMAIL);
			}
			break;
		case R.id.lay_update_pwd:
			if (!SharedPref.getBoolean(App.getInstance(), SharedPref.IS_THRID_LOGIN,
					false)) {
				parent.showModifyUserInfoFragment(UserActivity.TYPE_MODIFY_PWD);
			}
			break;
		case R.id.btn_logout:
			// Logs out first, then hides any open keyboard on the host activity.
			doLogout();
			CommonUtils.hideKeyBoard(getActivity());
			break;
		case R.id.tv_takepic:
			shortToast("拍照");
			openCamera();
			break;
		case R.id.tv_album:
			shortToast("相册");
			openPhotos();
			break;
		case R.id.tv_cancel:
			lay_take_pic.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
