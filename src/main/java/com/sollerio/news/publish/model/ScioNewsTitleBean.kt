/*
 * Holds a url, id and title as non-null strings and writes them to a Parcel in that order, so an
 * instance can be passed between Android components and rebuilt by CREATOR.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 头条标题列表
 */
class ScioNewsTitleBean(): Parcelable {
    var url: String = ""
    var id: String = ""
    var title: String = ""

    constructor(parcel: Parcel) : this() {
        // readString() returns a nullable String, and the !! turns a null into a
        // NullPointerException; writeToParcel never writes null here because all three fields are
        // non-null.
        url = parcel.readString()!!
        id = parcel.readString()!!
        title = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScioNewsTitleBean> {
        override fun createFromParcel(parcel: Parcel): ScioNewsTitleBean {
            return ScioNewsTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<ScioNewsTitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
