package com.sollerio.news.chat.utils.sortpin;

import android.text.TextUtils;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactorBean> {
    @Override
    public int compare(ContactorBean o1, ContactorBean o2) {
        // A "#" letter sorts after any non-"#" entry, so "#" entries collect at the end.
        if (TextUtils.equals(o1.letter, "#")) {
            return TextUtils.equals(o2.letter, "#") ? 0 : 1;
        } else if (TextUtils.equals(o2.letter, "#")) {
            return -1;
        }
        // Plain case-sensitive String order. Throws if either pinyin is null.
        return o1.pinyin.compareTo(o2.pinyin);
    }

}
