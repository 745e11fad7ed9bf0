/*
 * Parcelable result of one article page request. It holds the page of articles, whose items and
 * total the video list reads, and a list of top articles.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticleInfoData() : Parcelable {


    var topArticles : ArrayList<TopArticleBean>?= null

    var articles : ArticlesBean?= null

    /**
     * articles is parceled first, then topArticles.
     */
    constructor(parcel: Parcel) : this() {
        articles = parcel.readParcelable(ArticlesBean::class.java.classLoader)
        topArticles = parcel.createTypedArrayList(TopArticleBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name, so reading needs a class loader; a null articles
        // is written and read back as null.
        parcel.writeParcelable(articles, flags)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(topArticles)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleInfoData> {
        override fun createFromParcel(parcel: Parcel): ArticleInfoData {
            return ArticleInfoData(parcel)
        }

        override fun newArray(size: Int): Array<ArticleInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
