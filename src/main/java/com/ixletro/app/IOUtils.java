/*
 * Reads a whole stream into a string in 4096-byte chunks.
 */
package com.ixletro.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers.
 */
public class IOUtils {

    private IOUtils() {
    }

    /**
     * Reads the stream to its end and closes it.
     */
    public static String toString(InputStream stream, String charset) throws IOException {
        // try-with-resources closes the stream even when reading or decoding throws. An unknown
        // charset name surfaces as UnsupportedEncodingException, which is an IOException.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        }
    }
}
