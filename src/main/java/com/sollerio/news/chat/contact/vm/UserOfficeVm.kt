/*
 * Exposes the office requests of UserOfficeModel to the UI as LiveData. Each public method makes a
 * fresh MutableLiveData, subscribes an observer to the matching model call and returns the
 * LiveData at once, before any result arrives. Results arrive through postValue, so they may come
 * from any thread. On code 200 the payload is posted, on any other code the server message, and on
 * a stream error a fixed network-failure string. All subscriptions share one CompositeDisposable
 * that is disposed when the ViewModel is cleared.
 */
package com.sollerio.news.chat.contact.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.chat.contact.model.DepartBean
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.OrgOfficeData
import com.sollerio.news.chat.contact.model.UserOfficeData

class UserOfficeVm : ViewModel() {
    companion object{
        const val KEY_OFFICE_VM = "officeVm"
    }
    private val userOfficeModel: UserOfficeModel = UserOfficeModel()
    /**
     * Collects every request subscription so onCleared can cancel them together; once disposed,
     * any subscription added later is disposed immediately.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Every call starts a new request and returns a new LiveData, so two calls give two requests
     * and two separate LiveData objects.
     */
    fun getUerOffice(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        userOffice(liveData)
        return liveData
    }

    private fun userOffice(liveData: MutableLiveData<Any>) {
        val disposableObserver = object : DisposableObserver<HttpResultBean<List<UserOfficeData>>>() {
            override fun onNext(t: HttpResultBean<List<UserOfficeData>>) {
                // The LiveData is typed Any because it carries either List<UserOfficeData> on 200
                // or the message String otherwise, so observers branch on the value's type.
                if(t.code == 200){
                    liveData.postValue(t.data)
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // This failure text is also a String, like a server message, so an observer cannot
                // tell a network error from a server refusal by type alone.
                liveData.postValue("网络请求失败，请检查网络")
            }

            // Nothing is posted on completion; the LiveData keeps whichever value onNext or
            // onError last posted.
            override fun onComplete() {
            }
        }
        // subscribeWith returns the observer itself, which is a Disposable, so it can be added to
        // the composite for cancellation.
        compositeDisposable.add(userOfficeModel.getUserOffice().subscribeWith(disposableObserver))
    }

    fun departmentPerson(officeId: String,depId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        departmentPerson(officeId,depId,liveData)
        return liveData
    }

    private fun departmentPerson(officeId: String,depId: String,liveData: MutableLiveData<Any>) {
        val disposableObserver = object : DisposableObserver<HttpResultBean<List<DepartBean>>>() {
            override fun onNext(t: HttpResultBean<List<DepartBean>>) {
                if(t.code == 200){
                    // On 200 this posts List<DepartBean>, for the office and department ids given.
                    liveData.postValue(t.data)
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        }
        compositeDisposable.add(userOfficeModel.getDepartmentPerson(officeId,depId).subscribeWith(disposableObserver))
    }

    /**
     * Unlike the other methods this LiveData is typed String: the literal "success" on 200,
     * otherwise the server message or the network-failure text.
     */
    fun getQuitOffice(offficeId: String): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        quitOffice(offficeId,liveData)
        return liveData
    }

    private fun quitOffice(offficeId: String,liveData: MutableLiveData<String>) {
        val disposableObserver =
            object : DisposableObserver<HttpResultBean<String>>() {
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    liveData.postValue("网络请求失败，请检查网络")
                }

                override fun onNext(t: HttpResultBean<String>) {
                    if(t.code == 200){
                        // t.data is not forwarded, so callers compare the posted value against
                        // "success".
                        liveData.postValue("success")
                    }else{
                        liveData.postValue(t.message)
                    }
                }

                override fun onComplete() {
                }
            }
        compositeDisposable.add(userOfficeModel.quitOffice(offficeId).subscribeWith(disposableObserver))
    }

    fun getAllOffice(): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        allOffice(liveData)
        return liveData
    }

    private fun allOffice(liveData: MutableLiveData<Any>) {
        val disposableObserver = object : DisposableObserver<HttpResultBean<OrgOfficeData>>() {
            override fun onNext(t: HttpResultBean<OrgOfficeData>) {
                if(t.code == 200){
                    // On 200 this posts one OrgOfficeData object rather than a list.
                    liveData.postValue(t.data)
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        }
        compositeDisposable.add(userOfficeModel.getAllOffice().subscribeWith(disposableObserver))
    }

    /**
     * 企业信息
     */
    fun getOrgOffice(officeId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        getOffice(officeId,liveData)
        return liveData
    }

    /**
     * Same posting rules as allOffice, but requests a single office by officeId.
     */
    private fun getOffice(officeId: String,liveData: MutableLiveData<Any>) {
        val disposableObserver = object : DisposableObserver<HttpResultBean<OrgOfficeData>>() {
            override fun onNext(t: HttpResultBean<OrgOfficeData>) {
                if(t.code == 200){
                    liveData.postValue(t.data)
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        }
        compositeDisposable.add(userOfficeModel.getOffice(officeId).subscribeWith(disposableObserver))
    }

    /**
     * Builds its observer inline instead of through a private helper; an empty officeId is passed
     * on as is, and the model then omits the key.
     */
    fun getMyCompany(officeId: String): MutableLiveData<Any> {
        val liveData = MutableLiveData<Any>()
        val disposableObserver = object : DisposableObserver<HttpResultBean<List<OrgOfficeBean>>>() {
            override fun onNext(t: HttpResultBean<List<OrgOfficeBean>>) {
                if(t.code == 200){
                    // On 200 this posts List<OrgOfficeBean>.
                    liveData.postValue(t.data)
                }else{
                    liveData.postValue(t.message)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {
            }
        }
        compositeDisposable.add(userOfficeModel.myCompany(officeId).subscribeWith(disposableObserver))
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any request still in flight, so its observer never posts into a LiveData after
        // the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
