/*
 * Splits activity items into not-yet-started and past groups and posts them behind header rows,
 * writing into lists owned by the caller of NewsVm.getReleaseNoticeDataNew2. more is refilled with
 * the raw items, banner collects the page-1 header rows, and oldData1 and newData1 receive the
 * split items. None of banner, oldData1 or newData1 is cleared here, so their contents carry over
 * to later calls. The posted list is the banner rows, then newData1, then oldData1, with each
 * split item tagged through NewsVm.getNewType.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.observers.DisposableObserver

class ReleaseNoticeDataNew2Observer(
    private val more: ArrayList<RecommendModel.ItemsDTO>,
    private val pageNo: Int,
    private val banner: ArrayList<RecommendModel.ItemsDTO>,
    private val oldData1: ArrayList<RecommendModel.ItemsDTO>,
    private val newData1: ArrayList<RecommendModel.ItemsDTO>,
    private val vm: NewsVm,
    private val liveData: MutableLiveData<Any>?
) : DisposableObserver<HttpResultBean<RecommendModel>>() {
    override fun onNext(t: HttpResultBean<RecommendModel>) {
        // more is cleared before the code is checked, so a failed response also leaves it empty.
        more.clear()
        if (t.code == 200) {
            val data = t.data
            val listData = ArrayList<RecommendModel.ItemsDTO>()

            if (pageNo == 1) {
                // data!! is asserted only on page 1; later pages rely on the items!! assertion
                // below instead.
                if (data!!.articlePosidVO != null && data.articlePosidVO!!.size > 0) {

                    val articlePosidVO = RecommendModel.ItemsDTO(0)
                    articlePosidVO.articlePosidVO = data.articlePosidVO
                    banner.add(articlePosidVO)
                }
                if (data.banners != null && data.banners!!.size > 0) {
                    val ds = RecommendModel.ItemsDTO(1)
                    ds.categoryName = "活动发布预告"
                    ds.banners = data.banners
                    ds.code = "fbhdyg"
                    ds.newsType = "activity"
                    banner.add(ds)
                }
            }

            val listData1 = ArrayList<RecommendModel.ItemsDTO>()

            more.addAll(data?.newsVOs?.items!!)

            // 按活动开始时间分为往期和未开始两组
            for (ds in data.newsVOs?.items!!) {
                // Items starting before the server timestamp count as past. With timestamp 1000,
                // an item starting at 999 goes to oldData1 and one at 1000 goes to newData1; a
                // missing timestamp compares against 0.
                if (ds.activityStartTime < (t.timestamp?.toLong() ?: 0L)) {
                    oldData1.add(ds)
                } else {
                    newData1.add(ds)
                }
            }

            if (oldData1.size > 0) {
                // The first past item is labelled "往期活动发布预告" (past activity release preview),
                // marking where the past group begins in the posted list.
                oldData1[0].categoryName = "往期活动发布预告"
            }

            listData1.addAll(newData1)
            listData1.addAll(oldData1)

            for (ds1 in listData1) {
                // Only the split items are tagged; banner rows keep whatever index_Type they were
                // given.
                ds1.index_Type = vm.getNewType(ds1)
                listData.add(ds1)
            }
            // Inserting at index 0 places every header row collected so far ahead of the items, on
            // every page.
            listData.addAll(0, banner)
            liveData!!.postValue(listData)
        } else {
            liveData!!.postValue(t.message)
        }
    }

    override fun onError(e: Throwable?) {
        e!!.printStackTrace()
        liveData!!.postValue("网络请求失败，请检查网络")
    }

    override fun onComplete() {

    }
}
