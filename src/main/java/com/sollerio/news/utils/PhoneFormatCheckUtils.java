/*
 * Validates phone input against one precompiled pattern; spaces around the number are trimmed
 * before matching, and null or empty input is rejected.
 */
package com.sollerio.news.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验
 */
public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && CHINA_PHONE.matcher(phone.trim()).matches();
    }
}
