/*
 * Static facade over the SecureTextManager singleton that gives callers short one-line calls for
 * text encryption, hex encoding and token handling. init is the only method that takes a Context
 * and passes it to SecureTextManager.initialize. Every other method calls getInstance() on each
 * use, so callers should run init first. The methods form pairs by name: encrypt/decrypt,
 * encodeHex/decodeHex and encryptKey/decryptKey.
 */
package com.ixletro.app.data.utils;

import android.content.Context;

import com.ixletro.app.SecureTextManager;

/**
 * Static wrappers over the SecureTextManager singleton.
 */
public class SecretUtils {

    public static void init(Context context) {
        SecureTextManager.initialize(context);
    }


    public static String encrypt(String text) {
        return SecureTextManager.getInstance().encrypt(text);
    }

    public static String encodeHex(String text) {
        return SecureTextManager.getInstance().encodeHex(text);
    }

    /**
     * UserStore reads stored values through this, as the reverse of encrypt().
     */
    public static String decrypt(String text) {
        return SecureTextManager.getInstance().decrypt(text);
    }

    public static String decodeHex(String text) {
        return SecureTextManager.getInstance().decodeHex(text);
    }


    /**
     * Despite the name, this returns a signed token from createSignedToken rather than calling
     * encrypt.
     */
    public static String encryptKey(String text) {
        return SecureTextManager.getInstance().createSignedToken(text);
    }


    /**
     * Takes no input and returns whatever createToken produces on each call.
     */
    public static String getDeviceKey() {
        return SecureTextManager.getInstance().createToken();
    }

    public static String decryptKey(String text) {
        return SecureTextManager.getInstance().decodeEncodedData(text);
    }
}
