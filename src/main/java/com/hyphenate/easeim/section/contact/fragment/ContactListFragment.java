package com.hyphenate.easeim.section.contact.fragment;

import com.hyphenate.easeui.modules.contact.EaseContactListFragment;

/**
 * 好友列表：聊天UI库的联系人列表，数据来自聊天服务器上的好友
 */
public class ContactListFragment extends EaseContactListFragment {
}
