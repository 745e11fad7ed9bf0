/*
 * Handles the category list returned for NewsVm.parentCodeNew. On 200 with data, it logs each
 * category as JSON with Gson and posts the list. On 301, it calls the ViewModel's
 * imModel.onDroppedLogin at most once while NewsVm.isFirstDrop stays true. Other codes post the
 * server message. A failed request posts the network-error text and clears isFirstDrop, so a later
 * 301 triggers the call again.
 */
package com.sollerio.news.publish.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.NewsCategoryBean
import com.google.gson.Gson
import io.reactivex.rxjava3.observers.DisposableObserver

class ParentCodeNewObserver(
    private val liveData: MutableLiveData<Any>?, private val vm: NewsVm
) :
    DisposableObserver<HttpResultBean<List<NewsCategoryBean>>>() {
    override fun onNext(t: HttpResultBean<List<NewsCategoryBean>>?) {
        when (t!!.code) {
            200 -> {
                // A 200 response with null data posts nothing.
                if (t.data != null) {
                    t.data?.let {
                        for(r in it){
                            Log.d("------0219list --- ", Gson().toJson(r))
                        }
                    }
                    liveData!!.postValue(t.data)
                }
            }
            301 -> {
                // This branch never posts to liveData, so the caller's observer gets no value for
                // a 301 response.
                if (!vm.isFirstDrop) {
                    vm.imModel.onDroppedLogin()
                    vm.isFirstDrop = true
                }
            }
            else -> {
                liveData!!.postValue(t.message)
            }
        }

    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        liveData!!.postValue("网络请求失败，请检查网络")
        // Resetting the shared flag here also re-arms ParentCodeObserver, since both read the same
        // NewsVm field.
        vm.isFirstDrop = false
    }

    override fun onComplete() {

    }
}
