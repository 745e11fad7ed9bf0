/*
 * Sorts contacts for a letter-indexed list and drives a floating letter header. sortDatas turns
 * each contact's content into lowercase, toneless pinyin and derives an uppercase first letter or
 * "#". It then sorts the list with PinyinComparator and flags the first contact of each letter
 * group. onScrolled reads the letter and isLetter fields from the adapter's data to set the header
 * text and push the header up as the next group arrives. sortDatas must run first, since
 * onScrolled relies on isLetter.
 */
package com.sollerio.news.chat.utils.sortpin;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 联系人按拼音排序，并让列表上方悬浮的字母跟随滚动
 */
public class SortUtil {
    /**
     * Set up once in the constructor and reused for every character.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public SortUtil() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 填好拼音和首字母（非字母为"#"），排序，每个字母的第一个人isLetter为true
     */
    public void sortDatas(List<ContactorBean> datas) {
        for (ContactorBean bean : datas) {
            bean.pinyin = toPinyin(bean.content);
            // Example: content "bob" gives pinyin "bob" and first letter "B". Content "3x" gives
            // "3", which fails the check below and becomes "#". Null or blank content gives an
            // empty pinyin and so "#".
            String first = bean.pinyin.isEmpty() ? "#" : bean.pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
            // Only A to Z count as letters; every other character becomes "#".
            bean.letter = first.matches("[A-Z]") ? first : "#";
        }
        Collections.sort(datas, new PinyinComparator());
        String lastLetter = null;
        for (ContactorBean bean : datas) {
            // lastLetter starts as null and letter is never null, so the first contact is always
            // flagged. Letters A, A, B give true, false, true. This relies on equal letters being
            // adjacent after the sort.
            bean.isLetter = !TextUtils.equals(bean.letter, lastLetter);
            lastLetter = bean.letter;
        }
    }

    /**
     * 悬浮字母显示第一个可见的人的字母；下一个字母的分组顶上来时把它推上去
     */
    public void onScrolled(RecyclerView recyclerView, View pinyinView, TextView tvLetter) {
        // The casts expect a LinearLayoutManager and a BaseQuickAdapter whose data holds
        // ContactorBean; any other type throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        if (layoutManager == null || adapter == null || pinyinView == null || tvLetter == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        // Stops on an empty list (NO_POSITION) or on a position past the end of the data.
        if (first == RecyclerView.NO_POSITION || first >= adapter.getData().size()) {
            return;
        }
        tvLetter.setText(((ContactorBean) adapter.getData().get(first)).letter);
        // Null when that row is not laid out.
        View nextView = layoutManager.findViewByPosition(first + 1);
        // Example: with a 60 px header and the next group's first row at top 40, translationY
        // becomes -20, so the header slides up by the overlap. At a top of 60 or more it resets to
        // 0.
        if (first + 1 < adapter.getData().size() && ((ContactorBean) adapter.getData().get(first + 1)).isLetter
                && nextView != null && nextView.getTop() < pinyinView.getHeight()) {
            pinyinView.setTranslationY(nextView.getTop() - pinyinView.getHeight());
        } else {
            pinyinView.setTranslationY(0);
        }
    }

    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only the ends are trimmed, so inner spaces are kept. A character with pinyin readings
        // contributes its first reading; any other character is appended lowercased.
        for (char c : text.trim().toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
