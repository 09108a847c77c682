/*
 * Encrypts a string with DES under a key built from a constant string. It then Base64-encodes and
 * URL-encodes the ciphertext so it can be carried in a query string. main only prints one sample
 * result.
 */
package com.brameria.haiwainet.framework.util;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {

    public static void main(String[] args) throws Exception {

        String input ="123456";
        System.out.println("######################################## 原数据："+input);
        String output = desEncode(input);
        System.out.println("######################################## AES加密后的数据："+output);

    }

    public static String desEncode(String input){
        String result="";

        // Null input returns an empty string, while any failure below returns null, so callers
        // must handle both.
        if (input == null) {
            return "";
        }
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // DESKeySpec takes the first 8 bytes of the key bytes.
            SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes()));
            SecretKeySpec key = new SecretKeySpec(secretKey.getEncoded(), "DES");
            //生成加密对象
            Cipher cipher = Cipher.getInstance("DES");
            //初始化加密
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //加密
            byte[] clearText = input.getBytes("utf-8");
            byte[] output = cipher.doFinal(clearText);
            new Base64();
            result = Base64.encode(output);
            // URL encoding escapes characters such as +, / and = that standard Base64 text can
            // contain.
            result = URLEncoder.encode(result);
        } catch(Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
