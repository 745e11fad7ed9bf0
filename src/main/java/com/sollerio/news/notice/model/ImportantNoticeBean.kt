/*
 * Carries one important notice as mutable fields and lets Android pass it between components as a
 * Parcelable. writeToParcel emits the ten fields in a fixed sequence, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same sequence, so the two lists must change
 * together.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 重要通知
 * @property content String?
 * @property createTime String?
 * @property id String?
 * @property isDelete Boolean
 * @property isPush Boolean
 * @property remark String?
 * @property state Boolean
 * @property title String?
 * @property totalFileCount Int
 * @property updateTime String?
 */
class ImportantNoticeBean() : Parcelable {
    var content: String? = ""
    var createTime: String? = ""
    var id: String? = ""
    var isDelete = false
    var isPush = false
    var remark: String? = ""
    var state = false
    var title: String? = ""
    var totalFileCount = 0
    var updateTime: String? = ""
    /**
     * Reads by position, so each read must match the type and place of its write in writeToParcel,
     * or every later field is misread. Booleans arrive as one byte, where any nonzero value means
     * true.
     */
    constructor(parcel: Parcel) : this() {
        content = parcel.readString()
        createTime = parcel.readString()
        id = parcel.readString()
        isDelete = parcel.readByte() != 0.toByte()
        isPush = parcel.readByte() != 0.toByte()
        remark = parcel.readString()
        state = parcel.readByte() != 0.toByte()
        title = parcel.readString()
        totalFileCount = parcel.readInt()
        updateTime = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeByte(if (isPush) 1 else 0)
        parcel.writeString(remark)
        parcel.writeByte(if (state) 1 else 0)
        parcel.writeString(title)
        parcel.writeInt(totalFileCount)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel, and readParcelable in ImportantNoticeData, use this creator to rebuild instances;
     * newArray only allocates an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<ImportantNoticeBean> {
        override fun createFromParcel(parcel: Parcel): ImportantNoticeBean {
            return ImportantNoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<ImportantNoticeBean?> {
            return arrayOfNulls(size)
        }
    }
}
