/*
 * Carries the paging counters for a list of collected entries as a Parcelable. Only count, page
 * and total cross the Parcel, in that same order on both sides.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class CollectData() : Parcelable {
    var count: Int = 0
    /**
     * This list is never parcelled, so it is null on any copy rebuilt by CREATOR.
     */
    var items: ArrayList<CollectBean>? = null
    var page: Int = 0
    var total: Int = 0

    constructor(parcel: Parcel) : this() {
        count = parcel.readInt()
        page = parcel.readInt()
        total = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(page)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollectData> {
        override fun createFromParcel(parcel: Parcel): CollectData {
            return CollectData(parcel)
        }

        override fun newArray(size: Int): Array<CollectData?> {
            return arrayOfNulls(size)
        }
    }
}
