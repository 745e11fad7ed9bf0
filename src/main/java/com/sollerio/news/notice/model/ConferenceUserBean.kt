/*
 * A parcelable record for one conference participant: phone, post name, picture, user name, a
 * select value and a numeric user id. The eight fields are written and read back in one fixed
 * order, with userId last.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class ConferenceUserBean : Parcelable{
    var cepId: String? = ""
    var paId: String? = ""
    var phone: String? = ""
    var postName: String? = ""
    /**
     * select is carried as a plain Int. Nothing here limits it to particular values.
     */
    var select = 0
    var username: String? = ""
    var picture: String? = ""
    var userId = 0L

    constructor()

    /**
     * Reads in the order writeToParcel writes. A field added on one side only would shift every
     * later read.
     */
    constructor(parcel: Parcel) : this() {
        cepId = parcel.readString()
        paId = parcel.readString()
        phone = parcel.readString()
        postName = parcel.readString()
        select = parcel.readInt()
        username = parcel.readString()
        picture = parcel.readString()
        userId = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cepId)
        parcel.writeString(paId)
        parcel.writeString(phone)
        parcel.writeString(postName)
        parcel.writeInt(select)
        parcel.writeString(username)
        parcel.writeString(picture)
        parcel.writeLong(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceUserBean> {
        override fun createFromParcel(parcel: Parcel): ConferenceUserBean {
            return ConferenceUserBean(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
