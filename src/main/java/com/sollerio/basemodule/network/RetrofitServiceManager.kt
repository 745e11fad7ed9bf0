/*
 * Builds one Retrofit instance for the whole process, created lazily on first access to the
 * companion's instance. Its OkHttp client applies timeouts, retries and body-level logging. An
 * interceptor adds platform and app-version headers to every request, device headers when
 * ShareprefManager.isAgree is true, and a token once one is set. Callers set the token through
 * setMToken or the assignToken setter, then get API interfaces from create. The interceptor reads
 * mToken on each request, so changing the token affects later calls without rebuilding the client.
 */
package com.sollerio.basemodule.network

import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.basemodule.utils.NetworkUtil
import com.sollerio.basemodule.utils.PhoneUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.hyphenate.easeim.DemoApplication
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitServiceManager private constructor() {


    lateinit var mRetrofit: Retrofit
    private val DEFAULT_TIME_OUT = 15L
    private val DEFAULT_READ_WRITE_TIME_OUT = 30L

    @set:JvmName("assignToken")
    var mToken = ""

    fun setMToken(token: String) {
        mToken = token
    }

    companion object {

        @get:JvmName("lazyInstance")
        val instance: RetrofitServiceManager by lazy {
            RetrofitServiceManager()
        }

        fun getInstance() = instance
    }

    init {
        val okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(
           DEFAULT_TIME_OUT,
            TimeUnit.SECONDS
        )
        okHttpBuilder.readTimeout(DEFAULT_READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(
            DEFAULT_READ_WRITE_TIME_OUT,
            TimeUnit.SECONDS
        )
        //设置断开重连
        okHttpBuilder.retryOnConnectionFailure(true)
        okHttpBuilder.addNetworkInterceptor(HttpLoggingInterceptor(HttpLogger()).also {
            it.level = HttpLoggingInterceptor.Level.BODY
        })
        // Application interceptors run before network interceptors, so the network-level logger
        // sees the headers added here.
        okHttpBuilder.addInterceptor { chain ->
            val original = chain.request()
            val builder: Request.Builder = original.newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("x-platform", "ANDROID")

            builder.addHeader(
                "version",
                AppUtil.getAppVersionName(DemoApplication.getInstance())
            )
                .addHeader(
                    "appVersion",
                    AppUtil.getAppVersionName(DemoApplication.getInstance())
                )
            // Consent is checked on every request, so the device headers start appearing as soon
            // as isAgree turns true.
            if (ShareprefManager.isAgree(DemoApplication.getInstance())) {
                builder.addHeader("mobileModel", PhoneUtil.getModel())
                    .addHeader("mobileSysVersion", PhoneUtil.getPhoneVerion())
                    .addHeader(
                        "network",
                        NetworkUtil.getNetworkTypeName(DemoApplication.getInstance())
                    )

            }

            // An empty token, which is the initial value, means no token header is sent.
            if(mToken.isNotEmpty())
            {
                builder.addHeader("token",mToken)
            }

            chain.proceed(builder.build())
        }

        // The base URL comes from the api.base.url system property when it is set, and Retrofit
        // rejects a base path without a trailing slash. The scalars factory is registered first,
        // and Retrofit uses the first factory that accepts a type, so String bodies are handled as
        // plain text.
        mRetrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://api.service.example/"))
            .client(okHttpBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T {
        return mRetrofit.create(service)
    }

}
