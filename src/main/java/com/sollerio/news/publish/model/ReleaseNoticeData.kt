package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class ReleaseNoticeData() : Parcelable {

    var nowReleaseNotices: ArrayList<ArticleInfoBean>? = null         //直播中
    var pastReleaseNotices: PastReleaseNoticeBean? = null           //往期

    /**
     * Reads back pastReleaseNotices, then nowReleaseNotices, mirroring writeToParcel. A field
     * added to one side must be added to the other at the same position, or later reads shift.
     */
    constructor(parcel: Parcel) : this() {
        pastReleaseNotices = parcel.readParcelable(PastReleaseNoticeBean::class.java.classLoader)
        nowReleaseNotices = parcel.createTypedArrayList(ArticleInfoBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(pastReleaseNotices, flags)
        parcel.writeTypedList(nowReleaseNotices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReleaseNoticeData> {
        override fun createFromParcel(parcel: Parcel): ReleaseNoticeData {
            return ReleaseNoticeData(parcel)
        }

        override fun newArray(size: Int): Array<ReleaseNoticeData?> {
            return arrayOfNulls(size)
        }
    }
}
