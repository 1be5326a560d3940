/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. It returns an empty string
 * for null or empty input, or when MD5 is unavailable.
 */
package com.ixletro.app;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 255 makes the byte unsigned, and single-digit results get a leading
                // zero so each byte takes two characters; for example, 10 becomes "0a".
                String stmp = Integer.toHexString(b & 255);
                if (stmp.length() == 1) {
                    stmp = "0" + stmp;
                }
                sb.append(stmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
