/*
 * Builds a spannable copy of a text in which each case-insensitive occurrence of a keyword is
 * coloured, to highlight search hits.
 */
package com.sollerio.news.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索结果中高亮关键字
 */
public class KeywordUtil {

    /**
     * text中所有keyword(不区分大小写)标为color
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKey);
        while (start >= 0) {
            // Each hit needs its own span object, because setting the same span again only moves
            // it. The search resumes after the end of the hit, so "aaa" searched for "aa" marks
            // one hit, not two.
            s.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerKey, start + keyword.length());
        }
        return s;
    }
}
