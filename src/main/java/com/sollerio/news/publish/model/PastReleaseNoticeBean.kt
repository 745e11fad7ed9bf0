/*
 * Wraps one page of ArticleInfoBean items together with its count, page and total numbers. It
 * moves them through a Parcel with the three ints first and the list last, and CREATOR feeds each
 * Parcel to the Parcel constructor.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class PastReleaseNoticeBean() :  Parcelable {
    var items: ArrayList<ArticleInfoBean>? = null
    var count = 0
    var page = 0
    var total = 0

    /**
     * Fields are read in the order writeToParcel writes them. Swapping two of the ints would
     * silently exchange values.
     */
    constructor(parcel: Parcel) : this() {
        count = parcel.readInt()
        page = parcel.readInt()
        total = parcel.readInt()
        // If writeTypedList received a null items list, it writes a length of -1 and
        // createTypedArrayList returns null here. That is why items stays nullable; an empty list
        // comes back as an empty list.
        items = parcel.createTypedArrayList(ArticleInfoBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(page)
        parcel.writeInt(total)
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PastReleaseNoticeBean> {
        override fun createFromParcel(parcel: Parcel): PastReleaseNoticeBean {
            return PastReleaseNoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<PastReleaseNoticeBean?> {
            return arrayOfNulls(size)
        }
    }

}
