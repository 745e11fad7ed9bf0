/*
 * Holds one recommended category entry, including its nested category list, and copies it through
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: the id, then the five strings, then the typed list. CREATOR rebuilds instances from that
 * stream.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticleRecommendBean() : Parcelable {
    var articleCategories:List<ArticleCategoryBean>? = null
    var categoryId: Long = 0
    var url: String = ""
    var categoryName:String = ""
    var imageUrl: String = ""
    var showModes: String = ""
    var categoryCode: String = ""

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The !! checks hold
     * because the string fields are non-null, so they are always written as real strings.
     */
    constructor(parcel: Parcel) : this() {
        categoryId = parcel.readLong()
        url = parcel.readString()!!
        categoryName = parcel.readString()!!
        imageUrl = parcel.readString()!!
        showModes = parcel.readString()!!
        categoryCode = parcel.readString()!!
        articleCategories = parcel.createTypedArrayList(ArticleCategoryBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(url)
        parcel.writeString(categoryName)
        parcel.writeString(imageUrl)
        parcel.writeString(showModes)
        parcel.writeString(categoryCode)
        parcel.writeTypedList(articleCategories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleRecommendBean> {
        override fun createFromParcel(parcel: Parcel): ArticleRecommendBean {
            return ArticleRecommendBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticleRecommendBean?> {
            return arrayOfNulls(size)
        }
    }
}
