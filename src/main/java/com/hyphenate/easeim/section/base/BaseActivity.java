/*
 * Base screen whose parseResource lets subclasses route a Resource to an OnResourceParseCallback.
 */
package com.hyphenate.easeim.section.base;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.utils.ParseResourceUtil;

/**
 * 聊天模块界面的基类：按状态把Resource交给回调
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Delegates to ParseResourceUtil, so null arguments are ignored and dispatch works as it does
     * there.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        ParseResourceUtil.parseResource(response, callback);
    }
}
