/*
 * Static helpers used across the app's screens for a few jobs: cleaning up nullable strings,
 * formatting counts and durations for display with 万/亿 units, building styled text for TextViews,
 * binding follow-state and media-header views from data beans, and turning push or ad data into
 * activity intents or list items. Many methods first pass values through setStrText and
 * setIntText, which turn null into "" or "0", before they compare or parse them. The identity
 * checks (isUser, isAuthor, isSame, refreshCircleBean) compare bean fields with the logged-in
 * account, which they read from UserData at call time. Two Typeface fields are loaded from assets
 * on first use and reused afterwards. For OAID, initOaid must run first: it installs the
 * certificate and only then calls initSdk, whose callback writes the identifier into
 * AdvertOutBean.oaid.
 */
package com.brameria.haiwainet.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnoto.lbanners.utils.ScreenUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.ali.AdvertOutBean;
import com.brameria.haiwainet.ali.DemoHelper;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.widget.MyTypefaceSpan;
import com.brameria.haiwainet.framework.widget.SuperScriptTextSpan;
import com.brameria.haiwainet.framework.widget.itface.IResult;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.circle.activitiy.CircleDetailActivity;
import com.brameria.haiwainet.ui.circle.adapter.BaseAllCircleAdapter;
import com.brameria.haiwainet.ui.circle.adapter.BaseCircleAdapter;
import com.brameria.haiwainet.ui.circle.adapter.LikeCircleAdapter;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.activity.H5SpecialActivity;
import com.brameria.haiwainet.ui.home.activity.NewsDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.ShowImagesActivity;
import com.brameria.haiwainet.ui.home.activity.SpecialScrollingActivity;
import com.brameria.haiwainet.ui.home.activity.UGCDetailsActivity;
import com.brameria.haiwainet.ui.home.activity.VideoDetailActivity;
import com.brameria.haiwainet.ui.home.adapter.BaseViewAdapter;
import com.brameria.haiwainet.ui.home.bean.PushData;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdVertBean;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.main.activity.HuatiDetaisActivity;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.nearbyNew.WebViewActivity;
import com.brameria.haiwainet.ui.video.activity.SmallVideoActivtiy;
import com.brameria.haiwainet.ui.video.adapter.RecommendVideoAdapter;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.luck.picture.lib.tools.StringUtils;
import com.luck.picture.lib.tools.ValueOf;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class StringUtil {

    /**
     * Asset name that initOaid hands to DemoHelper.loadPemFromAssetFile; the loaded certificate
     * must be accepted by MdidSdkHelper.InitCert before the SDK is started.
     */
    public static final String ASSET_FILE_NAME_CERT = "com.brameria.haiwainet.cert.pem";//oaid证书名

    /**
     * Returns the given string, converted from bytes in the given charset.
     *
     * @param data    Contains characters to decode.
     * @param charset The charset, cannot be null.
     * @return A String decoded from the given bytes.
     * @throws IllegalArgumentException If data is null or charset is null or empty.
     */
    public static String getString(byte[] data, final String charset) {
        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }

        // Passes the whole array as the range, so the charset checks and the fallback decoding
        // live only in the four-argument overload.
        return getString(data, 0, data.length, charset);

    }

    /**
     * Returns the given string, converted from bytes in the given charset.
     *
     * @param data    Contains characters to decode.
     * @param charset The charset, cannot be null.
     * @return A String decoded from the given bytes.
     * @throws IllegalArgumentException If data is null or charset is null or empty.
     */
    public static String getString(byte[] data, int offset, int length, final String charset) {

        if (data == null) {
            throw new IllegalArgumentException("Parameter may not be null");
        }

        // Only a null or empty charset name is rejected here. A non-empty name the platform does
        // not know reaches the String constructor and is handled by the catch below.
        if ((charset == null) || (charset.length() == 0)) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }

        String result;
        try {
            // offset and length must lie inside data, otherwise the String constructor throws
            // IndexOutOfBoundsException, which is not caught.
            result = new String(data, offset, length, charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name does not fail the call: the same byte range is decoded
            // with the platform default charset, so callers never see
            // UnsupportedEncodingException.
            result = new String(data, offset, length);
        }

        return result;
    }

    /**
     * 判断字符串是否为空
     *
     * @param s 待判断字符串
     * @return 是否为空
     */
    public static boolean isNullOrEmpty(String s) {
        // The value is trimmed before comparing, so whitespace-only input and the literal text
        // "null" (for example "  null ") both count as empty. This is stricter than isNotNull,
        // which accepts "null" as a value.
        return (s == null || "".equals(s.trim()) || "null".equals(s.trim()));
    }

    /**
     * 方法描述： 获取字符串，若输入值为null，则转换为""
     *
     * @param v
     */
    public static String NulltoString(Object v) {
        // Unlike setStrText, this accepts any object and uses its toString(), so an Integer 5
        // becomes "5".
        if (v == null) {
            return "";
        } else {
            return v.toString();
        }
    }

    /*
     * 先加1，10以内补0
     * 如 1 到20，改成01到20
     */

    public static String addZreoIfLessThanTen(int value) {
        // Adds one before padding, which suits zero-based inputs such as list indices: 0 gives
        // "01", 8 gives "09", 9 gives "10".
        if (value + 1 < 10) {
            return "0" + (value + 1);
        } else {
            return "" + (value + 1);
        }
    }

    /**
     * 判断一个字符创是不是为null
     */
    public static boolean isNotNull(String str) {
        // True only for a non-null string whose trimmed value is non-empty. Unlike isNullOrEmpty,
        // the text "null" counts as present here.
        boolean mBoolean = true;
        if (str == null || "".equals(str.trim())) {
            mBoolean = false;
        }
        return mBoolean;
    }

    /**
     * 去除字符串里面的空格
     */
    public static String replaceSpaceCharacter(String str) {
        if (str == null || "".equals(str)) {
            return "";
        } else {
            // Removes only the ASCII space character; tabs, newlines and full-width spaces are
            // kept.
            return str.replace(" ", "");
        }
    }

    /**
     * 截取经纬度小数点儿后6位
     *
     * @param str
     * @return
     */
    public static String getStringLongitudeOrLatitude(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            // Truncates the fraction instead of rounding it: "116.3974281" becomes "116.397428". A
            // value with six or fewer fraction digits, or with no dot, is returned unchanged.
            if (str.contains(".")) {
                String[] split = str.split("\\.");
                if (split[1].length() > 6) {
                    split[1] = split[1].substring(0, 6);
                    str = split[0] + "." + split[1];
                }
            }
            return str;
        }
    }

    /**
     * 用星号隐藏手机号
     *
     * @param str
     * @return
     */
    public static String StringReplace(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            String substring = null;
            // A 16-character input has indices 4 through 11 masked. Any other length takes index 4
            // up to index 14 or the end of the string, so the input needs at least four
            // characters. For "13812345678" the piece "2345678" is taken, giving "1381 **** ".
            if (str.length() == 16) {
                substring = str.substring(4, 12);
            } else {
                substring = str.substring(4, Math.min(15, str.length()));
            }

            // String.replace swaps every occurrence of the chosen substring, not only the one at
            // index 4.
            str = str.replace(substring, " **** ");
            return str;
        }
    }

    /**
     * 用星号隐藏银行卡号
     *
     * @param str
     * @return
     */
    public static String StringReplaceCard(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            String substring = null;
            // Masks indices 4–11 of a 16-character number and indices 4–14 of any other, so other
            // lengths need at least 15 characters. "6222021234567890123" masks "02123456789" and
            // yields "6222 *********** 0123"; every occurrence of the masked piece is replaced.
            if (str.length() == 16) {
                substring = str.substring(4, 12);
            } else {
                substring = str.substring(4, 15);
            }

            str = str.replace(substring, " *********** ");
            return str;
        }
    }

    /**
     * Reads the first run of digits and skips commas used as thousands separators. Non-digits
     * before the first digit are skipped, and the first other character after digits have started
     * ends the scan. "abc1,234xyz5" gives 1234. A minus sign is ignored, so "-5" gives 5.
     */
    public static int getIntValue(String numText) {
        if (numText == null || numText.length() == 0) {
            return 0;
        }
        StringBuffer sb = new StringBuffer();
        char[] chars = numText.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else {
                if (c == ',') {
                    continue;
                } else {
                    if (sb.length() != 0) {
                        break;
                    }
                }
            }
        }
        // parseInt throws when no digit was collected or when the digits exceed the int range;
        // both cases return 0.
        try {
            return Integer.parseInt(sb.toString());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将double类型5.56333333 转换成string类型 5.56
     *
     * @param numText
     * @return
     */
    public static String getDoubleData(String numText) {
        if (isNullOrEmpty(numText)) {
            return "";
        } else {
            // BigDecimal rounds half up to two places from the exact decimal text: "5.56333333"
            // gives "5.56", "5.555" gives "5.56", "3" gives "3.00". Text that is not a decimal
            // number makes the constructor throw NumberFormatException.
            BigDecimal b = new BigDecimal(numText);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }

    /**
     * 截取字符串前10位
     *
     * @param str
     * @return
     */
    public static String getCutOutData(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            // Keeps the first ten characters. Input that is non-empty but shorter than ten
            // characters makes substring throw StringIndexOutOfBoundsException.
            return str.substring(0, 10);
        }
    }

    /**
     * 截取字符串前9位
     *
     * @param str
     * @return
     */
    public static String getCutOutNineData(String str) {
        if (isNullOrEmpty(str)) {
            return "";
        } else {
            // Same as getCutOutData with nine characters; the input must have at least nine.
            return str.substring(0, 9);
        }
    }

    /**
     * 格式化关注数
     */
    public static String getAttentionCount(int countLong) {
        String countStr;
        // Below 10000 the raw number is shown. From 10000 up to 99,999,999 it is divided by 10000,
        // given one decimal and the 万 suffix; above that it is divided by 100,000,000 with 亿. For
        // example 12345 gives "1.2万人讨论". String.format uses the default locale, so the decimal
        // separator follows the device locale.
        if (countLong < 10000) {
            countStr = String.valueOf(countLong);
        } else if (countLong >= 10000 && countLong < 100000000) {
            countStr = String.format("%.1f", countLong / 10000.0d) + "万";
        } else {
            countStr = String.format("%.1f", countLong / 100000000.0d) + "亿";
        }
        return countStr + "人讨论";
    }

    /**
     * 格式化播放量
     */

    public static String getPlayCount(Long countLong, Boolean isSmallVideo) {
        // Fixes isLive to false, so the result is either the bare number or the number followed by
        // 次播放.
        return getPlayCount(countLong, isSmallVideo, false);
    }

    /**
     * 格式化播放量
     *
     * @param countLong
     * @return
     */
    public static String getPlayCount(Long countLong, Boolean isSmallVideo, Boolean isLive) {
        String countStr;
        // countLong and both Boolean flags are unboxed, so passing null for any of them throws
        // NullPointerException. The thresholds match getAttentionCount: 156000 gives "15.6万".
        if (countLong < 10000) {
            countStr = String.valueOf(countLong);
        } else if (countLong >= 10000 && countLong < 100000000) {
            countStr = String.format("%.1f", countLong / 10000.0d) + "万";
        } else {
            countStr = String.format("%.1f", countLong / 100000000.0d) + "亿";
        }
        // isLive wins over isSmallVideo. Live content gets 人观看, small videos get the bare number,
        // and everything else gets 次播放.
        if (isLive) {
            return countStr + "人观看";
        } else {
            return !isSmallVideo ? countStr + "次播放" : countStr;
        }
    }

    /**
     * 超过一万后取一位小数的数字
     *
     * @param number
     * @return
     */
    public static String getRoundNumber(String number) {
        if (number != null && !number.isEmpty()) {
            // Long.parseLong throws NumberFormatException for text that is already formatted, such
            // as "1.2万". Null or empty input skips this block and returns "0".
            long num = Long.parseLong(number);
            if (num < 10000) {
                // Values under 10000 come back as the original text, so any formatting in it, such
                // as leading zeros, is kept.
                return number;
            } else if (num < 100000000) {
                // new BigDecimal(double) takes the binary value of the quotient before rounding
                // half up to one place; 12345 becomes 1.2345 and is shown as "1.2万".
                BigDecimal bigDecimal = new BigDecimal(num / 10000.0);
                return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "万";
            } else {
                BigDecimal bigDecimal = new BigDecimal(num / 100000000.0);
                return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "亿";
            }
        }
        return "0";
    }

    /**
     * 获取App版本号
     *
     * @param context
     * @return
     */
    public static int getVersion(Context context) {

        try {
            // Reads versionCode of the app's own package. If the package is not found, the
            // exception is printed and 0 is returned.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 按固定长度分割字符串
     *
     * @return
     */

    public static List<String> getStrList(String inputString, int length) {
        // Finds the number of chunks by rounding up the division: a 10-character string with
        // length 3 gives 3 full chunks plus one for the remainder, so "abcdefghij" becomes "abc",
        // "def", "ghi", "j". length must be positive, because 0 makes the integer division throw
        // ArithmeticException.
        int size = inputString.length() / length;
        if (inputString.length() % length != 0) {
            size += 1;
        }
        return getStrList(inputString, length, size);
    }

    public static List<String> getStrList(String inputString, int length, int size) {
        List<String> list = new ArrayList<String>();
        // Chunk i covers [i*length, (i+1)*length). substring cuts the last chunk at the end of the
        // string, gives "" for a chunk that starts exactly at the end, and gives null for one that
        // starts past it. A size larger than needed therefore adds "" and null entries.
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length, (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    /**
     * 分割字符串
     * <p>
     * 如果开始位置大于字符串长度，return null 如果结束位置大于字符串长度，返回start之后的字符串
     *
     * @param str   String
     * @param start 开始位置
     * @param end   结束位置
     * @return String
     */

    public static String substring(String str, int start, int end) {
        // A start equal to the length is allowed and returns an empty string. A negative start, or
        // a start greater than an in-range end, still throws from String.substring.
        if (start > str.length()) return null;
        if (end > str.length()) return str.substring(start);
        return str.substring(start, end);
    }

    /**
     * <p>为指定区间设置背景色、白色前景色和缩小字号</p>
     *
     * @param text
     * @param begin
     */

    public static SpannableStringBuilder setStringBg(String text, int begin, int end, int mColor) {
        SpannableStringBuilder mSpannable = new SpannableStringBuilder(text);
        mSpannable.removeSpan(text);

        //背景色
        BackgroundColorSpan bgSpan = new BackgroundColorSpan(mColor);
        // The background span is exclusive at both ends. The white foreground span below is
        // EXCLUSIVE_INCLUSIVE, so text inserted right at end would also turn white if the builder
        // is edited later.
        mSpannable.setSpan(bgSpan, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //前景色
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(Color.WHITE);
        mSpannable.setSpan(fgSpan, begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Shrinks the marked range to 90% of the surrounding text size. begin and end must be
        // valid indices into text, otherwise setSpan throws.
        mSpannable.setSpan(new RelativeSizeSpan(0.9f), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mSpannable;
    }


    /**
     * 判断真实姓名是否为空
     *
     * @param trueName
     * @return
     */
    public static boolean isTrueName(String trueName) {

        // TextUtils.isEmpty does not trim, so a name made only of spaces counts as present.
        return !TextUtils.isEmpty(trueName);

    }


    /**
     * 判断intNumber是否为空
     *
     * @param intNumber
     * @return
     */
    public static String setIntText(String intNumber) {
        // Turns null or empty into "0" so callers can pass the result straight to Integer or Long
        // parsing. Whitespace or non-numeric text is returned unchanged and can still fail to
        // parse.
        if (TextUtils.isEmpty(intNumber)) {
            return "0";
        } else {
            return intNumber;
        }
    }

    /**
     * 判断strNumber是否为空
     *
     * @param strText
     * @return
     */
    public static String setStrText(String strText) {
        // Only null is replaced; an empty string is returned as it is.
        if (strText == null) {
            return "";
        } else {
            return strText;
        }
    }

    /**
     * 判断strNumber是否为空
     *
     * @param strText
     * @return
     */
    public static String setStrText(String strText, String defalut) {
        // A null default makes this behave like the one-argument overload, returning "" for null
        // text. The default replaces only null, never an empty string.
        if (defalut != null) {
            if (strText == null) {
                return defalut;
            } else {
                return strText;
            }
        } else {
            if (strText == null) {
                return "";
            } else {
                return strText;
            }
        }
    }

    /**
     * 判断list集合是否为空
     *
     * @param strList
     * @return
     */
    public static boolean listIsEmpty(List strList) {
        return strList == null || strList.isEmpty() || strList.size() <= 0;
    }

    /**
     * 数量转为w为单位数
     */
    public static String setWString(int count) {
        String countStr;
        // The test is strictly greater than 10000, so exactly 10000 stays "10000". 10001 becomes
        // NumberUtils.div(10001, 10000, 1) followed by "w".
        if (count > 10000) {
            countStr = NumberUtils.div(count, 10000, 1) + "w";
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;

    }

    /**
     * 数量转为w为单位数
     */
    public static String setWString(String strCount) {
        // setIntText turns null or empty into "0" before parsing. Other non-numeric text,
        // including decimals, makes parseInt throw.
        int count = Integer.parseInt(setIntText(strCount));
        String countStr;
        if (count > 10000) {
            countStr = NumberUtils.div(count, 10000, 1) + "w";
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;

    }

    /**
     * 数量转为讨论数
     */
    public static String setDiscussionNum(String length) {
        // Parses as long, so counts beyond the int range work; null or empty becomes 0. Under
        // 10000 the digits are returned, larger counts are divided by 10000 and get 万, and counts
        // from 100,000,000 up are divided by 100,000,000 and get 亿, all to one decimal through
        // NumberUtils.div.
        long uid = Long.parseLong(setIntText(length));
        String wan = "万";
        String yi = "亿";
        if ((uid < 10000))
            return String.valueOf(uid);
        if ((uid >= 10000 && uid < 99999999))
            return NumberUtils.div(uid, 10000L, 1) + wan;
        if (uid >= 100000000)
            return NumberUtils.div(uid, 100000000L, 1) + yi;

        return String.valueOf(uid);
    }

    public static String setLongNum(String length) {
        // Uses the same thresholds as setDiscussionNum, but keeps the parsed value as a Long. The
        // comparisons unbox it, and longValue() passes the primitive to NumberUtils.div.
        Long uid = Long.parseLong(setIntText(length));
        String wan = "万";
        String yi = "亿";
        if ((uid < 10000))
            return String.valueOf(uid);
        else if ((uid >= 10000 && uid < 99999999))
            return NumberUtils.div(uid.longValue(), 10000L, 1) + wan;
        else if (uid >= 100000000)
            return NumberUtils.div(uid.longValue(), 100000000L, 1) + yi;

        return String.valueOf(uid);
    }

    /**
     * 过滤非法字符
     */
    public static InputFilter[] editFilter() {

        // The filter works on each inserted chunk as a whole. If any character of source is
        // outside the allowed set, the whole insertion is dropped, not just the bad character. The
        // allowed set is ASCII letters and digits, CJK ideographs U+4E00–U+9FA5, the listed ASCII
        // and full-width punctuation, space and newline.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The class is negated, so find() succeeds as soon as one disallowed character
                // appears anywhere in the typed or pasted text. An emoji counts, because its
                // UTF-16 surrogate halves are not in the class.
                Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．\\n]");
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    // Returning null tells the framework to accept source unchanged.
                    return null;
                }
                ToastUtil.showShort( "非法字符！");
                // Returning "" inserts nothing. Pasting "hi😀" therefore adds neither "hi" nor the
                // emoji, and the toast is shown.
                return "";
            }

        };
        return new InputFilter[]{filter};
    }


    /**
     * 用img标签把字符串分开
     *
     * @param targetStr
     * @return
     */
    public static List<String> cutStringByImgTag(String targetStr) {
        List<String> splitTextList = new ArrayList<>();
        // startIndex is the end of the last matched tag, so each stretch of text between tags is
        // added exactly once and the pieces stay in document order. "a<img src=\"x\">b" gives "a",
        // the tag, and "b".
        int startIndex = 0;
        //匹配img标签的正则
        Pattern pattern = Pattern.compile("<img.*?src=\\\"(.*?)\\\".*?>");
        //开始用Pattern来匹配targetStr中的img标签
        Matcher matcher = pattern.matcher(targetStr);
        while (matcher.find()) {
            //判断上一个位置到当前img标签之间有没有其它文字，如果有，就先加到list中去
            if (matcher.start() > startIndex) {
                splitTextList
                        .add(targetStr.substring(startIndex, matcher.start()).replaceAll("<p><span>", "")
                                .replaceAll("</span></p>", ""));
            }
            //再把这个img标签加进去
            splitTextList.add(
                    targetStr.substring(matcher.start(), matcher.end()).replaceAll("<p><span>", "").replaceAll("</span></p>", ""));
            //把startIndex的值改为这个img标签的结束位置,进入下次匹配
            startIndex = matcher.end();
        }
        //跳出循环后，如果startIndex不等于targetStr的长度，说明最后一个img标签后还有文字，把这些也加入到list中
        if (startIndex != targetStr.length()) {
            splitTextList.add(targetStr.substring(startIndex).replaceAll("<p><span>", "").replaceAll("</span></p>", ""));
        }
        return splitTextList;
    }


    /**
     * 将html源码中的文字和图片地址取出来
     *
     * @param html
     * @return
     */

    public static ArrayList<String> getTextFromHtml(String html, boolean isGetImage) {

        ArrayList<String> listWords = new ArrayList<String>();
        ArrayList<String> listPhoto = new ArrayList<String>();
        // Sorts each piece by whether it contains both "<img" and "src=". Image pieces are reduced
        // to their URL through getImgSrc; all other pieces are kept as HTML text.
        List<String> strings = cutStringByImgTag(html);
        for (int i = 0; i < strings.size(); i++) {
            String string = strings.get(i);
            if (string.contains("<img") && string.contains("src=")) {

                String image = getImgSrc(string);
                listPhoto.add(image);
            } else {
                listWords.add(string);
            }

        }

        // Both lists are built on every call and the flag only chooses which one to return, so
        // getting text and images means parsing the HTML twice.
        if (isGetImage) {
            return listPhoto;
        } else {
            return listWords;
        }

    }


    /**
     * 截取html中的图片地址
     *
     * @param content
     * @return
     */
    public static String getImgSrc(String content) {
        String result = null;
        Pattern p_image = null;
        Matcher m_image = null;
        // Finds every img tag in upper or lower case and runs the src pattern on the tag's
        // attribute text. result is only overwritten when a src is found, so the src of the last
        // tag that has a quoted src is returned. If no tag has one, the result is null.
        String regEx_img = "<(img|IMG)(.*?)(/>|></img>|>)"; // 图片链接地址
        p_image = Pattern.compile(regEx_img);
        m_image = p_image.matcher(content);
        if (m_image.find()) {
            result = null;
            do {
                String group = m_image.group(2);
                //src表达式
                String regSrc = "(src|SRC)=(\"|')(.*?)(\"|')";
                Pattern pSrc = Pattern.compile(regSrc);
                Matcher mSrc = pSrc.matcher(group);
                if (mSrc.find()) {
                    result = mSrc.group(3);
                }
            } while (m_image.find());
        }

        return result;


    }


    /**
     * Wraps only the first occurrence of searchKey in a <font color> tag whose value is the
     * matcher string, then parses the result as HTML. "hello world" with key "wor" and "#ff0000"
     * becomes "hello <font color='#ff0000'>wor</font>ld". text is read as HTML, so the key is
     * matched against the raw markup, not the rendered text.
     */
    public static Spanned setTextColor(String text, String matcher, String searchKey) {
        if (TextUtils.isEmpty(text)) {
            return Html.fromHtml("");
        }
        if (TextUtils.isEmpty(searchKey)) {
            return Html.fromHtml(text);
        } else {
            if (text.contains(searchKey)) {
                return Html.fromHtml(text.substring(0, text.indexOf(searchKey)) + "<font color='" + matcher + "'>" +
                        text.substring(text.indexOf(searchKey), text.indexOf(searchKey) + searchKey.length()) + "</font>" +
                        text.substring(text.indexOf(searchKey) + searchKey.length()));
            } else {
                return Html.fromHtml(text);
            }

        }
    }

    /**
     * Not-followed look: the 关注 label, its own background, an icon passed to
     * StringUtils.modifyTextViewDrawable, and the accent color. A null TextView is ignored, but
     * mContext must be non-null.
     */
    public static void setNoAttention(Context mContext, TextView mTextView) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText("关注");
        mTextView.setBackgroundResource(R.drawable.bg_fans_state_attion);
        StringUtils.modifyTextViewDrawable(mTextView, mContext.getResources().getDrawable(R.mipmap.guanzhu_media), 0);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.a2592FC));

    }

    /**
     * Followed look: the icon is cleared by passing a null drawable, and the background and grey
     * color are the ones used for mutual follow.
     */
    public static void setAlreadyAttention(Context mContext, TextView mTextView) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText("已关注");
        mTextView.setBackgroundResource(R.drawable.bg_attention);
        StringUtils.modifyTextViewDrawable(mTextView, null, 0);

        mTextView.setTextColor(mContext.getResources().getColor(R.color.color_A0A3AF));
    }

    /**
     * Looks the same as setAlreadyAttention; only the label differs.
     */
    public static void setBothAttention(Context mContext, TextView mTextView) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText("互相关注");
        mTextView.setBackgroundResource(R.drawable.bg_attention);
        StringUtils.modifyTextViewDrawable(mTextView, null, 0);
        mTextView.setTextColor(mContext.getResources().getColor(R.color.color_A0A3AF));
    }

    /**
     * Maps the follow code: blank, "0" and "3" give the not-followed look, "1" gives followed, and
     * any other value, including an unknown code, gives mutual follow.
     */
    public static void setAttention(Context mContext, TextView mTextView, String flow_type) {
        if (isNotNull(flow_type)) {
            if ("0".equals(flow_type) || "3".equals(flow_type)) {
                setNoAttention(mContext, mTextView);
            } else if ("1".equals(flow_type)) {
                setAlreadyAttention(mContext, mTextView);
            } else {
                setBothAttention(mContext, mTextView);
            }
        } else {
            setNoAttention(mContext, mTextView);
        }
    }

    /**
     * 设置播放小视频关注
     *
     * @param mTextView
     * @param flow_type
     */
    public static void setAttention(View mTextView, String flow_type) {
        // Hides the view for codes "1" and "2" and never shows it again. For other codes the
        // visibility stays as the caller left it, so a reused row needs its visibility reset by
        // the caller.
        if (isNotNull(flow_type)) {
            if ("1".equals(flow_type) || "2".equals(flow_type)) {
                if (mTextView.getVisibility() == View.VISIBLE) {
                    mTextView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * 首页关注类型判断
     *
     * @param flow_type
     */

    public static void setAttentionStatus(Context mContext, LinearLayout linearLayout, ImageView imageView, TextView mTextView, String flow_type) {
        // Passes no arrow image, so only the label, color, background and icon visibility change.
        setAttentionStatus(mContext, linearLayout, imageView, mTextView, flow_type, null);
    }

    /**
     * 首页关注类型判断
     *
     * @param flow_type
     */

    public static void setAttentionStatus(Context mContext, LinearLayout linearLayout, ImageView imageView, TextView mTextView, String flow_type, ImageView imgArrowTop) {
        // Uses the same code mapping as setAttention. Blank, "0" and "3" show the follow prompt
        // with the icon visible; "1" and every other code use the grey background and hide the
        // icon, differing only in the label. imgArrowTop may be null; the other views must not be.
        if (isNotNull(flow_type)) {
            if ("0".equals(flow_type) || "3".equals(flow_type)) {
                mTextView.setText("关注");
                mTextView.setTextColor(mContext.getResources().getColor(R.color.a2592FC));
                imageView.setVisibility(View.VISIBLE);
                linearLayout.setBackgroundResource(R.drawable.attention_shape);
                if (imgArrowTop != null)
                    imgArrowTop.setImageResource(R.mipmap.guanzhu_video);
            } else if ("1".equals(flow_type)) {
                mTextView.setText("已关注");
                mTextView.setTextColor(mContext.getResources().getColor(R.color.color_A0A3AF));
                linearLayout.setBackgroundResource(R.drawable.shape2_a0a3af);
                imageView.setVisibility(View.GONE);
                if (imgArrowTop != null)
                    imgArrowTop.setImageResource(R.mipmap.guanzhu_circle_un);
            } else {
                mTextView.setText("互相关注");
                mTextView.setTextColor(mContext.getResources().getColor(R.color.color_A0A3AF));
                linearLayout.setBackgroundResource(R.drawable.shape2_a0a3af);
                imageView.setVisibility(View.GONE);
                if (imgArrowTop != null)
                    imgArrowTop.setImageResource(R.mipmap.guanzhu_circle_un);
            }
        } else {
            mTextView.setText("关注");
            mTextView.setTextColor(mContext.getResources().getColor(R.color.a2592FC));
            linearLayout.setBackgroundResource(R.drawable.attention_shape);
            imageView.setVisibility(View.VISIBLE);
            if (imgArrowTop != null)
                imgArrowTop.setImageResource(R.mipmap.guanzhu_video);
        }
    }

    /**
     * 播放时长
     *
     * @param current 分:秒 10:01 --601秒
     * @return
     */
    public static int getPlayLength(String current) {
        if (isNullOrEmpty(current)) {
            return 0;
        } else {
            // Two fields are read as minutes:seconds and anything else as hours:minutes:seconds:
            // "10:01" gives 601 and "1:02:03" gives 3600+120+3 = 3723. The input needs at least
            // one colon. Only the first field goes through setIntText, so an empty later field
            // makes Integer.valueOf throw.
            String[] split = current.split(":");
            if (split.length == 2) {
                int minute = Integer.valueOf(setIntText(split[0])) * 60;
                return minute + Integer.valueOf(split[1]);
            } else {
                int minute = Integer.valueOf(setIntText(split[0])) * 60 * 60;
                return minute + Integer.valueOf(split[1]) * 60 + Integer.valueOf(split[2]);
            }
        }
    }

    /**
     * 格式化时间
     *
     * @param duration
     * @return
     */

    public static String getPlayTimeLength(String duration) {
        // Takes seconds as an integer or decimal string and drops the fraction, so "125.9" becomes
        // 125. A string that already has a colon is returned unchanged. Null or empty becomes "0"
        // and ends up as "00:00".
        duration = setIntText(duration);

        Long times = 0l;
        if (duration.contains(".")) {
            times = Long.parseLong(duration.substring(0, duration.indexOf(".")));
        } else if (duration.contains(":")) {
            return duration;
        } else {
            times = Long.parseLong(duration);
        }


        // Zero or less, or a full day (86400 s) or more, collapses to "00:00".
        if (times <= 0 || times >= 60 * 60 * 24) {
            return "00:00";
        }
        int seconds = (int) (times % 60);
        // minutes holds the total minute count, so hours are folded into it: 3725 s renders as
        // "62:05", not with an hour field.
        int minutes = (int) (times / 60);
        long hours = times / (60 * 60);

        StringBuilder formatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(formatBuilder, Locale.getDefault());
        return mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String getFileSuffix(String url) {
        String suffix = null;
        // Strips an http or https scheme, then keeps everything from the first slash so dots in
        // the host name are ignored. The url therefore needs a slash after the host, or
        // substring(-1) throws.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            url = url.substring(url.indexOf("//") + "//".length());
        }
        String substring = url.substring(url.indexOf("/"));
        String[] split = substring.split("/|\\?|&|@");
        for (String string : split) {
            if (!isNullOrEmpty(string)) {
                if (string.contains(".")) {
                    suffix = null;
                    try {
                        suffix = string.substring(string.lastIndexOf(".") + 1);
                        suffix = suffix.toLowerCase();
                    } catch (Exception e) {

                    }
                }
            }
        }


        return suffix;
    }

    /**
     * Shared by setTypeNumberBold and setTextFirst for the whole process. It is loaded from assets
     * on the first call that finds it null, so the font file is read once.
     */
    private static Typeface numberType;
    /**
     * Filled only by setTypeNumberBoldItalic, on its first call.
     */
    private static Typeface italicType;

    public static void setTypeFaceBold(TextView tv, Context mContext) {
        if (tv != null) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Loads the italic font once, then sets it only when the view does not already use that same
     * Typeface instance, which avoids a needless setTypeface. mContext must be non-null on the
     * first call.
     */
    public static void setTypeNumberBoldItalic(TextView tv, Context mContext) {
        if (italicType == null)
            italicType = Typeface.createFromAsset(mContext.getAssets(), "fonts/din_blackitalic.otf");

        if (tv != null && italicType != tv.getTypeface())
            tv.setTypeface(italicType);
    }


    /**
     * tv must be non-null here; the comparison reads its typeface without a check.
     */
    public static void setTypeNumberBold(TextView tv, Context mContext) {
        if (numberType == null)
            numberType = Typeface.createFromAsset(mContext.getAssets(), "fonts/dincond_bbold.otf");

        if (numberType != tv.getTypeface())
            tv.setTypeface(numberType);
    }

    /**
     * Colors strSame blue inside strAll and applies MyTypefaceSpan with Typeface.DEFAULT before
     * it, over it and after it, so the whole line uses the default face. Positions come from the
     * first occurrence, so strSame must occur in strAll; otherwise indexOf gives -1 and setSpan
     * throws. A null strSame shows plain text.
     */
    public static void setTextChange(Context mContext, TextView textView, String strAll, String strSame) {

        SpannableString spannableInfo = new SpannableString(strAll);
        if (strSame != null) {
            MyTypefaceSpan span1 = new MyTypefaceSpan(Typeface.DEFAULT);
            spannableInfo.setSpan(span1, 0, strAll.indexOf(strSame), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4A7EB0));//蓝色
            spannableInfo.setSpan(span2, strAll.indexOf(strSame), strAll.indexOf(strSame) + strSame.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            MyTypefaceSpan span3 = new MyTypefaceSpan(Typeface.DEFAULT);
            spannableInfo.setSpan(span3, strAll.indexOf(strSame), strAll.indexOf(strSame) + strSame.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            MyTypefaceSpan span4 = new MyTypefaceSpan(Typeface.DEFAULT);
            spannableInfo.setSpan(span4, strAll.indexOf(strSame) + strSame.length(), strAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableInfo);
        } else {
            textView.setText(strAll);

        }
    }


    /**
     * 前6个字符使用数字字体、颜色和字号
     *
     * @param mContext
     * @param textView
     * @param strAll
     */
    public static void setTextFirst(Context mContext, TextView textView, String strAll) {


        // The first six characters get the number font, a grey color, a 16dp size and
        // SuperScriptTextSpan; the rest uses the default face. strAll needs at least six
        // characters, otherwise setSpan throws.
        int strSameLength = 6;
        SpannableString spannableInfo = new SpannableString(strAll);

        // Fills the same shared numberType cache as setTypeNumberBold, so whichever method runs
        // first loads the font.
        if (numberType == null)
            numberType = Typeface.createFromAsset(mContext.getAssets(), "fonts/dincond_bbold.otf");

        MyTypefaceSpan span1 = new MyTypefaceSpan(Typeface.DEFAULT);
        spannableInfo.setSpan(span1, strSameLength, strAll.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyTypefaceSpan span2 = new MyTypefaceSpan(numberType);
        spannableInfo.setSpan(span2, 0, strSameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_98989C));//数字颜色
        spannableInfo.setSpan(span3, 0, strSameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // AbsoluteSizeSpan's one-argument constructor takes pixels, so 16dp is converted for the
        // screen density first.
        AbsoluteSizeSpan span5 = new AbsoluteSizeSpan(UIUtil.dip2px(mContext, 16));
        spannableInfo.setSpan(span5, 0, strSameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SuperScriptTextSpan span6 = new SuperScriptTextSpan(0.1);
        spannableInfo.setSpan(span6, 0, strSameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableInfo);
    }

    /**
     * 获得显示标签
     *
     * @param mediaIsAuthor
     * @param mediaType
     * @param mediaIsIdentification
     * @return
     */
    public static String getTag(String mediaIsAuthor, String mediaType, int mediaIsIdentification) {
        String tag = "";

        if (mediaIsIdentification == 1 && !TextUtils.isEmpty(mediaType) && mediaType.equals("pgc")) {
            if (!TextUtils.isEmpty(mediaIsAuthor) && mediaIsAuthor.equals("1")) {
                tag = "&thinsp;<img src=\"drawable://v_icon\">&thinsp;<img src=\"drawable://icon_author\">";
            } else {
                tag = "&thinsp;<img src=\"drawable://v_icon\">";
            }
            return tag;
        }
        if (!TextUtils.isEmpty(mediaIsAuthor) && mediaIsAuthor.equals("1")) {
            tag = "&thinsp;<img src=\"drawable://icon_author\">";
            return tag;
        }
        if (!TextUtils.isEmpty(mediaType) && mediaType.equals("pgc") && mediaIsIdentification == 1) {
            tag = "&thinsp;<img src=\"drawable://v_icon\">";
            return tag;
        }
        return tag;
    }

    /**
     * 原创标签
     *
     * @param mediaIsAuthor
     * @return
     */
    public static String getAuthorTag(String mediaIsAuthor) {
        // Returns "" when there is no author icon, so callers can concatenate the result into HTML
        // without checks.
        if (!TextUtils.isEmpty(mediaIsAuthor) && mediaIsAuthor.equals("1")) {
            return "&thinsp;<img src=\"drawable://icon_author\">";
        } else {
            return "";
        }

    }

    /**
     * 精选标签
     *
     * @param isPrimeGood
     * @return
     */
    public static String getSelectedTag(String isPrimeGood) {
        // Only the exact value "1" adds the icon; null, empty or any other value gives "".
        if (!TextUtils.isEmpty(isPrimeGood) && isPrimeGood.equals("1")) {
            return "&thinsp;<img src=\"drawable://icon_selected\">";
        } else {
            return "";
        }

    }

    /**
     * 闪讯标签
     *
     * @param commentType
     * @return
     */
    public static String getFlashTag(String commentType) {
        if (commentType == null) {
            commentType = "";
        }
        // Null and empty commentType count as flash content, as does "human-flash"; any other type
        // gets no icon.
        if (TextUtils.isEmpty(commentType) || commentType.equals("human-flash")) {
            return "&thinsp;<img src=\"drawable://icon_flash\">";
        } else {
            return "";
        }

    }

    public static void setTypeFaceBiao(TextView tv, Context mContext) {
        if (tv != null) {
            // Sets the default typeface, undoing an earlier bold or number font on a reused view.
            tv.setTypeface(Typeface.DEFAULT);
        }
    }

    public static List removeDuplicate(List list) {
        // Removes duplicates in place through a HashSet. Element order is lost, elements need
        // consistent equals and hashCode, and the same list instance is returned.
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    public static void toggleEllipsize(
            final Context context,
            final TextView textView,
            final int maxLine, final String text, final String indicator, final int color, final int textLength, final boolean isExpand) {
        if (TextUtils.isEmpty(text))
            return;
        // The work waits for the next global layout, because textView.getWidth() is 0 until the
        // view has been measured. The listener removes itself after its first run, so later
        // layouts do not truncate the text again.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With isExpand the full text is shown without the indicator, but the listener
                // still unregisters below.
                if (isExpand) {
                    textView.setText(text);
                } else {
                    final int paddingLeft = textView.getPaddingLeft();//left padding
                    final int paddingRight = textView.getPaddingRight();//right padding
                    final TextPaint paint = textView.getPaint();//画笔
                    // Reserves room for the indicator by treating each of its characters as one
                    // text size wide in pixels, a rough upper bound rather than a measured width.
                    float len = indicator.length() * textView.getTextSize();

                    //可用于显示正文的宽度
                    float result = (textView.getWidth() - paddingLeft - paddingRight) * maxLine - len;
                    //按可用宽度截断后的文本
                    CharSequence temp = TextUtils.ellipsize(text, paint, result, TextUtils.TruncateAt.MARQUEE);
                    // A textLength shorter than the text overrides the measured cut. The text is
                    // cut to exactly textLength characters plus the indicator, so a textLength of
                    // 50 on a 120-character text shows 50 characters, then the clickable
                    // indicator.
                    if (textLength <text.length()) {
                        temp = text.substring(0,textLength) + indicator;
                        setSpan(context,temp,text,color,indicator,textView);

                    } else {
                        // Otherwise the indicator is added only when TextUtils.ellipsize actually
                        // shortened the text; text that fits is shown in full without it.
                        if (temp.length() < text.length()) {
                            temp = temp + indicator;
                            setSpan(context, temp, text, color, indicator, textView);
                        } else {
                            textView.setText(text);
                        }

                    }
                }
                //解决重复调用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private static void setSpan(final Context context, CharSequence temp, final String text, final int color,
                                final String indicator, final TextView textView) {
        // The indicator must be the tail of temp. Both spans cover exactly its last
        // indicator.length() characters, and tapping them replaces the view's text with the full
        // text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
        //点击...后的响应
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                textView.setText(text);
            }
        }, temp.length() - indicator.length(), temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The anonymous UnderlineSpan only recolors the indicator. color is a color resource id
        // resolved here, and the underline is switched off in updateDrawState.
        ssb.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(color));   //设置颜色
                ds.setUnderlineText(false);      //去除超链接的下划线
            }

        }, temp.length() - indicator.length(), temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        // ClickableSpan receives taps only while LinkMovementMethod is the view's movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 判断是否自己
     *
     * @param itemBean
     * @return
     */
    public static Boolean isUser(BaseSearchBean itemBean) {
        if (itemBean == null) {
            return false;
        }
        // Null fields become "" through setStrText. A logged-out user defaults to type and id "0",
        // so nothing matches. ugc items compare their mediaId and pgc items their pgcId, in both
        // cases against the current user's mediaId, and the types must match too.
        String mediaType = setStrText(itemBean.getMediaType());
        String mediaId = setStrText(itemBean.getMediaId());
        String pgcId = setStrText(itemBean.getPgcId());
        String mineMediaType = "0";
        String mineMediaId = "0";
        if (UserData.getUserInfo() != null) {
            mineMediaType = setStrText(UserData.getUserInfo().getMediaType());
        }
        if (UserData.getUserInfo() != null) {
            mineMediaId = setStrText(UserData.getUserInfo().getMediaId());
        }
        return (mediaType.equals("ugc") && mineMediaType.equals("ugc") && mediaId.equals(mineMediaId)) || (mediaType.equals("pgc") && mineMediaType.equals("pgc") && pgcId.equals(mineMediaId));


    }

    public static Boolean isSame(BaseSearchBean baseSearchBean, BaseSearchBean baseSearchBean2) {
        if (baseSearchBean == null) {
            return false;
        }

        if (baseSearchBean2 == null) {
            return false;
        }


        // Two items are the same account when both are ugc with equal mediaId or both are pgc with
        // equal pgcId. A ugc item never matches a pgc item.
        String mediaType = setStrText(baseSearchBean.getMediaType());
        String mediaId = setStrText(baseSearchBean.getMediaId());
        String pgcId = setStrText(baseSearchBean.getPgcId());

        String targertMediaType = setStrText(baseSearchBean2.getMediaType());
        String targertMediaId = setStrText(baseSearchBean2.getMediaId());
        String targertPgcId = setStrText(baseSearchBean2.getPgcId());


        return (mediaType.equals("ugc") && targertMediaType.equals("ugc") && mediaId.equals(targertMediaId)) || (mediaType.equals("pgc") && targertMediaType.equals("pgc") && pgcId.equals(targertPgcId));


    }

    public static Boolean isSame(UserBean userBean, BaseSearchBean baseSearchBean2) {
        if (baseSearchBean2 == null) {
            return false;
        }

        if (userBean == null) {
            return false;
        }

        // On the UserBean side pgcId is read from getMediaId, so a pgc user matches an item whose
        // getPgcId equals the user's mediaId.
        String mediaType = setStrText(userBean.getMediaType());
        String mediaId = setStrText(userBean.getMediaId());
        String pgcId = setStrText(userBean.getMediaId());

        String targertMediaType = setStrText(baseSearchBean2.getMediaType());
        String targertMediaId = setStrText(baseSearchBean2.getMediaId());
        String targertPgcId = setStrText(baseSearchBean2.getPgcId());


        return (mediaType.equals("ugc") && targertMediaType.equals("ugc") && mediaId.equals(targertMediaId)) || (mediaType.equals("pgc") && targertMediaType.equals("pgc") && pgcId.equals(targertPgcId));


    }

    public static Boolean isSame(UserBean userBean, SearchHaikeHaoBean baseSearchBean2) {
        if (baseSearchBean2 == null) {
            return false;
        }

        if (userBean == null) {
            return false;
        }

        // Both sides use mediaId for the pgc comparison too, so the check comes down to the same
        // type (ugc or pgc) and the same mediaId.
        String mediaType = setStrText(userBean.getMediaType());
        String mediaId = setStrText(userBean.getMediaId());
        String pgcId = setStrText(userBean.getMediaId());

        String targertMediaType = setStrText(baseSearchBean2.getMediaType());
        String targertMediaId = setStrText(baseSearchBean2.getMediaId());
        String targertPgcId = setStrText(baseSearchBean2.getMediaId());


        return (mediaType.equals("ugc") && targertMediaType.equals("ugc") && mediaId.equals(targertMediaId)) || (mediaType.equals("pgc") && targertMediaType.equals("pgc") && pgcId.equals(targertPgcId));


    }

    public static Boolean isSame(UserBean baseSearchBean, UserBean baseSearchBean2) {
        if (baseSearchBean2 == null) {
            return false;
        }

        if (baseSearchBean == null) {
            return false;
        }

        // As in the SearchHaikeHaoBean overload, mediaId serves for both the ugc and the pgc
        // comparison.
        String mediaType = setStrText(baseSearchBean.getMediaType());
        String mediaId = setStrText(baseSearchBean.getMediaId());
        String pgcId = setStrText(baseSearchBean.getMediaId());

        String targertMediaType = setStrText(baseSearchBean2.getMediaType());
        String targertMediaId = setStrText(baseSearchBean2.getMediaId());
        String targertPgcId = setStrText(baseSearchBean2.getMediaId());


        return (mediaType.equals("ugc") && targertMediaType.equals("ugc") && mediaId.equals(targertMediaId)) || (mediaType.equals("pgc") && targertMediaType.equals("pgc") && pgcId.equals(targertPgcId));


    }

    public static boolean isAuthor(String mediaType, String mediaId, String pgcId) {
        // Same rule as isUser, but the three fields are passed in directly; null arguments become
        // "" first.
        mediaType = setStrText(mediaType);
        mediaId = setStrText(mediaId);
        pgcId = setStrText(pgcId);
        String mineMediaType = "0";
        String mineMediaId = "0";
        if (UserData.getUserInfo() != null) {
            mineMediaType = setStrText(UserData.getUserInfo().getMediaType());
        }
        if (UserData.getUserInfo() != null) {
            mineMediaId = setStrText(UserData.getUserInfo().getMediaId());
        }
        return (mediaType.equals("ugc") && mineMediaType.equals("ugc") && mediaId.equals(mineMediaId)) || (mediaType.equals("pgc") && mineMediaType.equals("pgc") && pgcId.equals(mineMediaId));
    }


    /**
     * 判断是不是原创自媒体
     *
     * @param itemBean
     * @return
     */
    public static boolean isOriginUnInderfy(BaseSearchBean itemBean) {
        // True only when the partner flag is "1" and the item has an origin with a non-null pgcId.
        // itemBean must be non-null.
        boolean mediaIsPartner = itemBean.getMediaIsPartner() != null && "1".equals(itemBean.getMediaIsPartner());
        boolean pgcId = itemBean.getOrigin() != null && itemBean.getOrigin().getPgcId() != null;

        return mediaIsPartner && pgcId;
    }


    /**
     * 判断是不是pgc认证
     *
     * @param itemBean
     * @return
     */
    public static boolean isPgcAndVip(BaseSearchBean itemBean) {
        // Null fields read as "", so a pgc item without an identification flag counts as not
        // identified here and as unidentified in isPgcAndUnVip.
        return "pgc".equals(setStrText(itemBean.getMediaType())) && "1".equals(setStrText(itemBean.getMediaIsIdentification()));
    }

    /**
     * 判断是不是pgc没认证
     *
     * @param itemBean
     * @return
     */
    public static boolean isPgcAndUnVip(BaseSearchBean itemBean) {
        return "pgc".equals(setStrText(itemBean.getMediaType())) && !"1".equals(setStrText(itemBean.getMediaIsIdentification()));
    }


    /**
     * 判断是否能跳
     *
     * @param itemBean
     * @return
     */
    public static boolean canJumpPersonal(BaseSearchBean itemBean) {
        // Returns false for null and for any item that passes isOriginUnInderfy; every other item
        // returns true.
        if (itemBean == null) {
            return false;
        }

        return !isOriginUnInderfy(itemBean);
    }


    public static void setMediaAndVIP(BaseSearchBean itemBean, ImageView imageHeader, TextView tvMediaName, ImageView ivVip) {
        // Passes null for the description, follow view and avatar container, so only the header,
        // name and badge are set; ivVip and tvMediaName must be non-null.
        setMediaAndVIP(itemBean, imageHeader, tvMediaName, null, ivVip, null, null);

    }

    public static void setMediaAndVIP(BaseSearchBean itemBean, ImageView imageHeader, TextView tvMediaName, ImageView ivVip, View tvAttention) {
        setMediaAndVIP(itemBean, imageHeader, tvMediaName, null, ivVip, tvAttention, null);
    }


    public static void setMediaAndVIP(BaseSearchBean itemBean, ImageView imageHeader, TextView tvMediaName, TextView tvDecrible, ImageView ivVip, View tvAttention, View rlAvator) {

        // Items that pass isOriginUnInderfy show the origin's name and icon with the badge and
        // follow view hidden. When an avatar container is given, it is hidden and the icon is not
        // loaded. Other items show the avatar and follow view, the badge only for identified pgc
        // media, and their own icon, name and signature.
        if (isOriginUnInderfy(itemBean)) {
            BaseSearchBean.Origin origin = itemBean.getOrigin();

            ivVip.setVisibility(View.GONE);
            if (tvAttention != null)
                tvAttention.setVisibility(View.GONE);//隐藏关注
            if (rlAvator != null) {
                rlAvator.setVisibility(View.GONE);//隐藏头像
            } else {
                imageHeader.setVisibility(View.VISIBLE);//显示头像
                if (isNotNull(origin.getMediaIcon())) {
                    GlideUtil.showHkCircleImage(origin.getMediaIcon(), imageHeader);
                } else {
                    GlideUtil.showHkCircleImage("", imageHeader);
                }
            }


            tvMediaName.setText(setStrText(origin.getMediaName()));
            if (tvDecrible != null)
                tvDecrible.setText(setStrText("暂无简介"));

        } else {

            if (rlAvator != null) {
                rlAvator.setVisibility(View.VISIBLE);//显示头像
            }
            if (imageHeader != null) {
                imageHeader.setVisibility(View.VISIBLE);//显示头像
            }

            if ("pgc".equals(setStrText(itemBean.getMediaType())) && "1".equals(setStrText(itemBean.getMediaIsIdentification()))) {
                ivVip.setVisibility(View.VISIBLE);
                if (tvAttention != null)
                    tvAttention.setVisibility(View.VISIBLE);//显示关注


            } else {
                if (tvAttention != null)
                    tvAttention.setVisibility(View.VISIBLE);//显示关注
                ivVip.setVisibility(View.GONE);
            }

            if (isNotNull(itemBean.getMediaIcon())) {
                GlideUtil.showHkCircleImage(itemBean.getMediaIcon(), imageHeader);
            } else {
                GlideUtil.showHkCircleImage("", imageHeader);
            }

            tvMediaName.setText(setStrText(itemBean.getMediaName()));

            if (tvDecrible != null)
                tvDecrible.setText(setStrText(itemBean.getMediaSignature(), "暂无简介"));
        }

        // Runs after both branches, so the current user's own item never shows a follow control,
        // whatever a branch set.
        if (isUser(itemBean) && tvAttention != null) {
            tvAttention.setVisibility(View.GONE);
        }
    }


    /**
     * 推送跳转
     *
     * @param mContext
     * @param mData
     */
    public static Intent getDetailIntent(Context mContext, PushData mData) {
        // Picks the target activity from the push's content type code and puts the content code
        // under the key that activity reads. Unknown codes leave intents null, so callers must
        // check the result before starting it.
        String contentType = mData.getContentType();
        Intent intents = null;
        Bundle bundle = new Bundle();
        // A switch on a String throws NullPointerException when the content type is null.
        switch (contentType) {
            case "CT001":

                bundle.putString("id", mData.getContentCode());
                intents = new Intent(mContext, NewsDetailsActivity.class);
                break;
            case "CT002":
                bundle.putString("id", mData.getContentCode());
                intents = new Intent(mContext, ShowImagesActivity.class);
                break;
            case "CT003":
                bundle.putString("video_contentcode", mData.getContentCode());
                bundle.putString("video_contenttype", contentType);
                intents = new Intent(mContext, VideoDetailActivity.class);
                break;
            case "CT004":
                bundle.putString("outLinkUrl", setStrText(mData.getLinkUrl()));
                bundle.putString("title", setStrText(mData.getTitle()));
                bundle.putString("describe", setStrText(mData.getContent()));
                bundle.putString("icon", setStrText(mData.getMaterialUrl()));
                LogUtils.d("startActivity5");
                intents = new Intent(mContext, WebViewActivity.class);
                break;
            case "CT005":
                // An H5 flag of "1" opens the page at the link URL; any other value opens the
                // native screen with specialId.
                if (setStrText(mData.getIsH5()).equals("1")) {
                    bundle.putString("outLinkUrl", setStrText(mData.getLinkUrl()));

                    intents = new Intent(mContext, H5SpecialActivity.class);
                } else {
                    //专题
                    bundle.putString("specialId", mData.getContentCode());
                    intents = new Intent(mContext, SpecialScrollingActivity.class);
                }
                break;
            case "CT006":
                //话题
                bundle.putString("topicId", mData.getContentCode());
                intents = new Intent(mContext, HuatiDetaisActivity.class);
                break;
            case "CT007":
                bundle.putString("id", mData.getContentCode());
                intents = new Intent(mContext, UGCDetailsActivity.class);
                break;
            case "CT008":
                bundle.putString("mid", mData.getContentCode());
                intents = new Intent(mContext, SmallVideoActivtiy.class);
                break;
            case "CT015":
                bundle.putString(CircleDetailActivity.CIRCLE_ID, mData.getContentCode());
                intents = new Intent(mContext, CircleDetailActivity.class);
                break;
            default:
                break;
        }
        if (intents != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed when the intent is started from a non-Activity
            // context, such as the application or a push receiver.
            intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intents.putExtras(bundle);

        }

        return intents;
    }

    public static void setSSL(SslErrorHandler mHandler, Context mContext) {

        // Reads the channel from manifest metadata. Only when it contains "Google" is the user
        // asked, and the two buttons call proceed or cancel on the handler. The dialog needs a
        // context that can host a window, such as an Activity.
        String channelName = StringUtil.getChannelName(mContext);
        if (channelName != null && channelName.contains("Google")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("ssl证书验证失败");
            builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHandler.proceed(); // 接受证书
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHandler.cancel(); // 默认操作: 取消安全连接
                }
            });
            // Releasing the back key cancels the handler and closes the dialog, so the page load
            // gets a decision even without a button press.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mHandler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // 证书校验失败时不再静默放行
            mHandler.cancel();
        }
    }

    /**
     * 获取渠道名
     *
     * @param context 上下文
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelName;
    }

    /**
     * 获取关注相关信息参数
     *
     * @param bean
     * @param baseSearchBean
     * @return
     */
    public static BaseSearchBean getMessageEventGuanzhuDetail(MessageEvent bean, BaseSearchBean baseSearchBean) {

        // Copies the event's new follow state (param3 as a string) onto baseSearchBean when the
        // event object is the same account, using the isSame overload that fits the object's type.
        // The same instance is returned whether or not it changed.
        if (bean.getObject() instanceof UserBean) {
            if (isSame((UserBean) bean.getObject(), baseSearchBean)) {
                baseSearchBean.setFollowType(bean.getParam3() + "");
            }
        } else if (bean.getObject() instanceof BaseSearchBean) {
            if (isSame((BaseSearchBean) bean.getObject(), baseSearchBean)) {
                baseSearchBean.setFollowType(bean.getParam3() + "");
            }
        }

        return baseSearchBean;
    }


    /**
     * 关注状态改变
     *
     * @param bean
     */
    public static void setMessageEventGuanzhu(MessageEvent bean, final List<BaseSearchBean> mList, BaseViewAdapter mAdapter) {
        // Nothing happens for an empty list or a missing adapter.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // Any exception during the update is printed and swallowed, so the list can be left partly
        // updated without the caller knowing.
        try {
            if (bean.getObject() instanceof UserBean) {
                UserBean userBean = (UserBean) bean.getObject();

                for (BaseSearchBean baseSearchBean : mList) {

                    // An item with a non-empty moocs list is treated as a nested group. Its
                    // entries are read from the element at index 2, which this code expects to
                    // hold that group, and row 2 is refreshed.
                    if (baseSearchBean.getMoocs() != null && baseSearchBean.getMoocs().size() > 0) {
                        for (BaseSearchBean baseSearchBean1 : mList.get(2).getMoocs()) {
                            if (StringUtil.isSame(userBean, baseSearchBean1)) {
                                baseSearchBean1.setFollowType(bean.getParam3() + "");
                            }
                        }
                        mAdapter.notifyItemChanged(2);

                    } else {
                        if (StringUtil.isSame(userBean, baseSearchBean)) {
                            baseSearchBean.setFollowType(bean.getParam3() + "");
                        }
                    }


                }
                // A full notifyDataSetChanged after the loop redraws every row, including row 2
                // already refreshed above.
                mAdapter.notifyDataSetChanged();
            } else if (bean.getObject() instanceof BaseSearchBean) {
                BaseSearchBean sgcbaseBean = (BaseSearchBean) bean.getObject();
                for (BaseSearchBean baseSearchBean : mList) {
                    if (baseSearchBean.getMoocs() != null && baseSearchBean.getMoocs().size() > 0) {
                        for (BaseSearchBean baseSearchBean1 : mList.get(2).getMoocs()) {
                            if (StringUtil.isSame(sgcbaseBean, baseSearchBean1)) {
                                baseSearchBean1.setFollowType(bean.getParam3() + "");
                            }
                        }
                        mAdapter.notifyItemChanged(2);
                    } else {
                        if (StringUtil.isSame(sgcbaseBean, baseSearchBean)) {
                            baseSearchBean.setFollowType(bean.getParam3() + "");
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 账号被禁用提示弹窗
     *
     * @param mContext
     * @param message 禁用原因
     * @param iResult 放弃回调fail，申诉回调sucess
     * @return
     */
    public static AlertDialog setAlertDialog(Context mContext, String message, final IResult iResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The reason is quoted inside the message. setTextChange then colors that reason blue; a
        // null reason becomes "" in the text and leaves it plain.
        String content = "当前账户因“" + setStrText(message)
                + "”已被禁用，无法登录，如有疑问点击下方“我要申诉”进行反馈，我们会尽快处理。";
        TextView titleView = new TextView(mContext);
        // A TextView serves as a custom title so the whole message can carry spans and padding.
        // setLineHeight only exists from API 28, hence the version check.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            titleView.setLineHeight(ScreenUtil.dip2px(mContext, 22));
        }
        titleView.setTextColor(mContext.getResources().getColor(R.color.a111010));
        titleView.setPadding(ScreenUtil.dip2px(mContext, 24), ScreenUtil.dip2px(mContext, 28),
                ScreenUtil.dip2px(mContext, 24), 0);
        setTextChange(mContext, titleView, content, message);
        // The dialog cannot be cancelled, so it closes only through one of its two buttons, and
        // each button reports to iResult.
        builder.setCancelable(false);
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iResult.fail();
            }
        });
        builder.setPositiveButton("我要申诉", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iResult.sucess();
            }
        });
        builder.setCustomTitle(titleView);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 用星号隐藏手机号中间位
     *
     * @param phone
     * @return
     */
    public static String setStarPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Longer than seven characters: keep the first three, mask the next four, keep the rest,
        // so "13812345678" becomes "138****5678". Five to seven characters mask only the fourth:
        // "12345" becomes "123*5". A four-character value does not match the pattern and comes
        // back unchanged.
        if (phone.length() > 7) {
            return phone.replaceAll("^(.{3}).{4}(.+)$", "$1****$2");
        } else if (phone.length() > 3) {
            return phone.replaceAll("^(.{3}).{1}(.+)$", "$1*$2");
        } else {
            return phone;
        }
    }

    public static String setStarMyPhone() {
        // Uses the UGC login's phone; no login info gives "".
        if (UserData.getUgcLoginInfo() != null) {
            return setStarPhone(UserData.getUgcLoginInfo().getPhone());
        }
        return "";
    }

    /**
     * 视频时长，取第一个冒号前的数值
     *
     * @param duration
     * @return
     */
    public static Double getVideoTimeLength(String duration) {
        duration = setIntText(duration);
        Double times;
        try {
            // With a colon, only the part before the first colon is parsed, so "3:20" yields 3.0;
            // a plain number such as "200.5" is parsed whole. Parse errors give 0.0, and null or
            // empty input becomes 0.0 through setIntText.
            if (duration.contains(":")) {
                times = Double.parseDouble(duration.substring(0, duration.indexOf(":")));
            } else {
                times = Double.parseDouble(duration);
            }
        } catch (Exception e) {
            times = 0.0;
            e.printStackTrace();
        }
        return times;
    }

    public static String setNumChinaString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        // Values strictly above 10000 are shown in 万 with one decimal from NumberUtils.div.
        // Non-numeric text makes parseInt throw, and that is not caught.
        if (Integer.parseInt(str) > 10000) {
            return NumberUtils.div(Integer.parseInt(str), 10000, 1) + "万";
        } else {
            return str;
        }
    }

    /**
     * 灰色主题时把view置灰
     *
     * @param view
     */
    public static void setViewGray(View view) {
        // Acts only when SoftApplication.THEME_STYLE is 2. A paint with zero saturation on a
        // hardware layer draws the view and all its children in greyscale. Nothing here clears the
        // filter, so leaving that theme needs a separate layer reset.
        if (SoftApplication.THEME_STYLE == 2) {
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * 点赞或取消点赞后刷新圈子的点赞用户
     *
     * @param circleBean
     * @param type 1为点赞
     * @return
     */
    public static CircleBean refreshCircleBean(CircleBean circleBean, int type) {
        if (circleBean == null) {
            return null;
        }
        // isLike is set to type first, and any type other than 1 is handled as an unlike.
        circleBean.setIsLike(type);
        if (type != 1) {
            // An unlike decrements the count, with a null or empty count read as 0, and removes
            // the current user from likeUser. likeUser must be non-null.
            circleBean.setLikeCount(ValueOf.toString(Integer.parseInt(setIntText(circleBean.getLikeCount())) - 1));
            for (UserBean userBean : circleBean.getLikeUser()) {
                // Who the current user is depends on login state: with a token it is the logged-in
                // user info, without one the SGC login info. The return right after remove stops
                // the for-each before its iterator moves on over the changed list.
                if (UserData.getNowToken() != null && UserData.getUserInfo() != null
                        && setStrText(userBean.getMediaId()).equals(UserData.getUserInfo().getMediaId())
                        && setStrText(userBean.getMediaType()).equals(UserData.getUserInfo().getMediaType())) {
                    circleBean.getLikeUser().remove(userBean);
                    return circleBean;
                }
                if (UserData.getNowToken() == null && UserData.getSgcLoginInfo() != null
                        && setStrText(userBean.getMediaId()).equals(UserData.getSgcLoginInfo().getMediaId())
                        && setStrText(userBean.getMediaType()).equals(UserData.getSgcLoginInfo().getMediaType())) {
                    circleBean.getLikeUser().remove(userBean);
                    return circleBean;
                }
            }
            return circleBean;
        }
        // A like increments the count and puts the current user at the front, but only if not
        // already listed, so liking twice does not show the avatar twice. Without a token, a
        // UserBean with only mediaId, mediaType and icon is built from the SGC info.
        circleBean.setLikeCount(ValueOf.toString(Integer.parseInt(setIntText(circleBean.getLikeCount())) + 1));
        Boolean hasUserInfo = isHasUserInfo(circleBean);
        if (UserData.getNowToken() != null && !hasUserInfo && UserData.getUserInfo() != null) {
            circleBean.getLikeUser().add(0, UserData.getUserInfo());
        } else if (UserData.getNowToken() == null && !hasUserInfo && UserData.getSgcLoginInfo() != null) {
            UserBean userBean = new UserBean();
            userBean.setMediaId(UserData.getSgcLoginInfo().getMediaId());
            userBean.setMediaType(UserData.getSgcLoginInfo().getMediaType());
            userBean.setIcon(UserData.getSgcLoginInfo().getIcon());
            circleBean.getLikeUser().add(0, userBean);
        }
        return circleBean;
    }

    /**
     * 点赞用户中是否已有当前用户
     */
    private static Boolean isHasUserInfo(CircleBean circleBean) {
        // Uses the same token-dependent rule as the unlike branch of refreshCircleBean, so adding
        // and removing agree on who the current user is.
        Boolean hasUserInfo = false;
        for (UserBean userBean : circleBean.getLikeUser()) {
            if (UserData.getNowToken() != null && UserData.getUserInfo() != null
                    && setStrText(userBean.getMediaId()).equals(UserData.getUserInfo().getMediaId())
                    && setStrText(userBean.getMediaType()).equals(UserData.getUserInfo().getMediaType())) {
                hasUserInfo = true;
                break;
            }
            if (UserData.getNowToken() == null && UserData.getSgcLoginInfo() != null
                    && setStrText(userBean.getMediaId()).equals(UserData.getSgcLoginInfo().getMediaId())
                    && setStrText(userBean.getMediaType()).equals(UserData.getSgcLoginInfo().getMediaType())) {
                hasUserInfo = true;
                break;
            }
        }
        return hasUserInfo;
    }

    public static void setTitleSizeAndMargin(Context context, TextView tvTitle, BaseViewAdapter adapter, Boolean isChangeMargin) {
        if (context == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        // Rows of the recommend-video and circle adapters get 16sp titles and an 8dp top margin;
        // every other adapter gets 18sp and 12dp. The title's layout params must be
        // MarginLayoutParams for the cast above to work.
        if (adapter instanceof RecommendVideoAdapter || adapter instanceof LikeCircleAdapter
                || adapter instanceof BaseAllCircleAdapter || adapter instanceof BaseCircleAdapter) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (isChangeMargin) {
                layoutParams.topMargin = ScreenUtils.dip2px(context, 8);
            }
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (isChangeMargin) {
                layoutParams.topMargin = ScreenUtils.dip2px(context, 12);
            }
        }
        // The params are applied again even when isChangeMargin is false and the margin did not
        // change.
        tvTitle.setLayoutParams(layoutParams);
    }

    public static String getVideoUrl(BaseSearchBean searchBean) {
        if (searchBean != null && searchBean.getVideo() != null && searchBean.getVideo().size() > 0
                && searchBean.getVideo().get(0) != null) {
            // Only the first video entry is used, cast to VideoBean. null is returned when the
            // bean or the list is missing, empty, or starts with a null entry.
            return ((VideoBean) searchBean.getVideo().get(0)).getUrl();
        }
        return null;
    }

    public static String getCoverUrl(BaseSearchBean searchBean) {
        if (searchBean != null && searchBean.getCover() != null && searchBean.getCover().size() > 0
                && searchBean.getCover().get(0) != null) {
            // Same rule as getVideoUrl, applied to the first cover URL.
            return searchBean.getCover().get(0);
        }
        return null;
    }

    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        // Detaches the view only when its parent is a FrameLayout; a view inside any other
        // ViewGroup stays attached.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    /**
     * 视频宽高比是否不小于1.5
     *
     * @param item
     * @return
     */
    public static boolean is16VS9(BaseSearchBean item) {
        // Reads width and height strings from the first video. 1920x1080 gives about 1.78 and
        // passes; 1440x1080 gives 1.33 and fails. Non-numeric sizes are caught and give false, and
        // so do zero or negative values.
        if (item != null && item.getVideo() != null && item.getVideo().size() > 0 && item.getVideo().get(0) != null
                && ((VideoBean) item.getVideo().get(0)).getWidth() != null
                && ((VideoBean) item.getVideo().get(0)).getHeight() != null) {
            VideoBean videoBean = (VideoBean) item.getVideo().get(0);
            try {
                int width = Integer.parseInt(videoBean.getWidth());
                int height = Integer.parseInt(videoBean.getHeight());
                if (height > 0 && width > 0 && NumberUtils.div(width, height, 2) >= 1.5) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 初始化oaid证书后初始化sdk
     *
     * @param mContext
     */
    public static void initOaid(Context mContext) {
        try {
            // The certificate named by ASSET_FILE_NAME_CERT must be accepted by InitCert before
            // initSdk runs. If it is rejected, a log line is written and no OAID is requested.
            if (!MdidSdkHelper.InitCert(mContext, DemoHelper.loadPemFromAssetFile(mContext, ASSET_FILE_NAME_CERT))) {
                LogUtils.d("获取证书失败");
            } else {
                initSdk(mContext);
            }
        } catch (Error e) {
            Log.e("OAID", "本地方法调用失败: " + e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initSdk(final Context context) {
        try {
            // The listener may run during this call or later. When the supplier reports support,
            // it stores the OAID in the static AdvertOutBean.oaid for other code to read.
            int code = MdidSdkHelper.InitSdk(context, true, true, false, false, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    if (idSupplier != null && idSupplier.isSupported()) {
                        AdvertOutBean.oaid = idSupplier.getOAID();
                    }
                    // If the supplier allows asking for the OAID permission, the request is made,
                    // and a grant runs initSdk again so the identifier is fetched with the
                    // permission. A denial or ask-again leaves the stored value as it is.
                    if (isSupportRequestOAIDPermission(idSupplier)) {
                        requestOAIDPermission(context, new IPermissionCallbackListener() {
                            @Override
                            public void onGranted(String[] grPermission) {
                                initSdk(context);
                            }

                            @Override
                            public void onAskAgain(List<String> arPermission) {
                            }

                            @Override
                            public void onDenied(List<String> dPermission) {
                            }
                        });
                    }
                }
            });
            // The return code is only logged; the identifier itself arrives through the listener.
            handleSDKResult(code);
        } catch (Error e) {
            Log.e("OAID", "本地方法调用失败: " + e.getMessage(), e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSupportRequestOAIDPermission(IdSupplier idSupplier) {
        // idSupplier must be non-null; this just passes the question on to the supplier.
        return idSupplier.isSupportRequestOAIDPermission();
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        MdidSdkHelper.requestOAIDPermission(context, listener);
    }

    private static void handleSDKResult(int code) {
        // Turns the SDK's return code into a log line using the messages below; any other code is
        // logged as a number.
        switch (code) {
            case 1008610:
                LogUtils.d("OAID获取成功，结果同步返回");
                break;
            case 1008611:
                LogUtils.d("OAID获取失败：不支持的设备厂商");
                break;
            case 1008612:
                LogUtils.d("OAID获取失败：不支持的设备");
                break;
            case 1008613:
                LogUtils.d("OAID获取失败：加载配置文件出错");
                break;
            case 1008614:
                LogUtils.d("OAID获取结果将异步返回");
                break;
            case 1008615:
                LogUtils.d("OAID获取失败：sdk调用出错");
                break;
            case 1008616:
                LogUtils.d("OAID获取失败：证书未初始化或证书无效");
                break;
            default:
                LogUtils.d("OAID获取失败：失败码" + code);
                break;
        }
    }

    /**
     * 从跳转链接中取contentType，取不到时按外链处理
     *
     * @param jumpUrl
     * @return
     */
    public static String getContentType(String jumpUrl) {
        if (!isNotNull(jumpUrl)) {
            return null;
        }
        try {
            String query = new URI(jumpUrl).getQuery();
            Matcher matcher = Pattern.compile("contentType=([^&]+)").matcher(query);
            if (matcher.find()) {
                return matcher.group(1);
            }
            // A URL without the parameter, or one that fails to parse, is treated as CT004. A URL
            // with no query also ends here, because the matcher throws on a null query. A blank
            // URL returns null instead.
            return "CT004";
        } catch (Exception e) {
            e.printStackTrace();
            return "CT004";
        }
    }

    /**
     * 从跳转链接中取id
     *
     * @param jumpUrl
     * @return
     */
    public static String getContentCode(String jumpUrl) {
        if (isNotNull(jumpUrl)) {
            try {
                // Returns the value of the first match of "id=" in the query, or null when there
                // is none, when the URL cannot be parsed, or when it is blank. Errors are printed,
                // not thrown.
                String query = new URI(jumpUrl).getQuery();
                Matcher matcher = Pattern.compile("id=([^&]+)").matcher(query);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 把广告数据转换后插入到列表首位
     *
     * @param adContentBean
     * @param adVertBean
     * @return
     */
    public static AdContentBean adVertToAdContentBean(AdContentBean adContentBean, AdVertBean adVertBean) {
        // A null container is created fresh, but a null advert returns null even when a container
        // was passed in.
        if (adContentBean == null) {
            adContentBean = new AdContentBean();
        }
        if (adVertBean == null) {
            return null;
        }
        adContentBean.position = adVertBean.getFlowLocation();
        AdBean adBean = new AdBean();
        adBean.setId(adVertBean.getPositionId());
        // The id taken from the jump URL is stored as both file code and content code. The content
        // type falls back to CT004 when the URL has none.
        adBean.setFileCode(getContentCode(adVertBean.getJumpUrl()));
        adBean.setContentType(getContentType(adVertBean.getJumpUrl()));
        adBean.setContentCode(getContentCode(adVertBean.getJumpUrl()));
        adBean.setAccessUrl(adVertBean.getJumpUrl());
        adBean.setTagName(adVertBean.getTagName());
        adBean.setOpenType(adVertBean.getOpenType());
        adBean.setTitle(adVertBean.getTitle());
        adBean.setBrief(adVertBean.getSummary());
        adBean.setAdvertText(adVertBean.getSummary());
        adBean.setOrderId(adVertBean.getOrderId());
        adBean.setMaterialId(adVertBean.getMaterialContentId());
        // Material type 1 uses the material URL as both the horizontal and the vertical image.
        // Type 2 uses it as the video URL and takes the separate material image as the cover. Any
        // other type sets no media fields.
        if (adVertBean.getMaterialType() == 1) {
            //图片
            adBean.setHorizontal(adVertBean.getMaterialUrl());
            adBean.setVertical(adVertBean.getMaterialUrl());
        } else if (adVertBean.getMaterialType() == 2) {
            //视频
            adBean.setVideoUrl(adVertBean.getMaterialUrl());
            adBean.setHorizontal(adVertBean.getMaterialImg());
            adBean.setVertical(adVertBean.getMaterialImg());
            // The proportion is parsed as a float after setIntText maps null or empty to "0". Text
            // that cannot be parsed is printed and leaves the ratio unset.
            try {
                adBean.setRatio(Float.valueOf(setIntText(adVertBean.getProportion())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adBean.setPublishTime(adVertBean.getPublishTime());
        adBean.setMaterialType("advert");
        adBean.setStartDate(adVertBean.getStartDate());
        adBean.setEndDate(adVertBean.getEndDate());
        adBean.setStartHour(adVertBean.getStartHour());
        adBean.setEndHour(adVertBean.getEndHour());
        // Open types "1" and "3" mark the ad as H5; other types leave the flag untouched.
        if ("1".equals(adVertBean.getOpenType()) || "3".equals(adVertBean.getOpenType())) {
            adBean.setIsH5("1");
        }
        // The display duration is multiplied by 1000 and stored as a string, so 5 becomes "5000".
        adBean.setDuration(String.valueOf(adVertBean.getDisplayDuration() * 1000));
        adBean.setViewCount(adVertBean.getPlayNum());
        adBean.setVideoLength(adVertBean.getMaterialDuration());
        // The ad goes to index 0 of an existing non-empty list. Otherwise a new one-element list
        // replaces the old one, including an empty list.
        if (adContentBean.getContentMaterialList() != null && adContentBean.getContentMaterialList().size() > 0) {
            adContentBean.getContentMaterialList().add(0, adBean);
        } else {
            List<AdBean> adBeans = new ArrayList<>();
            adBeans.add(adBean);
            adContentBean.setContentMaterialList(adBeans);
        }
        return adContentBean;
    }

    public static void setAdShieldVisible(AdBean adBean, TextView tvShield) {
        if (adBean == null) {
            tvShield.setVisibility(View.GONE);
            return;
        }
        // Shows the label only when the tag name is non-blank and is not 无. tvShield must be
        // non-null even when adBean is null.
        if (isNotNull(adBean.getTagName()) && !"无".equals(adBean.getTagName())) {
            tvShield.setVisibility(View.VISIBLE);
            tvShield.setText(adBean.getTagName());
        } else {
            tvShield.setVisibility(View.GONE);
        }
    }

    /**
     * These overloads only reject null; unlike the BaseSearchBean version, they apply no origin
     * check.
     */
    public static boolean canJumpPersonal(SearchHaikeHaoBean itemBean) {
        return itemBean != null;
    }

    public static boolean canJumpPersonal(UserBean itemBean) {
        return itemBean != null;
    }

    public static boolean canJumpPersonal(MessageCountBean itemBean) {
        return itemBean != null;
    }

    public static boolean canJumpPersonal(AttentionBean itemBean) {
        return itemBean != null;
    }

    public static void videoEnd(BaseSearchBean searchBean, int videoDuration, long playCurPosition) {
    }

    public static void sensorUtils(AdBean mAdBean) {
    }


    public static void sensorUtils(BaseSearchBean baseSearchBeans) {
    }


}
