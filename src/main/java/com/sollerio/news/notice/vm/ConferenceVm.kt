/*
 * Exposes the conference screens' requests to the UI. Each public method creates a fresh LiveData
 * and hands it to a private helper. The helper subscribes the matching ConferenceModel stream with
 * an observer that writes into that LiveData. The public method returns the LiveData at once, and
 * the value arrives later. Every subscription goes into one CompositeDisposable, which is cleared
 * when the ViewModel is cleared.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.news.notice.model.UploadParticipantParamsBean
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ConferenceVm : ViewModel() {

    companion object {
        const val KEY_CONFERENCE_VM = "ConferenceVm"
    }

    private val conferenceModel = ConferenceModel()

    /**
     * Holds every in-flight request of this ViewModel so they can be disposed together in
     * onCleared.
     */
    private val compositeDisposable = CompositeDisposable()

    //查询参会会议详情页面
    fun getConferenceDetail(conferenceId: String): MutableLiveData<Any> {
        // A new LiveData per call means two calls for the same id yield two independent requests
        // and results; nothing is shared or cached.
        val mutableLiveData = MutableLiveData<Any>()
        conferenceDetail(conferenceId, mutableLiveData)
        return mutableLiveData
    }

    private fun conferenceDetail(
        conferenceId: String,
        liveData: MutableLiveData<Any>
    ) {
        // subscribeWith returns the observer itself, which is the Disposable added below.
        val disposable = conferenceModel.conferenceDetail(
            conferenceId
        ).subscribeWith(ConferenceDetailObserver(liveData))
        // Without this add, the request would keep running and posting after the ViewModel is
        // cleared.
        compositeDisposable.add(disposable)
    }

    //添加参会人员接口
    fun getConferenceAddParticipants(id: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        conferenceAddParticipants(
            id,
            mutableLiveData
        )
        return mutableLiveData
    }

    private fun conferenceAddParticipants(
        id: String,
        liveData: MutableLiveData<Any>
    ) {
        val disposable = conferenceModel.conferenceAddParticipants(
            id
        ).subscribeWith(ConferenceAddParticipantsObserver(liveData))
        compositeDisposable.add(disposable)
    }


    //确认参会列表
    fun getConferenceUserList(officeId:String,conferenceId: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        conferenceUserList(officeId,conferenceId, mutableLiveData)
        return mutableLiveData
    }

    private fun conferenceUserList(officeId: String,conferenceId: String, liveData: MutableLiveData<Any>) {
        val disposable = conferenceModel.conferenceUserList(
            officeId,
            conferenceId
        ).subscribeWith(ConferenceUserListObserver(liveData))
        compositeDisposable.add(disposable)
    }

    //会议报名机构列表
    fun conferencecheckByEnlistId(conferenceId: String): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        checkByEnlistId(
            conferenceId,
            mutableLiveData
        )
        return mutableLiveData
    }

    private fun checkByEnlistId(
        conferenceId: String,
        liveData: MutableLiveData<Any>
    ) {
        val disposable = conferenceModel.checkByEnlistId(
            conferenceId
        ).subscribeWith(CheckByEnlistIdObserver(liveData))
        compositeDisposable.add(disposable)
    }

    fun saveParticipants(
        paramsBean: UploadParticipantParamsBean
    ): MutableLiveData<Any> {
        val mutableLiveData = MutableLiveData<Any>()
        setParticipants(
            paramsBean,
            mutableLiveData
        )
        return mutableLiveData
    }

    private fun setParticipants(
        params: UploadParticipantParamsBean,
        liveData: MutableLiveData<Any>
    ) {
        // SetParticipantsObserver posts "success" rather than data, so the caller compares the
        // String value.
        val disposable = conferenceModel.saveParticipants(
            params
        ).subscribeWith(SetParticipantsObserver(liveData))
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes each pending observer so no late response posts into the LiveData of a
        // finished screen; unlike dispose, it leaves the container usable.
        compositeDisposable.clear()
    }

}
