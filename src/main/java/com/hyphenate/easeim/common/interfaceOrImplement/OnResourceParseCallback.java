/*
 * Handlers that ParseResourceUtil calls for each Resource state. Subclasses must implement
 * onSuccess, and the other handlers are optional overrides.
 */
package com.hyphenate.easeim.common.interfaceOrImplement;

import com.hyphenate.easeim.common.utils.ToastUtils;

/**
 * 解析Resource的回调：成功时onSuccess，失败时onError（默认提示错误信息，hideErrorMsg为true时不提示），加载中onLoading
 */
public abstract class OnResourceParseCallback<T> {
    /**
     * Public and mutable, so it can also be set after construction. The no-argument constructor
     * leaves it false, so errors are toasted.
     */
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
        if (!hideErrorMsg) {
            ToastUtils.showToast(message);
        }
    }

    public void onLoading(T data) {
    }

    public void hideLoading() {
    }
}
