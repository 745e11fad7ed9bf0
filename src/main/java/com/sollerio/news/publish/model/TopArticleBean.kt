/*
 * Holds an article's id, cover image, title, url, office name, publish date and publish time as
 * strings. It writes all seven to a Parcel in one fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class TopArticleBean() : Parcelable {

    var id: String = ""
    var imageCover: String = ""
    var title: String = ""
    var url: String = ""
    var officeName: String = ""
    var publishDate: String = ""
    var publishTime: String? = null

    /**
     * The first six reads use !! because those fields are non-null and are always written as
     * non-null. publishTime alone is nullable, so it is read without !!. Changing the order on one
     * side only would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        imageCover = parcel.readString()!!
        title = parcel.readString()!!
        url = parcel.readString()!!
        officeName = parcel.readString()!!
        publishDate = parcel.readString()!!
        publishTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageCover)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(officeName)
        parcel.writeString(publishDate)
        parcel.writeString(publishTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopArticleBean> {
        override fun createFromParcel(parcel: Parcel): TopArticleBean {
            return TopArticleBean(parcel)
        }

        override fun newArray(size: Int): Array<TopArticleBean?> {
            return arrayOfNulls(size)
        }
    }

}
