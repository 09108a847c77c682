/*
 * Builds the body of a native-ad request and supplies the values that go with it. getRequest fills
 * a JSON template from build properties, screen size, network type, app name and version, and the
 * caller's slot id, then puts a 16-byte binary header in front of it. The endpoint, ad id and
 * auction id come from getters, and getRequest reuses getAUCTION_ID as its request_id. Nothing is
 * cached, so each call reads the settings and build values again.
 */
package com.brameria.haiwainet.framework.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.zxing.UiUtil
import com.brameria.haiwainet.ali.AdvertOutBean
import com.brameria.haiwainet.framework.application.SoftApplication
import java.nio.charset.Charset

object DeviceUtils {

    /**
     * 获取设备id
     */
    fun getDeviceId(mContext: Context): String {
        // ANDROID_ID can be null or empty, and then a readable string built from board, device and
        // brand is returned instead, e.g. "Board: x, Device: y, Brand: z", which is shared by
        // devices of the same model.
        val androidId = Settings.Secure.getString(
            mContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        if (StringUtil.isNullOrEmpty(androidId)) {
            return "Board: " + Build.BOARD + ", Device: " + Build.DEVICE + ", Brand: " + Build.BRAND;
        }
        return androidId
    }

    /**
     * This is a getter, so it is computed on each access and picks up a changed
     * SoftApplication.BASE_URL; "nativead" is appended directly, so BASE_URL has to end with a
     * path separator.
     */
    val SA_AD_URL get() = SoftApplication.BASE_URL + "nativead" // the ad service, at the server address setting (haiwainet.server)
    /**
     * 获取广告请求地址
     */
    fun getAdAliUrl() : String {
        return SA_AD_URL
    }

    /**
     * 获得ID
     *
     */
    fun getAD_ID(): String {
        return "888008531"
    }
    /**
     * 获取AUCTION_ID
     */
    fun getAUCTION_ID(): String {
        return "2548"
    }
    /**
     * 获得内容
     */
    fun getRequest(mContext: Context,advertOutId:String): ByteArray {
        // A null oaid is replaced by a fixed UUID-shaped string, so the oaid field is always a
        // quoted string.
        var oaid = AdvertOutBean.oaid
        if (oaid == null) {
            oaid = "00000000-0000-0000-0000-000000000000"
        }
        // Values go in through plain string templates, so the caller's advertOutId fills both
        // slot_id and media_slot_id exactly as given.
        val request = "{\n" +
                "    \"ad_device_info\": {\n" +
                "        \"oaid\": \"$oaid\",\n" + // 开放匿名设备标识符，通常是UUID格式
                "        \"device\": \"${Build.MODEL}\",\n" + // 设备型号，例如三星Galaxy S21 Ultra
                "        \"os\": \"android\",\n" + // 操作系统，例如Android或iOS
                "        \"osv\": \"${Build.VERSION.RELEASE}\",\n" + // 操作系统版本，例如Android 12或iOS 15
                "        \"sw\": ${ScreenUtil.getScreenWidth(mContext)},\n" + // 屏幕宽度，以像素为单位
                "        \"sh\": ${UiUtil.getScreenHeight(mContext)},\n" + // 屏幕高度，以像素为单位
                "        \"access\": \"${NetUtil.getNetworkTypeStr(mContext)}\",\n" + // 网络接入方式，例如wifi、4g、5g等
                "        \"dit\": \"2023-10-01T12:00:00Z\",\n" + // 设备首次安装时间，ISO 8601格式的时间戳
                "        \"sut\": \"2023-10-01T13:00:00Z\",\n" + // 用户会话开始时间
                "        \"sst\": \"2023-10-01T14:00:00Z\",\n" + // 用户会话结束时间
                "        \"brand\": \"${Build.BRAND}\"\n" + // 设备品牌，例如Samsung、Apple等
                "    },\n" +
                "    \"ad_gps_info\": {\n" +
                "    },\n" +
                "    \"ad_app_info\": {\n" +
                "        \"fr\": \"android\",\n" +
                "        \"pkg_name\": \"com.brameria.haiwainet\",\n" +
                "        \"pkg_ver\": \"${AppUtils.getAppVersionName(mContext)}\",\n" +
                "        \"app_name\": \"${AppUtils.getAppName(mContext)}\",\n" +
                "        \"ua\": \"\",\n" +
                "        \"category\": [\n" +
                "            1002,\n" +
                "            1003,\n" +
                "            1004\n" +
                "        ]\n" +
                "    },\n" +
                "\"request_id\":\"${getAUCTION_ID()}\",\n" +
                "    \"ad_pos_info\": [\n" +
                "        {\n" +
                "            \"slot_type\": \"1\",\n" +
                "            \"slot_id\":\"$advertOutId\",\n" +
                "            \"media_slot_id\":\"$advertOutId\",\n" +
                "            \"req_cnt\": 1\n" +
                "        }\n" +
                "    ]\n" +
                "}"
        // The result is a 16-byte header followed by the UTF-8 JSON; byte 1 is 2 and the other
        // header bytes stay zero because a new ByteArray is zero-filled. For example, 300 bytes of
        // JSON give a 316-byte array with the JSON starting at index 16.
        val bytes = request.toByteArray(Charset.forName("UTF-8"))
        val realContent = ByteArray(16 + bytes.size)
        realContent[1] = 2 // 第2字节固定为 2
        System.arraycopy(bytes, 0, realContent, 16, bytes.size) // 第17位为json的数据
        return realContent
    }
}
