/*
 * Reads a QR code, either live from the camera through a CaptureFragment or from one image picked
 * in the gallery, and routes its text to login, invite, detail, web or failure screens. Both
 * sources store the text in scanResult and pass it to handleResult, which finishes this screen on
 * most branches. The "QR003" case instead asks the presenter for membership, and
 * getMediaMemberSuccess or getMediaMemberFail then picks the next screen using the stored
 * scanResult. The gallery path needs a permission grant first, handled in onClick and
 * onRequestPermissionsResult with the same picker settings.
 */
package com.brameria.haiwainet.ui.home.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import cn.bertsir.zbar.utils.QRUtils
import com.aliyun.svideo.common.utils.PermissionUtils
import com.google.gson.Gson
import com.google.zxing.CaptureFragment
import com.google.zxing.ScanCallback
import com.brameria.haiwainet.R
import com.brameria.haiwainet.framework.base.BaseActivity
import com.brameria.haiwainet.framework.spfs.UserData
import com.brameria.haiwainet.ui.home.bean.ScanLoginBean
import com.brameria.haiwainet.ui.home.bean.ScanResultBean
import com.brameria.haiwainet.ui.home.busines.SensorViewWebNewsDetailEvent
import com.brameria.haiwainet.ui.home.model.ScanModel
import com.brameria.haiwainet.ui.home.modelimpl.ScanImpl
import com.brameria.haiwainet.ui.home.presenter.ScanPresenter
import com.brameria.haiwainet.ui.home.view.ScanView
import com.brameria.haiwainet.ui.utils.TransitIntent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

class ScanAty : BaseActivity<ScanModel, ScanView, ScanPresenter>(), ScanView {
    /**
     * Created in onCreate and created again in onActivityResult for any result other than an
     * accepted gallery pick; null-safe calls guard the lifecycle methods.
     */
    private var captureFragment: CaptureFragment? = null

    @BindView(R.id.img_back)
    @JvmField
    var imgBack: ImageView? = null

    @BindView(R.id.rel_title)
    @JvmField
    var relTitle: RelativeLayout? = null

    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    @JvmField
    var tvTitle: TextView? = null

    /**
     * Holds the last decoded text so the asynchronous membership check can forward it to the
     * invite screen.
     */
    private var scanResult: String? = null

    override fun createModel(): ScanModel? {
        return ScanImpl()
    }

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

    override fun initView() {
    }

    override fun dealLogicAfterInits() {
    }

    override fun onCreate() {
        setContentView(R.layout.act_scan)
        ButterKnife.bind(this)
        tvTitle!!.text = "扫一扫"

        captureFragment = CaptureFragment()
        // analyzeCallback is a property initialised when the activity is constructed, so it is
        // already set when onCreate runs.
        captureFragment!!.analyzeCallback = analyzeCallback
        // The fragment replaces whatever sits in the container, so repeated creation keeps only
        // one scanner there.
        supportFragmentManager.beginTransaction().replace(R.id.fl_zxing_container, captureFragment!!).commit()

        showMusicControl()
    }

    override fun onResume() {
        super.onResume()
        // Scanning starts on every resume, also when returning from the gallery picker.
        captureFragment?.doScan()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Scanning stops before the superclass tears the activity down.
        captureFragment?.stopScan()
        super.onDestroy()
    }

    /**
     * 二维码解析回调函数
     */
    var analyzeCallback: ScanCallback.AnalyzeCallback = object : ScanCallback.AnalyzeCallback {
        override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
            // Feedback comes first; the text is stored before handleResult because the QR003 path
            // reads scanResult later.
            vibrate()

            scanResult = result
            handleResult(result)
        }

        override fun onAnalyzeFailed() {
        }
    }

    //震动
    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    @OnClick(R.id.img_back, R.id.img_right)
    fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.img_back ->
                finish()

            R.id.img_right ->
                if (PermissionUtils.checkPermissionImage(this, PERMISSION_REQUEST)) {
                // One image, no camera and no crop; the request code 10086 must match the check in
                // onActivityResult.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .theme(R.style.picture_white_style)
                    .compress(true)
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .enableCrop(false)
                    .withAspectRatio(353, 212)
                    .freeStyleCropEnabled(false)
                    .isDragFrame(false)
                    .isCamera(false)
                    .scaleEnabled(true)
                    .rotateEnabled(false)
                    .hideBottomControls(true)
                    .forResult(10086)
            }
        }
    }

    /**
     * Request code shared by the permission check in onClick and by onRequestPermissionsResult.
     */
    val PERMISSION_REQUEST = 0x1001

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted pick with the gallery request code is decoded; any other result,
        // including a cancelled pick, rebuilds the scanner fragment in the else branch.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isNotEmpty()) {
                val media = selectList[0]
                val path = media.path //原图的路径
                try {
                    //解析二维码
                    val qrcode = QRUtils.getInstance().decodeQRcode(path)
                    scanResult = qrcode
                    handleResult(qrcode)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            captureFragment = CaptureFragment()
            captureFragment!!.analyzeCallback = analyzeCallback
            supportFragmentManager.beginTransaction().replace(R.id.fl_zxing_container, captureFragment!!).commit()
        }
    }

    fun handleResult(result: String?) {
        // Branches are tried in order: the three QR keys, then a link with id and contentType,
        // then any other link, then failure. All checks are substring tests on the raw text, so a
        // link holding "pgcId", "qrCode" and "qrType" takes the first branch.
        if (!TextUtils.isEmpty(result)) {
            if (result!!.contains("pgcId") && result.contains("qrCode") && result.contains("qrType")) {
                // With no token the login screen opens whatever the QR type; with a token, a text
                // matching none of QR001, QR002 or QR003 leaves this screen open with no
                // navigation.
                val nowToken = UserData.getNowToken()
                if (nowToken == null) {//用户未登录
                    TransitIntent.intentLoginActivity(this, null)
                    finish()
                } else {//用户已登录
                    if (result.contains("QR001")) {//授权登录
                        TransitIntent.intentAuthorizedLoginAty(result)
                        finish()
                    } else if (result.contains("QR002")) {//员工邀请
                        TransitIntent.intentAuthorizedInviteActivity(result)
                        finish()

                    } else if (result.contains("QR003")) {//加入海客号
                        // The whole text is parsed as JSON here, and the presenter's answer
                        // arrives in getMediaMemberSuccess or getMediaMemberFail, both of which
                        // finish this screen.
                        val scanResultBean = Gson().fromJson(result, ScanResultBean::class.java)
                        presenter!!.getMediaMember(scanResultBean.pgcId.toLong())
                    }
                }
            } else if (result.contains("http") && result.contains("id") && result.contains("contentType")) {
                var contentId: String? = null
                var mediaId: String? = null
                var pgcId: String? = null
                var contentType: String? = null
                var mediaType: String? = null
                //详情
                val uri = Uri.parse(result)
                // Each name is read once, taking the first value Android returns for it; names
                // other than the five below are ignored. For "?id=5&contentType=CT005", contentId
                // becomes "5" and contentType "CT005".
                val ps = uri.queryParameterNames
                for (p in ps) {
                    //判断传递的参数名称是否是contentType
                    if (p == "contentType") {
                        contentType = uri.getQueryParameter(p)
                    }
                    if (p == "id") {
                        contentId = uri.getQueryParameter(p)
                    }
                    if (p == "mediaId") {
                        mediaId = uri.getQueryParameter(p)
                    }
                    if (p == "pgcId") {
                        pgcId = uri.getQueryParameter(p)
                    }
                    if (p == "mediaType") {
                        mediaType = uri.getQueryParameter(p)
                    }
                }
                // The substring check above can pass without a contentType parameter, for example
                // when "contentType" appears only in the path; such links open as web pages after
                // the tracking event.
                if (TextUtils.isEmpty(contentType)) {
                    val bundle = Bundle()
                    bundle.putString("outLinkUrl", result)


                    //埋点：链接进入数据来源
                    SensorViewWebNewsDetailEvent.getInstance().newsDetailsEvent(contentId,null,
                        null ,null,null ,contentType,
                        null,mediaId,pgcId,mediaType,null)
                    TransitIntent.intentH5Activity(bundle)
                    finish()
                    return
                }
                val bundle = Bundle()
                // CT016 goes to the personal page with pgcId, mediaId and mediaType and skips the
                // detail bundle; CT005 adds a "scan" marker, so the earlier example yields a
                // bundle with scan, id "5" and null media fields.
                if (contentType == "CT016") {//H5作者详情
                    TransitIntent.intentPersonalActivity(false, pgcId, mediaId, mediaType)
                    finish()
                    return
                } else if (contentType == "CT005") {
                    //标记为扫码进入的详情
                    bundle.putString("scan", "scan")
                }
                //跳转详情
                bundle.putString("id", contentId)
                bundle.putString("mediaId", mediaId)
                bundle.putString("pgcId", pgcId)
                bundle.putString("mediaType", mediaType)
                // The detail screen is chosen from contentType, and every collected parameter,
                // null or not, is put in the bundle.
                TransitIntent.intentDetails(contentType, bundle)
                finish()
            } else if (result.contains("http")) {//外链内容
                val bundle = Bundle()
                bundle.putString("outLinkUrl", result)
                TransitIntent.intentH5Activity(bundle)
                finish()
            } else {//无效二维码
                // Stops the camera scanner before showing the failure screen with type "scan",
                // which hides its notice line.
                captureFragment?.stopScan()
                val bundle = Bundle()
                bundle.putString("type", "scan")
                TransitIntent.intentAuthorizedFailureAty(bundle)
                finish()
            }
        } else {//无效二维码
            // An empty decode result gets the same failure handling as an unrecognised text.
            captureFragment?.stopScan()
            val bundle = Bundle()
            bundle.putString("type", "scan")
            TransitIntent.intentAuthorizedFailureAty(bundle)
            finish()

        }
    }

    override fun getMediaMemberSuccess(scanLoginBean: ScanLoginBean) {
        // Only code 200 forwards the stored scanResult to the invite screen; any other code, like
        // a failed request, shows the "scan003" failure texts.
        if (scanLoginBean.code == 200) {
            TransitIntent.intentAuthorizedInviteActivity(scanResult)
        } else {
            val bundle = Bundle()
            bundle.putString("type", "scan003")
            TransitIntent.intentAuthorizedFailureAty(bundle)
        }
        finish()
    }

    override fun getMediaMemberFail() {
        val bundle = Bundle()
        bundle.putString("type", "scan003")
        TransitIntent.intentAuthorizedFailureAty(bundle)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            // An empty results array leaves granted true, so the picker opens; any single denial
            // stops it.
            var granted = true
            for (r in grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                    break
                }
            }
            if (granted)
                // Same picker settings and request code as in onClick, so the pick is handled by
                // onActivityResult.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选
                    .theme(R.style.picture_white_style)
                    .compress(true)
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .enableCrop(false)
                    .withAspectRatio(353, 212)
                    .freeStyleCropEnabled(false)
                    .isDragFrame(false)
                    .isCamera(false)
                    .scaleEnabled(true)
                    .rotateEnabled(false)
                    .hideBottomControls(true)
                    .forResult(10086)
        }
    }
}
