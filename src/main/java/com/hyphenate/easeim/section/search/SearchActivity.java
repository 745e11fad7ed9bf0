/*
 * onCreate sets the search layout, then calls initIntent, initView, initListener and initData in
 * that order; each one can be overridden. initView asks the subclass for its adapter. initListener
 * passes the trimmed query to searchMessages when the keyboard's search action fires, and forwards
 * row clicks to onChildItemClick.
 */
package com.hyphenate.easeim.section.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeim.section.base.BaseActivity;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 搜索界面的基类：标题栏、输入框（按键盘的搜索键开始搜索）、结果列表和空结果提示；
 * 子类给出列表的适配器、搜索和点击结果的处理
 */
public abstract class SearchActivity extends BaseActivity implements EaseTitleBar.OnBackPressListener, OnItemClickListener {
    /**
     * The same object as this, kept as a BaseActivity reference for subclasses.
     */
    protected BaseActivity mContext;
    protected EaseTitleBar titleBar;
    protected EditText query;
    protected RecyclerView rvList;
    protected View tvEmptyView;
    /**
     * Declared with the raw type, so a subclass can supply an adapter for any item type.
     */
    protected EaseBaseRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.demo_activity_search);
        // The order matters. initIntent runs first so subclasses have their extras before initView
        // builds the views. initListener needs the views and adapter that initView creates, and
        // would hit null fields if called earlier.
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    protected void initIntent(Intent intent) {
    }

    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.title_bar_search);
        query = findViewById(R.id.query);
        rvList = findViewById(R.id.rv_search_list);
        tvEmptyView = findViewById(R.id.tv_search_empty);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter is called only once, here. The field keeps that adapter for all later
        // searches.
        adapter = getAdapter();
        // 没有结果时显示tvEmptyView
        adapter.hideEmptyView(true);
        rvList.setAdapter(adapter);
    }

    protected void initListener() {
        titleBar.setOnBackPressListener(this);
        query.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed. Other editor actions return false so the default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so for example "  hi " searches for "hi", and a query of only spaces
                // arrives as "".
                searchMessages(query.getText().toString().trim());
                return true;
            }
            return false;
        });
        adapter.setOnItemClickListener(this);
    }

    protected void initData() {
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Row clicks go to the abstract onChildItemClick, so each subclass decides what a tap
        // does.
        onChildItemClick(view, position);
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    protected abstract EaseBaseRecyclerViewAdapter getAdapter();

    public abstract void searchMessages(String query);

    protected abstract void onChildItemClick(View view, int position);
}
