/*
 * Wraps one Retrofit GET call that fetches user records for one or more IM accounts. When an
 * IMModel is created, RetrofitNetServiceManager turns the IMService interface into an
 * implementation. getIMUser returns an Observable that runs the request on the IO scheduler and
 * delivers results on the Android main thread.
 */
package com.hyphenate.easeui.api;

import com.hyphenate.easeui.bean.IMHttpResultBean;
import com.hyphenate.easeui.bean.IMUserBean;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 聊天用户信息的查询，结果在主线程返回
 */
public class IMModel {

    interface IMService {
        @GET("v1/api/im/getIMUser")
        Observable<IMHttpResultBean<List<IMUserBean>>> getIMUser(@Query("users") String users);
    }

    /**
     * Created per IMModel instance. create() sets up the shared Retrofit client first if that has
     * not happened yet.
     */
    private final IMService mService = RetrofitNetServiceManager.getInstance().create(IMService.class);

    /**
     * @param userId IM账号，多个用逗号分隔
     */
    public Observable<IMHttpResultBean<List<IMUserBean>>> getIMUser(String userId) {
        // Nothing is sent until a caller subscribes. For example, "a,b" is sent as the "users"
        // query parameter, which looks up both accounts in one request.
        return mService.getIMUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
