/*
 * Builds the activity release list for the officeType overload of getReleaseNoticeDataNew. Page 1
 * may start with a posid row, then a banner row carrying bannerCategoryId and every banner
 * unfiltered. Each news item is then tagged through NewsVm.getNewType and added. The list is
 * posted on 200, and the server message otherwise.
 */
package com.sollerio.news.publish.vm

import androidx.lifecycle.MutableLiveData
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.news.newpublish.model.RecommendModel
import io.reactivex.rxjava3.observers.DisposableObserver

class ReleaseNoticeDataNewOfficeObserver(
    private val pageNo: Int,
    private val bannerCategoryId: String,
    private val vm: NewsVm,
    private val liveData: MutableLiveData<Any>?
) : DisposableObserver<HttpResultBean<RecommendModel>>() {
    override fun onNext(t: HttpResultBean<RecommendModel>?) {
        if (t!!.code == 200) {
            val data = t.data
            val listData = ArrayList<RecommendModel.ItemsDTO>()
            // Header rows are built only for pageNo 1; later pages contain news items alone.
            if (pageNo == 1) {

                if (data!!.articlePosidVO != null && data.articlePosidVO!!.size > 0) {

                    val articlePosidVO = RecommendModel.ItemsDTO(0)
                    articlePosidVO.articlePosidVO = data.articlePosidVO
                    listData.add(articlePosidVO)
                }
                if (data.banners != null && data.banners!!.size > 0) {
                    val ds = RecommendModel.ItemsDTO(1)

                    // Unlike the start-time-filtered variant, this row keeps all banners returned
                    // by the server.
                    ds.categoryId = bannerCategoryId
                    ds.categoryName = "活动发布预告"
                    ds.code = "fbhdyg"
                    ds.newsType = "activity"
                    if (data.banners != null && data.banners!!.size > 0) {
                        ds.banners = data.banners
                        listData.add(ds)
                    }
                }
            }
            // Each item is changed in place by setting index_Type before it is added; items!!
            // requires newsVOs and its items.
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
