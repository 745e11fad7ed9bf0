/*
 * Builds the activity release list for NewsVm's ten-argument getReleaseNoticeDataNew. On page 1,
 * it may add a posid row and a banner row tagged with bannerCategoryId, whose banners are filtered
 * against the server timestamp to those not yet started. Each news item then gets its index_Type
 * from NewsVm.getNewType, is logged as JSON, and is added. Non-200 codes post the message.
 */
package com.sollerio.news.publish.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import com.google.gson.Gson
import io.reactivex.rxjava3.observers.DisposableObserver

class ReleaseNoticeDataNewObserver(
    private val pageNo: Int,
    private val bannerCategoryId: String,
    private val vm: NewsVm,
    private val liveData: MutableLiveData<Any>?
) : DisposableObserver<HttpResultBean<RecommendModel>>() {
    override fun onNext(t: HttpResultBean<RecommendModel>?) {
        if (t!!.code == 200) {
            val data = t.data
            val listData = ArrayList<RecommendModel.ItemsDTO>()
            if (pageNo == 1) {

                if (data!!.articlePosidVO != null && data.articlePosidVO!!.size > 0) {

                    val articlePosidVO = RecommendModel.ItemsDTO(0)
                    articlePosidVO.articlePosidVO = data.articlePosidVO
                    listData.add(articlePosidVO)
                }
                if (data.banners != null && data.banners!!.size > 0) {
                    val ds = RecommendModel.ItemsDTO(1)

                    // The row carries the caller's bannerCategoryId along with a fixed name, code
                    // and newsType.
                    ds.categoryId = bannerCategoryId
                    ds.categoryName = "活动发布预告"
                    ds.code = "fbhdyg"
                    ds.newsType = "activity"

                    val temp = ArrayList<RecommendModel.ItemsDTO>()

                    // 只保留尚未开始的活动
                    for (dto in data.banners!!) {
                        // Banners starting before the timestamp are dropped: with timestamp 1000,
                        // a banner starting at 1000 is kept and one at 999 is dropped. A null
                        // timestamp compares against 0.
                        if (dto.activityStartTime < (t.timestamp?.toLong() ?: 0L)) {

                        } else {
                            temp.add(dto)
                        }
                    }

                    // If every banner was dropped, the banner row is left out of the list
                    // entirely.
                    if (temp.size > 0) {
                        ds.banners = temp
                        listData.add(ds)
                    }
                }

            }
            // items!! requires newsVOs and its items on every 200 response.
            for (ds in data?.newsVOs?.items!!) {
                ds.index_Type = vm.getNewType(ds)
                Log.d("------0219---", Gson().toJson(ds))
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
