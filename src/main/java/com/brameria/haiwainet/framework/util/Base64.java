/*
 * Thin wrapper over the JDK's basic Base64 encoder, giving padded text with no line breaks.
 */
package com.brameria.haiwainet.framework.util;

/**
 * Base64 text of bytes.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
