// Stand-in for the bertsir ZBar QR library (not served by any registry): only the members this app calls.
package cn.bertsir.zbar.utils;

/** Has no decoder: decodeQRcode finds no code in any image and returns null. */
public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() { return INSTANCE; }

    public String decodeQRcode(String path) { return null; }
}
