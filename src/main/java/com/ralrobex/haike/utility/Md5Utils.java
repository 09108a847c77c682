/*
 * Hashes text to a 32-character lower-case hex MD5 string, with two hex digits per digest byte.
 */
package com.ralrobex.haike.utility;

import java.security.MessageDigest;

public class Md5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing algorithm or charset, or null text, ends here as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
