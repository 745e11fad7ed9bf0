/*
 * Holds an attention record (an id, picture and username) and passes it between Android components
 * as a Parcelable.
 */
package com.sollerio.news.chat.contact.model

import android.os.Parcel
import android.os.Parcelable

class AttentionBean(): Parcelable {
    var concernedId: Long = 0//关注ID
    var picture: String? = ""//图片
    var username: String? = ""

    /**
     * Reads fields in the exact order writeToParcel writes them, the long first and then the two
     * strings; changing one side alone corrupts every restored copy.
     */
    constructor(parcel: Parcel) : this() {
        concernedId = parcel.readLong()
        picture = parcel.readString()
        username = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(concernedId)
        parcel.writeString(picture)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttentionBean> {
        override fun createFromParcel(parcel: Parcel): AttentionBean {
            return AttentionBean(parcel)
        }

        override fun newArray(size: Int): Array<AttentionBean?> {
            return arrayOfNulls(size)
        }
    }
}
