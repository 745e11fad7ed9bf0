package com.sollerio.basemodule.network.oss;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 对象存储上传：把本地文件以HTTP PUT传到 存储地址/bucket/对象名，带临时凭证头
 */
public class OssService {

    public interface UploadCallBackListener {
        /**
         * @param url 上传成功的对象名(相对地址)
         */
        void onSuccess(String url);

        void onFailure(String errorMessage);
    }

    private final OkHttpClient client;
    private final String endpoint;
    private final String bucket;
    private final String accessKeyId;
    private final String securityToken;

    public OssService(OkHttpClient client, String endpoint, String bucket, String accessKeyId, String securityToken) {
        this.client = client;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.securityToken = securityToken;
    }

    /**
     * 异步上传，回调在网络线程
     */
    public void asyncPutImage(final String objectKey, String filePath, final UploadCallBackListener listener) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.exists()) {
            listener.onFailure("文件不存在");
            return;
        }
        if (TextUtils.isEmpty(endpoint)) {
            listener.onFailure("上传地址为空");
            return;
        }
        String base = endpoint.startsWith("http://") || endpoint.startsWith("https://") ? endpoint : "http://" + endpoint;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String key = objectKey.startsWith("/") ? objectKey.substring(1) : objectKey;
        String url = base + (TextUtils.isEmpty(bucket) ? "" : "/" + bucket) + "/" + key;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (!TextUtils.isEmpty(accessKeyId)) {
            builder.addHeader("x-oss-access-key-id", accessKeyId);
        }
        if (!TextUtils.isEmpty(securityToken)) {
            builder.addHeader("x-oss-security-token", securityToken);
        }
        Request request;
        try {
            request = builder.build();
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        listener.onSuccess(key);
                    } else {
                        listener.onFailure("上传失败：" + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
