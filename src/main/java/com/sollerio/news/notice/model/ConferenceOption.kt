/*
 * A parcelable record for one conference option: its content, name, an attached file name and URL,
 * the titles of a yes and a no button, and a state flag. Unlike ConferenceBean, its createTime and
 * updateTime are Strings, and its id is a Long. The eleven fields are written and read in one
 * fixed order, and both sides must stay in step.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class ConferenceOption : Parcelable {
    var content: String? = ""
    var createTime: String? = ""
    var fileName: String? = ""
    var fileUrl: String? = ""
    var id = 0L
    var isDelete = 0
    var name: String? = ""
    var noBtnTitle: String? = ""
    var state = false
    var updateTime: String? = ""
    var yesBtnTitle: String? = ""

    constructor()

    constructor(parcel: Parcel) : this() {
        content = parcel.readString()
        createTime = parcel.readString()
        fileName = parcel.readString()
        fileUrl = parcel.readString()
        id = parcel.readLong()
        isDelete = parcel.readInt()
        name = parcel.readString()
        noBtnTitle = parcel.readString()
        // Any non-zero byte reads as true, which matches the 1 or 0 written for state.
        state = parcel.readByte() != 0.toByte()
        updateTime = parcel.readString()
        yesBtnTitle = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeLong(id)
        parcel.writeInt(isDelete)
        parcel.writeString(name)
        parcel.writeString(noBtnTitle)
        // The literals 1 and 0 take the Byte type that writeByte expects, so no conversion is
        // needed.
        parcel.writeByte(if (state) 1 else 0)
        parcel.writeString(updateTime)
        parcel.writeString(yesBtnTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceOption> {
        override fun createFromParcel(parcel: Parcel): ConferenceOption {
            return ConferenceOption(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceOption?> {
            return arrayOfNulls(size)
        }
    }
}
