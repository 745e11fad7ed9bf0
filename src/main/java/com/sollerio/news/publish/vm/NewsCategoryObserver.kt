/*
 * Posts the category list requested by NewsVm.get on code 200, and the server message for other
 * codes.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.NewsCategoryBean
import io.reactivex.rxjava3.observers.DisposableObserver

class NewsCategoryObserver(private val liveData: MutableLiveData<Any>?) :
    DisposableObserver<HttpResultBean<List<NewsCategoryBean>>>() {
    override fun onNext(t: HttpResultBean<List<NewsCategoryBean>>?) {
        if (t!!.code == 200) {
            // let skips the post when data is null, so a 200 response without data leaves the
            // LiveData with no value.
            t.data?.let { liveData!!.postValue(it) }
        } else {
            liveData!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        // Request failures post the fixed network-error text.
        liveData!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {
    }
}
