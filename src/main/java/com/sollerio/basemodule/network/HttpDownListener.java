/*
 * Callbacks invoked by OkHttpDownUtil.getDownRequest: progress after each written chunk, then
 * onSuccess with the file path or onFailure.
 */
package com.sollerio.basemodule.network;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件下载回调(在下载线程回调)
 */
public interface HttpDownListener {

    void onFailure(Call call, Exception e);

    /**
     * 下载进度：totalLen 文件总长度，alreadyDownLength 已下载长度
     */
    void onResponse(Call call, Response response, long totalLen, long alreadyDownLength);

    void onSuccess(String path);
}
