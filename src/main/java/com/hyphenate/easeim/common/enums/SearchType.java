/*
 * Kinds of search a search screen can run; currently one value.
 */
package com.hyphenate.easeim.common.enums;

/**
 * 搜索的类型，随Intent传给搜索界面
 */
public enum SearchType {
    CHAT_CONTACT
}
