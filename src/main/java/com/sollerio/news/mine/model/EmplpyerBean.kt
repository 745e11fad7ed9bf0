/*
 * Holds contact fields and a list of office entries as a Parcelable. It writes and reads the six
 * strings and then the list in one fixed order that both sides must keep.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

import com.sollerio.news.notice.model.OfficeBean

class EmplpyerBean() : Parcelable {
    var username: String? = ""
    var imAccount: String? = ""
    var picture: String? = ""
    var phone: String? = ""
    var email: String? = ""
    var telephone: String? = ""
    var officePostInfos: List<OfficeBean>? = null

    /**
     * Null strings survive the round trip, because readString returns null wherever writeString
     * stored null.
     */
    constructor(parcel: Parcel) : this() {
        username = parcel.readString()
        imAccount = parcel.readString()
        picture = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        telephone = parcel.readString()
        // A null list is written as length -1, and createTypedArrayList turns that back into null.
        // Each element is rebuilt by OfficeBean.CREATOR.
        officePostInfos = parcel.createTypedArrayList(OfficeBean.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(imAccount)
        parcel.writeString(picture)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(telephone)
        parcel.writeTypedList(officePostInfos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmplpyerBean> {
        override fun createFromParcel(parcel: Parcel): EmplpyerBean {
            return EmplpyerBean(parcel)
        }

        override fun newArray(size: Int): Array<EmplpyerBean?> {
            return arrayOfNulls(size)
        }
    }
}
