/*
 * Carries one release notice, with non-null fields, through a Parcel. writeToParcel and the Parcel
 * constructor share one field order, and CREATOR routes each incoming Parcel into that
 * constructor.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class NowReleaseNoticeBean() : Parcelable{
    var description = ""
    var id = ""
    var imageCover = ""
    var officeName = ""
    var publishDate = ""
    var title = ""
    var type = 0
    var url = ""
    var publishTime = ""

    /**
     * Each readString result is forced with !!, so a null string slot throws a
     * NullPointerException instead of giving an empty field.
     */
    constructor(parcel: Parcel) : this() {
        description = parcel.readString()!!
        id = parcel.readString()!!
        imageCover = parcel.readString()!!
        officeName = parcel.readString()!!
        publishDate = parcel.readString()!!
        title = parcel.readString()!!
        // type is the only Int and sits between title and url in both methods. Moving it in only
        // one of them misaligns the strings that follow.
        type = parcel.readInt()
        url = parcel.readString()!!
        publishTime = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(imageCover)
        parcel.writeString(officeName)
        parcel.writeString(publishDate)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(publishTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NowReleaseNoticeBean> {
        override fun createFromParcel(parcel: Parcel): NowReleaseNoticeBean {
            return NowReleaseNoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<NowReleaseNoticeBean?> {
            return arrayOfNulls(size)
        }
    }

}
