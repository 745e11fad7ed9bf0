/*
 * Holds one lazily created Retrofit client for the IM user API. getInstance returns the singleton.
 * initNetConfig builds an OkHttp client whose interceptor adds JSON, platform and token headers to
 * each request. create builds service interfaces from that client, running initNetConfig first if
 * it has not been called.
 */
package com.hyphenate.easeui.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.sollerio.basemodule.network.JsonConverterFactory;

/**
 * 聊天用户查询所用的网络客户端，与主客户端共用token
 */
public class RetrofitNetServiceManager {

    /**
     * The api.base.url system property overrides the base URL; without it, the default is used.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "https://api.service.example/");

    /**
     * volatile, so the double-checked locking in getInstance cannot hand out a half-built object.
     */
    private static volatile RetrofitNetServiceManager instance;

    /** 为空时不发送token请求头 */
    public String mToken = "";
    /** 音视频通话的用户id */
    public String mAgoraUid;

    private Retrofit mRetrofit;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static RetrofitNetServiceManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitNetServiceManager.class) {
                if (instance == null) {
                    instance = new RetrofitNetServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param isRelease 环境开关；正式与测试环境用同一个后端地址
     */
    public void initNetConfig(boolean isRelease) {
        // Connecting gives up after 15 seconds, reading and writing after 30, and OkHttp retries
        // failed connections.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(chain -> {
                    // Headers are added to a copy of each outgoing request, so every service built
                    // from this client sends them.
                    Request.Builder builder = chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json; charset=utf-8")
                            .addHeader("x-platform", "ANDROID");
                    // mToken is read when each request is sent, not when the client is built, so a
                    // token set later applies from the next request on.
                    if (mToken != null && !mToken.isEmpty()) {
                        builder.addHeader("token", mToken);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // The scalars converter is registered before JSON. String and primitive types are
        // therefore handled by it, and other types fall through to JsonConverterFactory.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        if (mRetrofit == null) {
            // Builds the default configuration on first use. A later initNetConfig call replaces
            // mRetrofit but does not change services already created.
            initNetConfig(true);
        }
        return mRetrofit.create(service);
    }
}
