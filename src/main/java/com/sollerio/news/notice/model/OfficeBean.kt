/*
 * Holds one office entry and carries it between Android components in a Parcel. The parcel
 * constructor reads the seven fields in exactly the order writeToParcel writes them. CREATOR hands
 * that constructor to the Parcelable machinery.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class OfficeBean() : Parcelable{
    var officeId: String? = ""
    var officeName: String? = ""
    var parentCode: String? = ""
    var department: String? = ""
    var postName: String? = ""
    var userNum: Int = 0
    var select: Int = 0

    /**
     * Reads five strings and then two ints. Adding or reordering a field here without the same
     * change in writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        officeId = parcel.readString()
        officeName = parcel.readString()
        parentCode = parcel.readString()
        department = parcel.readString()
        postName = parcel.readString()
        userNum = parcel.readInt()
        select = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(parentCode)
        parcel.writeString(department)
        parcel.writeString(postName)
        parcel.writeInt(userNum)
        parcel.writeInt(select)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeBean> {
        override fun createFromParcel(parcel: Parcel): OfficeBean {
            return OfficeBean(parcel)
        }

        override fun newArray(size: Int): Array<OfficeBean?> {
            return arrayOfNulls(size)
        }
    }

}
