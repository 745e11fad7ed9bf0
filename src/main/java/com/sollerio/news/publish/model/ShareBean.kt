/*
 * Carries four nullable strings (describe, logo, title, url) and writes them to a Parcel in that
 * fixed order. The Parcel constructor reads them back in the same order.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 文章分享
 */
class ShareBean() : Parcelable {

    var describe: String? = ""  //描述
    var logo: String? = "" //logo
    var title: String? = "" //标题
    var url: String? = "" //http链接

    /**
     * Because these fields are nullable, readString() is assigned without !!, so a null written by
     * writeToParcel comes back as null rather than the empty-string default.
     */
    constructor(parcel: Parcel) : this() {
        describe = parcel.readString()
        logo = parcel.readString()
        title = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(describe)
        parcel.writeString(logo)
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareBean> {
        override fun createFromParcel(parcel: Parcel): ShareBean {
            return ShareBean(parcel)
        }

        override fun newArray(size: Int): Array<ShareBean?> {
            return arrayOfNulls(size)
        }
    }
}
