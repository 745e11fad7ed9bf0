/*
 * Builds a flat list of RecommendModel.ItemsDTO rows for the activity release list. On page 1, it
 * may first add an item built with 9 when df is "df", an item built with 0 holding articlePosidVO,
 * and an item built with 1 holding all banners. Each news item then gets its index_Type from
 * NewsVm.getNewType, and the list is posted. A non-200 code posts the message instead.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.observers.DisposableObserver

class ReleaseNoticeDataNew1Observer(
    private val pageNo: Int,
    private val df: String,
    private val vm: NewsVm,
    private val liveData: MutableLiveData<Any>?
) : DisposableObserver<HttpResultBean<RecommendModel>>() {
    override fun onNext(t: HttpResultBean<RecommendModel>?) {
        if (t!!.code == 200) {
            val data = t.data
            val listData = ArrayList<RecommendModel.ItemsDTO>()
            // Header rows come first in a fixed order: the df item, then posid, then banners, and
            // any null or empty source is skipped. Example: df "df", two posid entries and no
            // banners give two header rows.
            if (pageNo == 1) {
                if (df == "df") {
                    val item0 = RecommendModel.ItemsDTO(9)
                    listData.add(item0)
                }

                if (data!!.articlePosidVO != null && data.articlePosidVO!!.size > 0) {

                    val articlePosidVO = RecommendModel.ItemsDTO(0)
                    articlePosidVO.articlePosidVO = data.articlePosidVO
                    listData.add(articlePosidVO)
                }
                if (data.banners != null && data.banners!!.size > 0) {
                    val ds = RecommendModel.ItemsDTO(1)
                    // The banner row is named "活动发布预告" (activity release preview), and code and
                    // newsType are set alongside it.
                    ds.categoryName = "活动发布预告"
                    ds.banners = data.banners
                    ds.code = "fbhdyg"
                    ds.newsType = "activity"
                    listData.add(ds)
                }
            }
            // items!! requires newsVOs and its items on every 200 response, on any page.
            for (ds in data?.newsVOs?.items!!) {
                ds.index_Type = vm.getNewType(ds)
                listData.add(ds)
            }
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
