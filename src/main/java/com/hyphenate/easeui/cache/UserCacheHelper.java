/*
 * Looks up a user's id, nickname and avatar URL in the local user cache and passes them to a
 * listener. On a cache miss it fetches them from the IM user endpoint, stores them and then passes
 * them on. It also saves user info to the cache and offers a lookup that uses the network only.
 * Cache reads and writes go through UserCacheManager on a new thread, and their results are
 * observed on the Android main thread. Network replies are matched to the requested id by
 * comparing each entry's IM account, and the first match wins.
 */
package com.hyphenate.easeui.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.easeui.api.IMModel;
import com.hyphenate.easeui.bean.IMHttpResultBean;
import com.hyphenate.easeui.bean.IMUserBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

/**
 * Singleton that reads and writes user display info through UserCacheManager off the main thread
 * and delivers results on the main thread. Each subscription it starts on the cache is held in
 * one CompositeDisposable until it completes or fails.
 */
public class UserCacheHelper {

    /**
     * Shared by every call on the singleton; each observer deletes itself in onComplete or
     * onError, and is added here only after subscribeWith has returned.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The nested holder class is initialised by the JVM on first access, so the single instance is
     * created lazily without explicit locking.
     */
    public static UserCacheHelper getInstance(){
        return INSTANCE.instance;
    }

    private static class INSTANCE{
        public static final UserCacheHelper instance = new UserCacheHelper();
    }

    /**
     * The Boolean returned by UserCacheManager.save is only logged on the main thread; nothing is
     * reported back to the caller.
     */
    public void saveOrUpdateUserInfo(Context context,String userid,String name,String img){
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                // If save throws, Observable.create routes the exception to onError instead of
                // emitting a value.
                emitter.onNext(UserCacheManager.save(userid,name,img,context));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        Log.e("test","保存成功aBoolean : "+aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        compositeDisposable.delete(this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        compositeDisposable.delete(this);
                    }
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Delivers user info for userId to listener on the main thread when it is cached; a cache miss
     * is signalled as an error so that onError can fall back to the network.
     */
    public void getUserInfo(String userId, Context context,CallBackListener listener){
        Disposable disposable = Observable.create(new ObservableOnSubscribe<UserCacheInfo>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<UserCacheInfo> emitter) throws Throwable {
                UserCacheInfo bean = UserCacheManager.get(userId, context);
                if(bean!=null){
                    emitter.onNext(bean);
                    emitter.onComplete();
                }else{
                    // Turning null into an error rather than an empty completion is what triggers
                    // the network lookup in onError.
                    emitter.onError(new Throwable("UserCacheInfo is null"));
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<UserCacheInfo>() {
                    @Override
                    public void onNext(@NonNull UserCacheInfo bean) {
                        if(listener != null){
                            listener.onCallBack(bean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The network request started below is not added to the composite.
                        compositeDisposable.delete(this);
                        e.printStackTrace();
                        // Any error from the cache step, not just a miss, leads here; no observeOn
                        // is applied to this request, so its callbacks run on whatever thread the
                        // IMModel stream emits on.
                        new IMModel().getIMUser(userId).subscribe(new Consumer<IMHttpResultBean<List<IMUserBean>>>() {
                            @Override
                            public void accept(IMHttpResultBean<List<IMUserBean>> bean) throws Throwable {
                                // Only a 200 code with a non-empty list is used; otherwise, or if
                                // no entry's IM account equals userId, neither onCallBack nor
                                // onErrorBack is called.
                                if(bean.getCode() == 200){
                                    List<IMUserBean> dataList = bean.getData();
                                    if(dataList!=null&&!dataList.isEmpty()){
                                        for(IMUserBean temp:dataList){
                                            String temp_usrid = temp.getImAccount();
                                            String temp_uname = temp.getUsername();
                                            String temp_upic = temp.getPicture();
                                            // TextUtils.equals treats two nulls as equal, so a
                                            // null userId matches an entry whose account is null.
                                            if(TextUtils.equals(userId,temp_usrid)){
                                                UserCacheInfo info = new UserCacheInfo();
                                                info.setUserId(temp_usrid);
                                                info.setNickName(temp_uname);
                                                info.setAvatarUrl(temp_upic);
                                                //保存在本地
                                                UserCacheManager.save(temp_usrid, temp_uname, temp_upic, context);
                                                // The listener gets the info whatever save returned,
                                                // and return stops at the first matching entry.
                                                if(listener != null){
                                                    listener.onCallBack(info);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                // A failed request, or an exception thrown inside the success
                                // consumer, ends up here.
                                throwable.printStackTrace();
                                if(listener != null){
                                    listener.onErrorBack();
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        compositeDisposable.delete(this);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * 请求网络获取用户信息并返回数据(不写入本地缓存)
     */
    public void getImUserInfo(String usrid,CallBackListener listener){
        // Uses the same matching as the fallback in getUserInfo, but without saving, and the
        // request is not tracked in the composite.
        new IMModel().getIMUser(usrid).subscribe(new Consumer<IMHttpResultBean<List<IMUserBean>>>() {
            @Override
            public void accept(IMHttpResultBean<List<IMUserBean>> bean) throws Throwable {
                // A non-200 code, an empty or null list, or an unmatched id produces no callback
                // at all.
                if(bean.getCode() == 200){
                    List<IMUserBean> dataList = bean.getData();
                    if(dataList!=null&&!dataList.isEmpty()){
                        for(IMUserBean temp:dataList){
                            String temp_usrid = temp.getImAccount();
                            String temp_uname = temp.getUsername();
                            String temp_upic = temp.getPicture();
                            if(TextUtils.equals(usrid,temp_usrid)){
                                UserCacheInfo info = new UserCacheInfo();
                                info.setUserId(temp_usrid);
                                info.setNickName(temp_uname);
                                info.setAvatarUrl(temp_upic);
                                if(listener != null){
                                    listener.onCallBack(info);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
                if(listener != null){
                    listener.onErrorBack();
                }
            }
        });
    }

    /**
     * onCallBack receives the cached or matched info; onErrorBack is called only when the network
     * request fails, never for a failed cache write.
     */
    public interface CallBackListener{
        void onCallBack(UserCacheInfo bean);
        void onErrorBack();
    }
}
