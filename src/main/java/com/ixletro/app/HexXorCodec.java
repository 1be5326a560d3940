/*
 * Turns text into uppercase hex after XOR-ing its bytes with a repeating key, and reverses the
 * process. Encoding XORs first and then writes hex; decoding parses hex and then XORs. Both
 * directions use the default charset, so decodeHexString(encodeHexString(s)) gives back s. The
 * static initializer fills hexDigitMap before either direction can run.
 */
package com.ixletro.app;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HexXorCodec {
    private static final int[] KK = new int[]{23, 22, 24, 4, 51, 26, 37, 27, 24, 6, 26, 38, 29, 35, 18, 21, 14, 3, 12, 4, 41, 39, 18, 44, 54, 21, 33, 35, 31, 22, 34, 53, 51, 44, 8, 12, 3, 0, 28, 1, 48, 9, 51, 57, 20, 44, 27, 3, 16, 48};
    // Maps the values 10..15 to 'A'..'F' and the letters back to their values
    private static final Map hexDigitMap = new HashMap<>(12);

    static {
        // The keys are boxed as Short, which matches the Short.valueOf lookups in bytesToHex;
        // Integer keys would never match. For example, index 10 gives (10+65)-10 = 65, which is
        // 'A', and 15 gives 'F'.
        short index = 10;
        while (index < 16) {
            char hexDigit = (char) ((index + 65) - 10);
            hexDigitMap.put(index, hexDigit);
            hexDigitMap.put(hexDigit, index);
            index = (short) (index + 1);
        }
    }

    public static byte[] xorBytes(byte[] data) {
        return xorWithKey(data);
    }

    public static byte[] hexToBytes(String sHex) {
        byte[] data = new byte[(sHex.length() / 2)];
        int rIndex = 0;
        for (int i = 0; i < sHex.length(); i += 2) {
            // For the high nibble, a digit uses char - 48 and anything else is looked up in
            // hexDigitMap, so only uppercase A-F parse. Other characters get null, and unboxing
            // that null throws. For example, "3F" gives 3<<4 = 48 and then adds 15, giving 63.
            // Input of odd length runs past the array and throws.
            data[rIndex] = (byte) ((sHex.charAt(i) < '0' || sHex.charAt(i) > '9' ? (short) ((Short) hexDigitMap.get(Character.valueOf(sHex.charAt(i)))).shortValue() : (short) (sHex.charAt(i) - 48)) << 4);
            data[rIndex] = (byte) (data[rIndex] + ((sHex.charAt(i + 1) < '0' || sHex.charAt(i + 1) > '9' ? (short) ((Short) hexDigitMap.get(Character.valueOf(sHex.charAt(i + 1)))).shortValue() : (short) (sHex.charAt(i + 1) - 48))));
            rIndex++;
        }
        // XOR is its own inverse, so applying the same key again undoes the XOR done in
        // bytesToHex.
        return xorBytes(data);
    }

    public static String decodeHexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Any parse failure, such as lowercase hex or odd length, gives an empty string instead of
        // an exception.
        try {
            return new String(hexToBytes(str));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The key is rebuilt on each call. Every entry of KK must be a valid index into the string, or
     * charAt throws.
     */
    public static byte[] xorWithKey(byte[] data) {
        // The key bytes are picked from the string at the positions listed in KK
        byte[] kk = new byte[KK.length];
        for (int i = 0; i < KK.length; i++) {
            kk[i] = (byte) "dfsad@#%$@TDGDF%$#%@#%WFRGFDHJKcvxznmfdsgdfgs2432534fgdf46t".charAt(KK[i]);
        }
        byte[] out = new byte[data.length];
        int oIndex = 0;
        for (int i2 = 0; i2 < data.length; i2++) {
            // oIndex always equals i2, so the key wraps every 50 bytes; for example, data byte 53
            // uses key byte 3.
            out[i2] = (byte) (data[i2] ^ kk[oIndex % kk.length]);
            oIndex++;
        }
        return out;
    }

    public static String encodeHexString(String str) {
        return bytesToHex(str.getBytes());
    }

    public static String bytesToHex(byte[] b) {
        // bytesToHex XORs the bytes before writing hex, so its output can only be read back
        // through hexToBytes or decodeHexString.
        byte[] bb = xorWithKey(b);
        StringBuilder sbResult = new StringBuilder("");
        for (int i = 0; i < bb.length; i++) {
            // Masking with 240 before the unsigned shift keeps both nibbles in 0..15 even for
            // negative bytes; byte -1 gives 15 and 15, written "FF". Values below 10 are appended
            // as a single decimal digit.
            short low = (short) (bb[i] & 15);
            short hight = (short) ((bb[i] & 240) >>> 4);
            if (hight < (short) 10) {
                sbResult.append(hight);
            } else {
                sbResult.append(hexDigitMap.get(Short.valueOf(hight)));
            }
            if (low < (short) 10) {
                sbResult.append(low);
            } else {
                sbResult.append(hexDigitMap.get(Short.valueOf(low)));
            }
        }
        return sbResult.toString();
    }
}
