/*
 * Turns the category list returned for NewsVm.parentCode into a LiveData value. On 200 it posts
 * the list when non-null. On 301 it calls NewsVm.imModel.onDroppedLogin once and posts nothing.
 * Other codes post the server message. The shared isFirstDrop flag on the ViewModel blocks repeat
 * calls until onError resets it.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.main.model.NewsCategoryBean
import io.reactivex.rxjava3.observers.DisposableObserver

class ParentCodeObserver(
    private val liveData: MutableLiveData<Any>?, private val vm: NewsVm
) :
    DisposableObserver<HttpResultBean<List<NewsCategoryBean>>>() {
    override fun onNext(t: HttpResultBean<List<NewsCategoryBean>>?) {
        when (t!!.code) {
            200 -> {
                if (t.data != null) {
                    liveData!!.postValue(t.data)
                }
            }
            301 -> {
                // Checking and then setting isFirstDrop keeps several 301 responses in a row from
                // repeating onDroppedLogin.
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
        // Clearing the flag lets the next 301 response call onDroppedLogin again.
        vm.isFirstDrop = false
    }

    override fun onComplete() {
    }
}
