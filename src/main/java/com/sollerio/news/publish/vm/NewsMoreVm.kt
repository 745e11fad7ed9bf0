/*
 * Fetches spokesman directories and article/activity lists through NewsModel. Each public fetch
 * returns a new MutableLiveData that receives either the result list (when the response code is
 * 200) or a String message (otherwise). Observers must therefore check the runtime type of the
 * value they get. Every subscription goes into one CompositeDisposable, which is disposed in
 * onCleared so pending requests stop delivering once the ViewModel is cleared. getArticleActivity
 * adapts getListData's callback to LiveData. On page "1" with type "1", getListData chains a
 * second request of type "0" into the same list before it reports success.
 */
package com.sollerio.news.publish.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.NewMoreYuGaoModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.SpokesmanModel
import com.sollerio.news.publish.model.NewSpokesmanDirectoryListModel
import com.sollerio.news.publish.model.SpokesmanDirectoryListModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver

class NewsMoreVm : ViewModel() {

    companion object {
        const val KEY_NEWS = "NewsVm"
    }

    private val newsModel = NewsModel()
    /**
     * Holds every request subscription made here; disposing it in onCleared is the only cleanup,
     * so any new request must be added to it.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Flattens offices into one list: each office adds a header row holding only office fields,
     * followed by one row per person. For example, offices with 3 and 0 persons give 5 rows:
     * header, 3 person rows, header.
     */
    fun getSpokesmanDirectory(id: String, officeType: String): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel.getSpokesmanDirectory(id , officeType).subscribeWith(object :
                DisposableObserver<HttpResultBean<ArrayList<SpokesmanModel>>>() {
                override fun onNext(t: HttpResultBean<ArrayList<SpokesmanModel>>) {
                    if (t.code == 200) {
                        // Rows are built fresh instead of reusing the response objects, so each
                        // person gets its own row.
                        val newList = ArrayList<SpokesmanModel>()
                        (t.data as ArrayList<SpokesmanModel>).forEach {
                            val title = SpokesmanModel()
                            title.id = it.id
                            title.mpId = it.mpId
                            title.officeFax = it.officeFax
                            title.officeId = it.officeId
                            title.officeName = it.officeName
                            title.officeType = it.officeType
                            title.type = it.type
                            newList.add(title)
                            // Person rows copy id, mpId, officeFax, officeId, officeType and type
                            // from the office, but not officeName, and add the person's own
                            // fields.
                            it.persons.forEach { it2 ->
                                val spokesmanModel = SpokesmanModel()
                                spokesmanModel.id = it.id
                                spokesmanModel.mpId = it.mpId
                                spokesmanModel.officeFax = it.officeFax
                                spokesmanModel.officeId = it.officeId
                                spokesmanModel.officeType = it.officeType
                                spokesmanModel.type = it.type
                                spokesmanModel.personsDTOid = it2.id
                                spokesmanModel.spokesmanName = it2.spokesmanName
                                spokesmanModel.spokesmanPhone = it2.spokesmanPhone
                                spokesmanModel.spokesmanPost = it2.spokesmanPost
                                spokesmanModel.spokesmanResumeId = it2.spokesmanResumeId
                                newList.add(spokesmanModel)
                            }
                        }
                        // postValue is used because onNext may run off the main thread; the value
                        // reaches observers on the main thread.
                        data.postValue(newList)
                    } else {
                        // Failure is signalled by posting a String instead of a list, on the same
                        // LiveData.
                        data.postValue(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // e.message can be null, so observers may receive null here.
                    data.postValue(e.message)
                }

                override fun onComplete() {}
            })
        )
        return data
    }

    fun getSpokesmanDirectoryList(pageNo: String, year: String, categoryId: String):
            MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel.getSpokesmanDirectoryList(pageNo, year, categoryId).subscribeWith(
                object : DisposableObserver<HttpResultBean<SpokesmanDirectoryListModel>>() {
                    override fun onNext(t: HttpResultBean<SpokesmanDirectoryListModel>) {
                        if (t.code == 200) {
                            // Only the items of the requested page are posted; earlier pages are
                            // not kept here.
                            data.postValue(t.data!!.items)
                        } else {
                            data.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        data.postValue(e.message)
                    }

                    override fun onComplete() {}
                })
        )
        return data
    }

    /**
     * pageNo is an Int here and is converted to a String for the request. Every record is marked
     * index 0. On page 1, if articlePosidVO is non-empty, a synthetic record with index 1 carrying
     * it is inserted first. For example, page 1 with 10 records gives 11 rows, and page 2 with 10
     * records gives 10.
     */
    fun getNewSpokesmanDirectoryList(pageNo: Int, year: String, categoryId: String): MutableLiveData<Any> {
        val data = MutableLiveData<Any>()
        compositeDisposable.add(
            newsModel.getNewSpokesmanDirectoryList(pageNo.toString(), year, categoryId)
                .subscribeWith(object : DisposableObserver<HttpResultBean<NewSpokesmanDirectoryListModel>>() {

                    override fun onNext(t: HttpResultBean<NewSpokesmanDirectoryListModel>) {
                        if (t.code == 200) {
                            t.data!!.list.records.forEach {
                                it.index = 0
                            }
                            if (pageNo == 1 && t.data!!.articlePosidVO != null && t.data!!.articlePosidVO!!.isNotEmpty()) {
                                val recordsDTO = NewSpokesmanDirectoryListModel.RecordsDTO()
                                recordsDTO.index = 1
                                recordsDTO.articlePosidVO = t.data!!.articlePosidVO
                                t.data!!.list.records.add(0, recordsDTO)
                            }
                            data.postValue(t.data!!.list.records)

                        } else {
                            data.postValue(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        data.postValue(e.message)
                    }

                    override fun onComplete() {

                    }
                })
        )
        return data
    }


    fun getArticleActivity(
        pageNo: String, pageSize: String,
        type: String, officeType: String,
        categoryId: String, mpId: String,
        cityId: String, data: ArrayList<RecommendModel.ItemsDTO?>
    ):
            MutableLiveData<Any> {
        // The callback result is bridged into a LiveData that holds either the list or the error
        // String.
        val liveData = MutableLiveData<Any>()
        getListData(
            pageNo,
            pageSize,
            type,
            officeType,
            categoryId,
            mpId,
            cityId,
            data,
            object : CallBack<ArrayList<RecommendModel.ItemsDTO?>> {
                override fun success(t: ArrayList<RecommendModel.ItemsDTO?>) {
                    liveData.postValue(t)
                }

                override fun onError(s: String) {
                    liveData.postValue(s)
                }
            })
        return liveData
    }

    /**
     * Reports either the accumulated list or an error text; exactly one of the two is called per
     * completed chain.
     */
    interface CallBack<T> {
        fun success(t: T)
        fun onError(s: String)
    }

    /**
     * data is the caller's list and is mutated in place. It accumulates across the chained
     * first-page requests, but it is cleared for any later page, so after page 2 it holds only
     * that page's records.
     */
    fun getListData(
        pageNo: String, pageSize: String,
        type: String, officeType: String,
        categoryId: String, mpId: String,
        cityId: String, data: ArrayList<RecommendModel.ItemsDTO?>,
        callBack: CallBack<ArrayList<RecommendModel.ItemsDTO?>>
    ) {

        // The first page of type "1" loads up to 100 items, then chains a type "0" request
        val isFirst = pageNo == "1" && type == "1"

        val map = HashMap<String, String>()
        map["pageNo"] = pageNo
        // The first request of a type "1" first page asks for 100 items regardless of the
        // requested pageSize.
        map["pageSize"] = if (isFirst) "100" else pageSize.toString()
        // Pages after the first always request type "0", whatever type was passed in.
        map["type"] = if (pageNo == "1") type else "0"
        // Empty filters are omitted from the query rather than sent as blank values.
        if (!TextUtils.isEmpty(officeType)) map["officeType"] = officeType
        if (!TextUtils.isEmpty(categoryId)) map["categoryId"] = categoryId
        if (!TextUtils.isEmpty(mpId)) map["mpId"] = mpId
        if (!TextUtils.isEmpty(cityId)) map["cityId"] = cityId


        compositeDisposable.add(
            newsModel.getArticleActivity(map).subscribeWith(object :
                DisposableObserver<HttpResultBean<NewMoreYuGaoModel?>>() {
                override fun onNext(t: HttpResultBean<NewMoreYuGaoModel?>) {
                    if (t.code == 200) {
                        // The type "1" batch is appended, and then the same page is requested
                        // again with type "0". That call has isFirst false, so it takes the else
                        // branch and ends the chain.
                        if (isFirst) {
                            data.addAll(t.data!!.records)
                            getListData(
                                pageNo, pageSize,
                                "0", officeType,
                                categoryId, mpId,
                                cityId, data, callBack
                            )
                        } else {
                            // This is the second request of page "1" (or a first page whose type
                            // was not "1"), so its records are appended after any type "1" items.
                            if (pageNo == "1") {
                                if (t.data!!.records.size > 0) {
                                    // A fixed label is set as the categoryName of the first type
                                    // "0" record, marking where that section starts.
                                    t.data!!.records[0].categoryName =
                                        "往期活动发布预告"
                                }
                                data.addAll(t.data!!.records)
                            } else {
                                // Later pages replace the list contents instead of appending to
                                // them.
                                data.clear()
                                data.addAll(t.data!!.records)
                            }
                            // index_Type is recomputed for every item in data, including ones
                            // added by the earlier chained request. A new NewsVm is created for
                            // each item.
                            data.forEach {
                                val newsVm = NewsVm()
                                it!!.index_Type = newsVm.getNewType(it)
                            }
                            callBack.success(data)
                        }
                    } else {
                        callBack.onError(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Unlike the other fetches, a fixed user-facing message is reported here
                    // instead of e.message.
                    callBack.onError("网络请求失败，请检查网络")
                }

                override fun onComplete() {}
            })
        )
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing stops all outstanding subscriptions, so no LiveData or callback is updated
        // after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
