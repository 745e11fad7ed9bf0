/*
 * Models an office as a tree node: its name and counts, the users in it and its child offices,
 * each child being another OrgOfficeBean. Parceling recurses down the tree, since
 * subordinateOffices is written and read with this same CREATOR.
 */
package com.sollerio.news.chat.contact.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Open so OrgOfficeData and UserOfficeData can extend it; their extra fields are not covered by
 * writeToParcel.
 */
open class OrgOfficeBean() : Parcelable {
    var officeId: String = ""
    var parentCode = ""
    var officeName: String? = ""
    var userNum: String? = "0"
    var officeUserSumNum: Int = 0
    var users: List<DepartBean>? = null//用户集合
    var subordinateOffices: List<OrgOfficeBean>? = null

    constructor(parcel: Parcel) : this() {
        // Both ids are non-null Strings, so they are never written as null and the !! holds.
        officeId = parcel.readString()!!
        parentCode = parcel.readString()!!
        officeName = parcel.readString()
        userNum = parcel.readString()
        officeUserSumNum = parcel.readInt()
        users = parcel.createTypedArrayList(DepartBean.CREATOR)
        subordinateOffices = parcel.createTypedArrayList(CREATOR)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(officeId)
        parcel.writeString(parentCode)
        parcel.writeString(officeName)
        parcel.writeString(userNum)
        parcel.writeInt(officeUserSumNum)
        parcel.writeTypedList(users)
        parcel.writeTypedList(subordinateOffices)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrgOfficeBean> {
        override fun createFromParcel(parcel: Parcel): OrgOfficeBean {
            return OrgOfficeBean(parcel)
        }

        override fun newArray(size: Int): Array<OrgOfficeBean?> {
            return arrayOfNulls(size)
        }
    }


}
