/*
 * Observes a share-add request only for logging: the response and any error go to the debug log,
 * and nothing is passed on to other code.
 */
package com.sollerio.news.newpublish.vm

import android.util.Log
import com.sollerio.basemodule.network.HttpResultBean
import io.reactivex.rxjava3.observers.DisposableObserver

class PostShardAddObserver:DisposableObserver<HttpResultBean<String>>() {
    override fun onNext(t: HttpResultBean<String>?) {
        Log.d("-----------0219--s--",t.toString())
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        Log.d("-----------0219--s--",e.toString())
    }

    override fun onComplete() {

    }
}
