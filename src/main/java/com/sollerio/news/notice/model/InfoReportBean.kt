/*
 * Holds one information-report record, including its list of InfoReportPeople, and parcels it for
 * passing between Android components. writeToParcel writes twelve values in a fixed order, and the
 * Parcel constructor reads them back in exactly that order. The nested list is handled by
 * InfoReportPeople's own writeToParcel and CREATOR.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 信息上报
 * @property createTime String?
 * @property id Long
 * @property isDelete Boolean
 * @property isPush Boolean
 * @property limit Int
 * @property remark String?
 * @property state Boolean
 * @property title String?
 * @property type Int
 * @property updateTime String?
 * @property officeName String?
 * @property infoReportPeople ArrayList<InfoReportPeople>?
 */
class InfoReportBean() : Parcelable {
    var createTime: String? = ""
    var id: Long = 0
    var isDelete = false
    var isPush = false
    var limit = 0
    var remark: String? = ""
    var state = false
    var title: String? = ""
    var type = 0
    var updateTime: String? = ""
    var officeName: String? = ""
    /**
     * Stays null unless set. A null list parcels as null and is restored as null, while an empty
     * list is restored as an empty ArrayList.
     */
    var infoReportPeople: ArrayList<InfoReportPeople>? = null
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readString()
        id = parcel.readLong()
        isDelete = parcel.readByte() != 0.toByte()
        isPush = parcel.readByte() != 0.toByte()
        limit = parcel.readInt()
        remark = parcel.readString()
        state = parcel.readByte() != 0.toByte()
        title = parcel.readString()
        type = parcel.readInt()
        updateTime = parcel.readString()
        officeName = parcel.readString()
        // Builds each element through InfoReportPeople.CREATOR. The typed list stores no class
        // names, so each element's layout must match that class's writeToParcel.
        infoReportPeople = parcel.createTypedArrayList(InfoReportPeople.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeLong(id)
        parcel.writeByte(if (isDelete) 1 else 0)
        parcel.writeByte(if (isPush) 1 else 0)
        parcel.writeInt(limit)
        parcel.writeString(remark)
        parcel.writeByte(if (state) 1 else 0)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(updateTime)
        parcel.writeString(officeName)
        // Must stay last to mirror the final read in the Parcel constructor.
        parcel.writeTypedList(infoReportPeople)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoReportBean> {
        override fun createFromParcel(parcel: Parcel): InfoReportBean {
            return InfoReportBean(parcel)
        }

        override fun newArray(size: Int): Array<InfoReportBean?> {
            return arrayOfNulls(size)
        }
    }
}
