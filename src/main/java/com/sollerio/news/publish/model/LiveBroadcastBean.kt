/*
 * Holds one entry of a live text feed, linked to an article by id, and copies it through a Parcel.
 * The three nullable strings go first and the comment flag goes last as a byte.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class LiveBroadcastBean() : Parcelable {
    var articleId: String? = ""
    var content: String? = ""
    var esUpdateTime: String? = ""
    var isComment: Boolean = false



    /**
     * The strings are nullable, so a null written by writeString reads back as null without
     * needing a !! check.
     */
    constructor(parcel: Parcel) : this() {
        articleId = parcel.readString()
        content = parcel.readString()
        esUpdateTime = parcel.readString()
        isComment = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(content)
        parcel.writeString(esUpdateTime)
        parcel.writeByte(if (isComment) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveBroadcastBean> {
        override fun createFromParcel(parcel: Parcel): LiveBroadcastBean {
            return LiveBroadcastBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveBroadcastBean?> {
            return arrayOfNulls(size)
        }
    }
}
