/*
 * Groups three lists for a recommendation screen and carries them through a Parcel as typed lists.
 * Each element is parcelled by its own type's CREATOR.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticleRecommendData() : Parcelable {
    var scioPublishes: List<ScioNewsTitleBean>? = null
    var topArticles: List<TopArticleBean>? = null
    var articleRecommends: List<ArticleRecommendBean>? = null



    /**
     * createTypedArrayList returns null when a null list was written, so a null field comes back
     * as null. The read order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        scioPublishes = parcel.createTypedArrayList(ScioNewsTitleBean.CREATOR)
        topArticles = parcel.createTypedArrayList(TopArticleBean.CREATOR)
        articleRecommends = parcel.createTypedArrayList(ArticleRecommendBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(scioPublishes)
        parcel.writeTypedList(topArticles)
        parcel.writeTypedList(articleRecommends)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleRecommendData> {
        override fun createFromParcel(parcel: Parcel): ArticleRecommendData {
            return ArticleRecommendData(parcel)
        }

        override fun newArray(size: Int): Array<ArticleRecommendData?> {
            return arrayOfNulls(size)
        }
    }
}
