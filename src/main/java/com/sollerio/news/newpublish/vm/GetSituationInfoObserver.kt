/*
 * Turns a registration-details response into one flat list: each entry of data.list tagged with
 * index 0, then one extra RegistrationDetailsModel tagged with index 1 that carries problem and
 * optionId. Other codes post the server message, and stream errors post a fixed text.
 */
package com.sollerio.news.newpublish.vm

import androidx.lifecycle.MutableLiveData

import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.mine.model.RegistrationDetailsBean
import com.sollerio.news.mine.model.RegistrationDetailsModel

import io.reactivex.rxjava3.observers.DisposableObserver

class GetSituationInfoObserver(private val livedata: MutableLiveData<Any>):
    DisposableObserver<HttpResultBean<RegistrationDetailsBean>>() {
    override fun onNext(t: HttpResultBean<RegistrationDetailsBean>) {
        if (t.code == 200){
            var list = ArrayList<RegistrationDetailsModel>()

            (t.data!!.list as ArrayList<RegistrationDetailsModel>).forEach {
                it.index = 0
                list.add(it)
            }

            var model = RegistrationDetailsModel().apply {
                // The trailing entry differs from the listed ones only by index; for example,
                // three entries in data.list give a posted list of four whose last has index 1.
                index = 1
                problem = t.data!!.problem
                optionId = t.data!!.optionId
            }
            list.add(model)

            livedata.postValue(list)
        }else{
            livedata.postValue(t.message)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        livedata.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
