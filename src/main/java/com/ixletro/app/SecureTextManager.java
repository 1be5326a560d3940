/*
 * A process-wide holder that protects strings. encrypt tries RSA through RsaKeyStoreHelper and
 * falls back to XOR-hex text tagged with an uppercase MD5 of the package name; decrypt looks for
 * that tag before trying RSA. It also builds MD5 tokens from the signing certificate's SHA-1
 * digest, the current minute and the version code. initialize must run before getInstance, which
 * otherwise returns null.
 */
package com.ixletro.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SecureTextManager {
    private static SecureTextManager instance;
    private RsaKeyStoreHelper keyStoreHelper;
    private String packagePrefix;
    private int cachedVersionCode;
    private int versionCode;
    private String signatureHash;

    public static void initialize(Context appContext) {
        instance = new SecureTextManager(appContext);
    }

    public static SecureTextManager getInstance() {
        return instance;
    }

    /**
     * If the key store helper throws, the later assignments are skipped: versionCode stays 0,
     * signatureHash and packagePrefix stay null, and encrypt returns its input unchanged.
     */
    private SecureTextManager(Context context) {
        try {
            keyStoreHelper = new RsaKeyStoreHelper(context);
            versionCode = loadVersionCode(context);
            signatureHash = Md5Util.md5(SignatureDigest.getCachedSha1(context));
            packagePrefix = Md5Util.md5(context.getPackageName()).toUpperCase();
        } catch (CryptoException e) {
            e.printStackTrace();
        }
    }

    public String encrypt(String input) {
        if (keyStoreHelper != null) {
            try {
                String encrypted = keyStoreHelper.encrypt(input);
                // An empty RSA result for non-empty input is treated like a failure and also falls
                // back.
                if (TextUtils.isEmpty(encrypted) && !TextUtils.isEmpty(input)) {
                    return encodeHexWithPrefix(input);
                }
                return encrypted;
            } catch (CryptoException e) {
                return encodeHexWithPrefix(input);
            }
        }
        // With no key store helper, the text is returned as is.
        return input;
    }

    public String encodeHex(String input) {
        return TextUtils.isEmpty(input) ? "" : HexXorCodec.encodeHexString(input);
    }

    // Fallback encoding, marked by the package prefix
    private String encodeHexWithPrefix(String input) {
        return packagePrefix + HexXorCodec.encodeHexString(input);
    }

    /**
     * Tagged input is decoded with the XOR codec. An empty decode result, or untagged input, goes
     * on to RSA, and an RSA failure returns the input unchanged.
     */
    public String decrypt(String input) {
        String hexResult = decodeHexWithPrefix(input);
        if (!TextUtils.isEmpty(hexResult)) {
            return hexResult;
        }
        if (keyStoreHelper != null) {
            try {
                return keyStoreHelper.decrypt(input);
            } catch (CryptoException e) {
                e.printStackTrace();
                return input;
            }
        }
        return input;
    }

    public String decodeHex(String input) {
        return TextUtils.isEmpty(input) ? "" : HexXorCodec.decodeHexString(input);
    }

    private String decodeHexWithPrefix(String input) {
        if (input != null && input.startsWith(packagePrefix)) {
            // replace removes every occurrence of the prefix, not only the leading one.
            return HexXorCodec.decodeHexString(input.replace(packagePrefix, ""));
        }
        return "";
    }

    public String createToken() {
        // currentTimeMillis / 60000 counts minutes since the epoch, so the token changes each
        // minute. versionCode / 10 drops the last digit, turning 310015 into 31001, so versions
        // that differ only in that digit give the same token.
        return Md5Util.md5(getSignatureHash() + String.valueOf(System.currentTimeMillis() / 60000) + String.valueOf(getVersionCode() / 10));
    }

    public String createSignedToken(String input) {
        return Md5Util.md5(getSignatureHash() + String.valueOf(System.currentTimeMillis() / 60000) + input + String.valueOf(getVersionCode() / 10));
    }

    public String getSignatureHash() {
        return this.signatureHash;
    }

    private int getVersionCode() {
        return this.versionCode;
    }

    private int loadVersionCode(Context context) {
        // A positive cached value returns at once; a successful lookup is stored for later calls.
        if (this.cachedVersionCode > 0) {
            return this.cachedVersionCode;
        }
        try {
            int i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            this.cachedVersionCode = i;
            return i;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package falls back to this fixed code.
            return 310010;
        }
    }

    public String decodeEncodedData(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // The output of DataDecoder.INSTANCE.decodeData goes through decodeHex, which gives an
        // empty string on any parse failure.
        return decodeHex(DataDecoder.INSTANCE.decodeData(input));
    }
}
