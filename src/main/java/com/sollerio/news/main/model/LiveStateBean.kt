/*
 * Carries the live state, id and stream URL of a live item, with a Parcelable implementation that
 * writes and reads liveUrl.
 */
package com.sollerio.news.main.model

import android.os.Parcel
import android.os.Parcelable

class LiveStateBean() : Parcelable {

    val liveState: Int = 0
    val id: String = ""
    /**
     * Nullable because Parcel.readString can return null; it starts as an empty string when built
     * with the no-argument constructor.
     */
    var liveUrl: String? = ""

    constructor(parcel: Parcel) : this() {
        liveUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStateBean> {
        override fun createFromParcel(parcel: Parcel): LiveStateBean {
            return LiveStateBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveStateBean?> {
            return arrayOfNulls(size)
        }
    }
}
