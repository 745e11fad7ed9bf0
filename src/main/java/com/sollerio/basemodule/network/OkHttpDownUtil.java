/*
 * Singleton that streams HTTP downloads to files on OkHttp's background threads. getDownRequest
 * enqueues a call, tracks it in calls until it ends, and reports chunks, success or failure to a
 * HttpDownListener; destroy cancels every call still tracked. Access to calls is guarded by
 * locking the list itself, because enqueueing and callbacks run on different threads.
 */
package com.sollerio.basemodule.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp文件下载：边下边写入文件，回调进度、成功与失败
 */
public class OkHttpDownUtil {

    /**
     * volatile so that the double-checked locking in getInstace never hands out a partly built
     * instance.
     */
    private static volatile OkHttpDownUtil instance;

    private final OkHttpClient client;
    private final List<Call> calls = new ArrayList<>();

    private OkHttpDownUtil() {
        // The read timeout applies to each read, so a long download fails only if the stream
        // stalls for 60 seconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpDownUtil getInstace() {
        if (instance == null) {
            synchronized (OkHttpDownUtil.class) {
                if (instance == null) {
                    instance = new OkHttpDownUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 下载url到file
     */
    public void getDownRequest(String url, final File file, final HttpDownListener listener) {
        Request request;
        // Request.Builder.url throws on a malformed URL; the listener then hears about it at once,
        // on the caller's thread, with a null Call.
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            listener.onFailure(null, e);
            return;
        }
        Call call = client.newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                remove(call);
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status becomes an IOException, so the catch below deletes the file
                    // and reports failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, so progress handlers
                    // must cope with an unknown total.
                    long totalLen = body.contentLength();
                    long already = 0;
                    File parent = file.getParentFile();
                    // The result of mkdirs is not checked; a failure surfaces when the output
                    // stream is opened.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            already += len;
                            // Called on the OkHttp thread after every read, and each read returns
                            // at most 8192 bytes, so a 20000-byte body reaches already = 20000
                            // after at least three callbacks.
                            listener.onResponse(call, response, totalLen, already);
                        }
                        out.flush();
                    }
                    remove(call);
                    listener.onSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    remove(call);
                    // A partial file is deleted, so a failed download leaves nothing at the target
                    // path.
                    if (file.exists()) {
                        file.delete();
                    }
                    listener.onFailure(call, e);
                } finally {
                    // Closes the response on every path, which releases the connection.
                    response.close();
                }
            }
        });
    }

    private void remove(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /**
     * 取消所有进行中的下载
     */
    public void destroy() {
        synchronized (calls) {
            // A cancelled call still reaches one of the callbacks above, which calls remove;
            // removing a call that clear has already dropped does nothing.
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }
}
