/*
 * Uploads one local file to an object-storage bucket with the OSS SDK, signing with temporary STS
 * credentials given at construction. asyncPutImage checks the file and endpoint first and reports
 * those failures synchronously on the caller's thread; otherwise it builds a new OSSClient and
 * passes the SDK's outcome to UploadCallBackListener.
 */
package com.sollerio.basemodule.network.oss;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * 对象存储上传：用OSS SDK以临时凭证(STS)签名，把本地文件传到 bucket/对象名
 */
public class OssService {

    public interface UploadCallBackListener {
        /**
         * @param url 上传成功的对象名(相对地址)
         */
        void onSuccess(String url);

        void onFailure(String errorMessage);
    }

    private final Context context;
    private final String endpoint;
    private final String bucket;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OssService(Context context, String endpoint, String bucket, String accessKeyId, String accessKeySecret, String securityToken) {
        this.context = context;
        this.endpoint = endpoint;
        this.bucket = bucket;
        // Built once per service, so every upload from this instance uses the same key id, key and
        // token.
        this.credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * 异步上传，回调在网络线程
     */
    public void asyncPutImage(final String objectKey, String filePath, final UploadCallBackListener listener) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        // The file is checked before the endpoint, so when both are missing the caller hears about
        // the file.
        if (file == null || !file.exists()) {
            listener.onFailure("文件不存在");
            return;
        }
        if (TextUtils.isEmpty(endpoint)) {
            listener.onFailure("上传地址为空");
            return;
        }
        ClientConfiguration conf = new ClientConfiguration();
        // 存储地址带路径(如 http://host/oss)时，请求地址保留该路径
        conf.setCustomPathPrefixEnable(true);
        // A new client is built for each upload, so no client state is shared between calls; the
        // put is addressed by bucket and objectKey.
        new OSSClient(context, endpoint, credentialProvider, conf).asyncPutObject(new PutObjectRequest(bucket, objectKey, filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Success reports the object key it was given, not a URL built from the
                        // endpoint.
                        listener.onSuccess(objectKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A server-side error message wins over a client-side one when both are
                        // present.
                        listener.onFailure(serviceException != null ? serviceException.getMessage() : clientException.getMessage());
                    }
                });
    }
}
