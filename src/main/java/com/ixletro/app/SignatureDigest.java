/*
 * Computes a lowercase hex digest of the app's first signing certificate and caches the SHA-1
 * result in a static field. getCachedSha1 calls getSignatureDigest, which reads the package's
 * signatures and hashes the first one.
 */
package com.ixletro.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class SignatureDigest {
    private static String cachedMd5;
    private static String cachedSha1;
    private static String cachedSignatureHash;

    private static Signature[] getSignatures(Context context, String packageName) {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES. A missing package returns null, which
            // getSignatureDigest turns into an empty string.
            return context.getPackageManager().getPackageInfo(packageName, 64).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String digestSignature(Signature sig, String algorithm) {
        byte[] signature = sig.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (md == null) {
                return "error!";
            }
            byte[] digest = md.digest(signature);
            StringBuilder hexStringBuilder = new StringBuilder();
            for (byte b : digest) {
                // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps a zero-padded
                // pair; byte 10 gives "10a" and then "0a".
                hexStringBuilder.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
            }
            return hexStringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "error!";
        }
    }

    private static String getSignatureDigest(Context context, String algorithm) {
        try {
            // A null signature array fails when indexed, and that case is caught here and returns
            // an empty string.
            return digestSignature(getSignatures(context, context.getPackageName())[0], algorithm);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCachedSha1(Context context) {
        // Computed once per process from the first Context passed in. An empty or "error!" result
        // is cached too.
        if (cachedSha1 == null) {
            cachedSha1 = getSignatureDigest(context, "SHA1");
        }
        return cachedSha1;
    }
}
