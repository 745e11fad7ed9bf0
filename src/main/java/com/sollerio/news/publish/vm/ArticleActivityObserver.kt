/*
 * Receives one page of activity records for the article list, and either chains a second request
 * or posts the finished list. When isFirst is set, it appends the records to the caller's dataList
 * and calls NewsVm.getArticleActivity again with type "0" and the same list. Otherwise it merges
 * or replaces the records, tags each item through NewsVm.getNewType and posts dataList itself.
 * Failure paths post a String, so observers of liveData must check the value's type.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.NewMoreYuGaoModel
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.observers.DisposableObserver

class ArticleActivityObserver(
    private val isFirst: Boolean,
    private val dataList: ArrayList<RecommendModel.ItemsDTO>,
    private val vm: NewsVm,
    private val pageNo: String,
    private val pageSize: String,
    private val officeType: String,
    private val categoryId: String,
    private val mpId: String,
    private val cityId: String,
    private val liveData: MutableLiveData<Any>
) : DisposableObserver<HttpResultBean<NewMoreYuGaoModel>>() {

    override fun onNext(t: HttpResultBean<NewMoreYuGaoModel>) {

        if (t.code == 200) {
            if (isFirst) {
                // Trace: pageNo "1" with type "1" sets isFirst. The follow-up call has pageNo "1"
                // and type "0", so isFirst is false there, and its observer appends the second
                // batch after these records.
                dataList.addAll(t.data!!.records)
                vm.getArticleActivity(
                    pageNo,
                    pageSize,
                    "0",
                    officeType,
                    categoryId,
                    mpId,
                    cityId,
                    dataList
                )
            } else {
                if (pageNo == "1") {
                    if (t.data!!.records.size > 0){
                        // Only the first record of the batch is relabelled "往期活动发布预告" (past
                        // activity release preview), and only when the batch is non-empty, so the
                        // past group starts with a labelled row.
                        t.data!!.records[0].categoryName = "往期活动发布预告"
                    }
                    dataList.addAll(t.data!!.records)
                } else {
                    // Pages after the first replace the shared list's contents instead of
                    // appending to them.
                    dataList.clear()
                    dataList.addAll(t.data!!.records)
                }

                // Every item in the list is retagged, including ones kept from earlier calls.
                dataList.forEach {
                    it.index_Type = vm.getNewType(it)
                }

                liveData.postValue(dataList)
            }
        } else {
            liveData.postValue(t.message)
        }

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        liveData.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {}
}
