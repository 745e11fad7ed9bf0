/*
 * Search screen that adds a contact: the typed text becomes a single result row without a server
 * lookup. Pressing Add on that row sends a friend request through AddContactViewModel, and a
 * success result is shown as a toast.
 */
package com.hyphenate.easeim.section.contact.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.section.contact.adapter.AddContactAdapter;
import com.hyphenate.easeim.section.contact.bean.ContactBean;
import com.hyphenate.easeim.section.contact.viewmodels.AddContactViewModel;
import com.hyphenate.easeim.section.search.SearchActivity;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;

/**
 * 按聊天账号添加好友：输入账号后列出该账号，点“添加”发送好友申请
 */
public class AddContactActivity extends SearchActivity implements AddContactAdapter.OnItemAddClickListener {
    private AddContactViewModel viewModel;

    @Override
    protected void initView(android.os.Bundle savedInstanceState) {
        // The super call comes first so that titleBar is set up before the title is changed.
        super.initView(savedInstanceState);
        titleBar.setTitle(getString(R.string.em_search_add_contact));
    }

    @Override
    protected void initData() {
        // The cast succeeds only when adapter is an AddContactAdapter, which is what getAdapter
        // here returns.
        super.initData();
        ((AddContactAdapter) adapter).setOnItemAddClickListener(this);
        viewModel = new ViewModelProvider(this).get(AddContactViewModel.class);
        // Only success is handled here. Errors fall to the callback's default onError, which
        // toasts the message.
        viewModel.getAddContact().observe(this, response -> parseResource(response, new OnResourceParseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                showToast(getString(R.string.em_add_contact_send_successful));
            }
        }));
    }

    @Override
    protected EaseBaseRecyclerViewAdapter getAdapter() {
        return new AddContactAdapter();
    }

    @Override
    public void searchMessages(String query) {
        // Earlier rows are cleared first, so an empty query leaves an empty list.
        adapter.clearData();
        if (query == null || query.isEmpty()) {
            return;
        }
        // The query fills both the display name and the IM account, e.g. "user01" yields one row
        // named user01 that adds account user01. userId stays null, so the adapter's friend check
        // finds no match and the Add button is enabled.
        ContactBean contact = new ContactBean();
        contact.setUsername(query);
        contact.setImAccount(query);
        adapter.addData(contact);
    }

    @Override
    protected void onChildItemClick(View view, int position) {
    }

    @Override
    public void onItemAddClick(View view, int position) {
        // position comes from getBindingAdapterPosition at click time.
        ContactBean contact = (ContactBean) adapter.getItem(position);
        // Always sends this fixed text as the request reason.
        viewModel.addContact(contact.getImAccount(), "申请添加您为好友");
    }

    @Override
    public void onUserIconClick(int position) {
    }
}
