/*
 * Thin wrapper over android.util.Base64 using NO_WRAP, so encoded text carries no line breaks.
 */
package com.hyphenate.easeui.utils;

import android.util.Base64;

/**
 * Base64编码和解码（IMAESUtil用它转换密文）
 */
public class IMBase64Util {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
