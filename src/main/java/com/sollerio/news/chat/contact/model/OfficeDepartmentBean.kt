/*
 * Holds one department's name, id and user count and passes them through a Parcel.
 */
package com.sollerio.news.chat.contact.model

import android.os.Parcel
import android.os.Parcelable

class OfficeDepartmentBean() : Parcelable {
    var depName: String? = ""//部门名字
    var depId: String? = ""//部门ID
    var depUserNum: Int = 0//某一级下用户的数量

    constructor(parcel: Parcel) : this() {
        // depId is read before depName, matching writeToParcel rather than declaration order;
        // swapping either side alone would swap the two strings on restore.
        depId = parcel.readString()
        depName = parcel.readString()
        depUserNum = parcel.readInt()
    }

    /**
     * Both strings may be null; writeString and readString carry null through unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depId)
        parcel.writeString(depName)
        parcel.writeInt(depUserNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeDepartmentBean> {
        override fun createFromParcel(parcel: Parcel): OfficeDepartmentBean {
            return OfficeDepartmentBean(parcel)
        }

        override fun newArray(size: Int): Array<OfficeDepartmentBean?> {
            return arrayOfNulls(size)
        }
    }


}
