/*
 * Holds a page of live broadcasts with total, page and count numbers. The three numbers are copied
 * through a Parcel as longs, in that order.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class LiveData() : Parcelable {
    var items: ArrayList<LiveBean>? = null
    var total: Long = 0
    var page: Long = 0
    var count: Long = 0



    /**
     * All three fields are longs here, unlike ArticlesBean, where page and total are ints, so
     * these reads must stay readLong.
     */
    constructor(parcel: Parcel) : this() {
        total = parcel.readLong()
        page = parcel.readLong()
        count = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(total)
        parcel.writeLong(page)
        parcel.writeLong(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveData> {
        override fun createFromParcel(parcel: Parcel): LiveData {
            return LiveData(parcel)
        }

        override fun newArray(size: Int): Array<LiveData?> {
            return arrayOfNulls(size)
        }
    }
}
