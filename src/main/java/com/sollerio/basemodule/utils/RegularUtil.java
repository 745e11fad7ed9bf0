/*
 * Character and text checks: isChinese tests a char's Unicode block, isChineseText scans a string
 * with it, and isEmail matches a simple address pattern.
 */
package com.sollerio.basemodule.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否为中文字符(含中文标点)
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /**
     * 文本中是否含有中文(空文本按中文处理)
     */
    public static boolean isChineseText(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // isLetter rules out the punctuation blocks. So "你好" returns true, but "Hi，there",
            // whose only such char is a fullwidth comma, returns false.
            if (isChinese(c) && Character.isLetter(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmail(String email) {
        // The address is trimmed before matching, so surrounding spaces are accepted.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
