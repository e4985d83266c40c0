package com.eltetix.util;

/**
 * Same codec as Base64Util, so both prefs wrappers read the same "userinfo" value.
 */
public class FDBase64 {

    public static String encode(byte[] data) {
        return Base64Util.encode(data);
    }

    public static byte[] decode(String text) {
        return Base64Util.decode(text);
    }
}
