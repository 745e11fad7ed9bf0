/*
 * Holds one collected news entry as a Parcelable that Android can pass between components.
 * writeToParcel flattens the fields into a Parcel, and the CREATOR companion rebuilds them through
 * the Parcel constructor, which must read them back in exactly the same order.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

class CollectBean() : Parcelable {
    var articleId: String = ""
    var createTime: String = ""
    var id: String = ""
    var newsId: String = ""
    var newsType: String = ""
    var title: String = ""
    var url: String = ""
    var publishTime: String = ""
    var publishDate: String = ""
    var officeName: String = ""
    var type: Int = 0
    /**
     * This flag is not written to the parcel, so a rebuilt copy always starts unselected.
     */
    var isSelected: Boolean = false//是否勾选

    var state: Int = 0

    /**
     * Reads follow write order, where title comes before newsId. The !! only holds because
     * writeToParcel never stores null, since every string field is non-null.
     */
    constructor(parcel: Parcel) : this() {
        articleId = parcel.readString()!!
        createTime = parcel.readString()!!
        id = parcel.readString()!!
        title = parcel.readString()!!
        newsId = parcel.readString()!!
        newsType = parcel.readString()!!
        type = parcel.readInt()
        url = parcel.readString()!!
        publishTime = parcel.readString()!!
        publishDate = parcel.readString()!!
        officeName = parcel.readString()!!
        state = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(newsId)
        parcel.writeString(newsType)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(publishTime)
        parcel.writeString(publishDate)
        parcel.writeString(officeName)
        parcel.writeInt(state)
    }

    /**
     * Returns zero because no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectBean> {
        override fun createFromParcel(parcel: Parcel): CollectBean {
            return CollectBean(parcel)
        }

        override fun newArray(size: Int): Array<CollectBean?> {
            return arrayOfNulls(size)
        }
    }
}
