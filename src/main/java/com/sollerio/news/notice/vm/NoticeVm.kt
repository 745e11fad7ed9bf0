/*
 * Exposes notice requests to the UI as one-shot LiveData results. Each public method creates a
 * fresh MutableLiveData, subscribes to the matching NoticeModel call and returns the LiveData
 * before any response arrives. The same Any? channel can carry several kinds of value: the server
 * message on a non-200 code, or a fixed error string on failure. On success it carries the
 * payload, the literal "success" or an Int, so callers must check the type they receive. All
 * subscriptions go into one CompositeDisposable that is disposed when the ViewModel is cleared,
 * which stops late responses from posting.
 */
package com.sollerio.news.notice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.notice.model.ImportantNoticeData
import com.sollerio.news.notice.model.NoticeBean
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.Collections
import java.util.Comparator

class  NoticeVm : ViewModel(){
    /**
     * Supplies the request Observables; one instance serves every call made through this
     * ViewModel.
     */
    private val noticeModel = NoticeModel()
    /**
     * Collects every subscription made here so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object{
        const val KEY_NOTICE_VM = "noticeVm"
    }

    /**
     * The caller's dataList is changed in place: this page's items are appended and the whole list
     * is re-sorted. Passing the same list for each page therefore builds one growing list.
     */
    fun getNoticeList(type: Int, pageNo: Int, pageSize: Int,dataList: ArrayList<NoticeBean>): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        noticeList(type,pageNo,pageSize,data,dataList)
        return data
    }
    private fun noticeList(type: Int, pageNo: Int, pageSize: Int,liveData: MutableLiveData<Any?>,dataList: ArrayList<NoticeBean>){
        val observable = noticeModel.noticeList(type,pageNo,pageSize)
        val o =  observable?.subscribeWith(object : DisposableObserver<HttpResultBean<NoticeBeanData>>(){
            override fun onNext(t: HttpResultBean<NoticeBeanData>?) {
                // A null response also takes this branch, since null is not 200, and then posts
                // null because there is no message.
                if (t?.code != 200) {
                    liveData.postValue(t?.message)
                } else {
                    // Copies the response-level timestamp, when present, onto the data before it is posted.
                    t.timestamp?.toLong()?.let { t.data?.timestamp = it }
                    //排序
                    if (t.data?.items != null) {
                        // Sorting the whole list after each append keeps earlier pages and the new
                        // one in a single ascending pushTime order. For example, held times [5, 9]
                        // plus a page with [7] become [5, 7, 9].
                        dataList.addAll(t.data?.items!!)
                        // Pairs that include a null element are treated as equal (0) rather than
                        // dereferenced.
                        val comparator= Comparator<NoticeBean> { o1, o2 ->
                            if (o1 != null && o2 != null) {
                                o1.pushTime.compareTo(o2.pushTime)
                            }else{
                                0
                            }
                        }
                        Collections.sort(dataList,comparator)
                    }
                    // Posts the response data, not dataList; the merged, sorted list reaches the
                    // caller only through the reference it passed in.
                    liveData.postValue(t.data)
                }
            }

            // Any error from the Observable ends here and is reported with the same fixed string
            // used by every method in this file.
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            // Nothing to do on completion, because the single result is already handled in onNext.
            override fun onComplete() {}
        })
        compositeDisposable.add(o)
    }


    /**
     * Same one-shot pattern without any list handling; the payload is posted as it arrives.
     */
    fun getImportantNotice(id: String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        importantNotice(id,data)
        return data
    }
    private fun importantNotice(id: String,liveData: MutableLiveData<Any?>){
        val observable = noticeModel.importantNotice(id)
        val o =  observable?.subscribeWith(object : DisposableObserver<HttpResultBean<ImportantNoticeData>>(){
            override fun onNext(t: HttpResultBean<ImportantNoticeData>?) {
                if (t?.code != 200) {
                    liveData.postValue(t?.message)
                } else {
                    liveData.postValue(t.data)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                liveData.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
    }

    //处理列表相应的通知数据
    fun liveNotice(id: String,liveId: String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        val observable = noticeModel.liveNotice(id,liveId)
        val o =  observable?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>(){
            // Only the status matters: on success the String payload is ignored and the literal
            // "success" is posted.
            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code != 200) {
                    data.postValue(t?.message)
                } else {
                    data.postValue("success")
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
        return data
    }

    /**
     * Same flow as liveNotice, with newsId and newsType passed through to the model.
     */
    fun liveInfoNotice(id: String,newsId:String,newsType:String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        val observable = noticeModel.liveInfoNotice(id,newsId,newsType)
        val o =  observable?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>(){
            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code != 200) {
                    data.postValue(t?.message)
                } else {
                    data.postValue("success")
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
        return data
    }

    //成功时把返回的数据转为整数
    fun getScriptMsg(type: String): MutableLiveData<Any?> {
        val data = MutableLiveData<Any?>()
        val scriptMsg = noticeModel.getScriptMsg(type)
        val o =  scriptMsg?.subscribeWith(object : DisposableObserver<HttpResultBean<String>>(){
            override fun onNext(t: HttpResultBean<String>?) {
                if (t?.code != 200) {
                    data.postValue(t?.message)
                } else {
                    // A null payload posts null; otherwise the text is parsed as an Int, so "3"
                    // posts 3.
                    data.postValue(t.data?.toInt())
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                data.postValue("网络请求失败，请检查网络")
            }

            override fun onComplete() {}
        })
        compositeDisposable.add(o)
        return data
    }

    override fun onCleared() {
        super.onCleared()
        // dispose cancels every pending request and also disposes anything added to the composite
        // afterwards, so no call made after clearing can post a result.
        compositeDisposable.dispose()
    }
}
