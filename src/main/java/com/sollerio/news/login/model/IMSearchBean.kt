/*
 * Carries one person returned by a search as mutable strings and lets it travel between Android
 * components as a Parcelable. writeToParcel flattens the eleven fields in a fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR is the hook the framework
 * calls to rebuild single instances and arrays.
 */
package com.sollerio.news.login.model

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * @Description:     搜索的人
 */
class IMSearchBean() : Parcelable {
    var depName: String = ""
    var officeId: String = ""
    var officeName: String = ""
    var picture: String = ""
    var postName: String = ""
    var userId: String = ""
    var username: String = ""
    var phone: String = ""
    var telephone: String = ""
    var email: String = ""
    var imAccount: String? = null

    /**
     * Reads must mirror writeToParcel field for field, since a Parcel has no field names; swapping
     * two lines would silently put phone into telephone. The non-null fields use !! because they
     * were written from non-null properties, while imAccount may come back null.
     */
    constructor(parcel: Parcel) : this() {
        depName = parcel.readString()!!
        officeId = parcel.readString()!!
        officeName = parcel.readString()!!
        picture = parcel.readString()!!
        postName = parcel.readString()!!
        userId = parcel.readString()!!
        username = parcel.readString()!!
        phone = parcel.readString()!!
        telephone = parcel.readString()!!
        email = parcel.readString()!!
        imAccount = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depName)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(picture)
        parcel.writeString(postName)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(phone)
        parcel.writeString(telephone)
        parcel.writeString(email)
        parcel.writeString(imAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IMSearchBean> {
        override fun createFromParcel(parcel: Parcel): IMSearchBean {
            return IMSearchBean(parcel)
        }

        override fun newArray(size: Int): Array<IMSearchBean?> {
            return arrayOfNulls(size)
        }
    }


}
