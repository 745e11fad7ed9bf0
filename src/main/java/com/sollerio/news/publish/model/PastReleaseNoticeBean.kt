package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class PastReleaseNoticeBean() :  Parcelable {
    var items: ArrayList<ArticleInfoBean>? = null
    var count = 0
    var page = 0
    var total = 0

    /**
     * Only count, page and total are read, in the order writeToParcel writes them. Swapping two
     * would silently exchange values, since all are ints.
     */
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

    companion object CREATOR : Parcelable.Creator<PastReleaseNoticeBean> {
        override fun createFromParcel(parcel: Parcel): PastReleaseNoticeBean {
            return PastReleaseNoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<PastReleaseNoticeBean?> {
            return arrayOfNulls(size)
        }
    }

}
