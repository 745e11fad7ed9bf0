/*
 * Holds one page of article results along with its count, page and total numbers. Those three
 * numbers are copied through a Parcel in a fixed order.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticlesBean() : Parcelable {
    var items: ArrayList<ArticleInfoBean>? = null
    var count: Long = 0
    var page: Int = 0
    var total: Int = 0

    /**
     * The read order (long, int, int) must match writeToParcel. Reading count with readInt would
     * shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        count = parcel.readLong()
        page = parcel.readInt()
        total = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(count)
        parcel.writeInt(page)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticlesBean> {
        override fun createFromParcel(parcel: Parcel): ArticlesBean {
            return ArticlesBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticlesBean?> {
            return arrayOfNulls(size)
        }
    }
}
