package com.drataro.sdk.common.security;

/**
 * Base64 for SA2Dec.
 */
public class Base64 {

    /** Decodes standard Base64; line breaks and other white space are skipped. */
    public static byte[] decode(String text) {
        // Input with bad padding throws IllegalArgumentException.
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
