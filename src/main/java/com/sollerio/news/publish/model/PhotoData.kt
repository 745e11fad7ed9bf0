/*
 * Wraps one page of PhotoBaen items and its paging numbers for transfer through a Parcel. The
 * numbers go first and the list goes last, in the same order in both methods.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class PhotoData() : Parcelable {
    var items: ArrayList<PhotoBaen>? = null
    /**
     * count is a Long here, unlike page and total, so both methods pair writeLong with readLong
     * for it.
     */
    var count: Long = 0
    var page = 0
    var total = 0

    constructor(parcel: Parcel) : this() {
        count = parcel.readLong()
        page = parcel.readInt()
        total = parcel.readInt()
        // A list written as null comes back null, and each element is rebuilt through
        // PhotoBaen.CREATOR.
        items = parcel.createTypedArrayList(PhotoBaen.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(count)
        parcel.writeInt(page)
        parcel.writeInt(total)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoData> {
        override fun createFromParcel(parcel: Parcel): PhotoData {
            return PhotoData(parcel)
        }

        override fun newArray(size: Int): Array<PhotoData?> {
            return arrayOfNulls(size)
        }
    }

}
