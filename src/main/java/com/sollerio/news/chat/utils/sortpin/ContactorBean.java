/*
 * Holds one entry's display and identity strings plus selection flags; PinyinComparator orders
 * entries by letter then pinyin, and the constructor sets only content.
 */
package com.sollerio.news.chat.utils.sortpin;

public class ContactorBean {
    public String content;
    public String picture;
    public String postName;
    public String depName;
    public String userId;
    public String officeName;
    public String officeId;
    public String imAccount;

    public String letter;
    public String pinyin;
    public boolean isSelected;
    public boolean isLetter;
    public boolean isNoCanSel;

    public ContactorBean(String content) {
        this.content = content;
    }
}
