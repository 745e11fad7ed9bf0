/*
 * Sends a Resource to the matching callback method based on its status, for screens that don't
 * extend BaseActivity.
 */
package com.hyphenate.easeim.common.utils;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.net.Status;

/**
 * 不在聊天模块BaseActivity中的界面用它解析Resource：按状态交给回调
 */
public class ParseResourceUtil {

    public static <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // A null response or callback is ignored without error, and so is a null status, which
        // matches no branch.
        if (response == null || callback == null) {
            return;
        }
        if (response.status == Status.SUCCESS) {
            // Loading is hidden before success and error are handled, but a LOADING status never
            // hides it.
            callback.hideLoading();
            callback.onSuccess(response.data);
        } else if (response.status == Status.ERROR) {
            callback.hideLoading();
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Status.LOADING) {
            callback.onLoading(response.data);
        }
    }
}
