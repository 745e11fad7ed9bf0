/*
 * Parcelable description of one media file attached to an article. It is stored as a typed list
 * inside the category article model. Fields are written and read in declaration order. If a field
 * is added, both writeToParcel and the parcel constructor must change at the same position, or
 * every field after it is read from the wrong slot.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticleMediaBean() : Parcelable {


    var type                  = ""
    var title                 = ""
    var isDownload          = false
    /**
     * Written with writeLong and read with readLong, so the value is kept at full 64-bit range.
     */
    var id                      : Long = 0
    var fileUrl                = ""
    var encodeType             = ""
    var description           = ""
    var createTime         = ""
    /**
     * All string fields are read with !!, so any null string in the parcel makes unparceling
     * throw.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()!!
        title = parcel.readString()!!
        // The flag is stored as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isDownload = parcel.readByte() != 0.toByte()
        id = parcel.readLong()
        fileUrl = parcel.readString()!!
        encodeType = parcel.readString()!!
        description = parcel.readString()!!
        createTime = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeByte(if (isDownload) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(fileUrl)
        parcel.writeString(encodeType)
        parcel.writeString(description)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleMediaBean> {
        override fun createFromParcel(parcel: Parcel): ArticleMediaBean {
            return ArticleMediaBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticleMediaBean?> {
            return arrayOfNulls(size)
        }
    }
}
