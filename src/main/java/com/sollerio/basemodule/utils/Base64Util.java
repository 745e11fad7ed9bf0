/*
 * Wraps android.util.Base64 with NO_WRAP, so encoded strings stay on one line.
 */
package com.sollerio.basemodule.utils;

import android.util.Base64;

/**
 * Base64编解码(不换行)
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
