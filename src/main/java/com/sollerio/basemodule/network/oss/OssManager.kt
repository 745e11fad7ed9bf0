/*
 * Lazily created singleton that turns a map of upload parameters into a fresh OssService on each
 * call and starts an asynchronous upload.
 */
package com.sollerio.basemodule.network.oss

import android.content.Context

/**
 * 上传文件到对象存储，参数来自后台的上传参数
 */
class OssManager private constructor() {

    companion object {
        val instance: OssManager by lazy { OssManager() }
    }

    /**
     * params: endpoint, bucket, ossAccessKeyId, ossAccessKeySecret, ossSecurityToken,
     * fileName(对象名), filePath(本地文件)；回调在网络线程
     */
    fun syncPutImage(
        context: Context?,
        params: Map<String, String>,
        listener: OssService.UploadCallBackListener
    ) {
        // Missing map keys pass null to OssService, but a missing fileName becomes an empty object
        // key instead.
        val service = OssService(
            context,
            params["endpoint"],
            params["bucket"],
            params["ossAccessKeyId"],
            params["ossAccessKeySecret"],
            params["ossSecurityToken"]
        )
        service.asyncPutImage(params["fileName"] ?: "", params["filePath"], listener)
    }
}
