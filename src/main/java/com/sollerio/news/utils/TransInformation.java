/*
 * Maps each letter of getOriginal to the letter at the same index in getReplacement, for display
 * only, so the field's text itself keeps the lowercase letters that were typed.
 */
package com.sollerio.news.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入的小写字母显示为大写(英文姓名)
 */
public class TransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
