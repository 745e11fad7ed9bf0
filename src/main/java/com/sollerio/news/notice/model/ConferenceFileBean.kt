package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * There is no no-arg constructor, so the only way to build an instance is from a Parcel.
 */
class ConferenceFileBean : AnnexBean {
    var conferenceId: String? = ""

    // Only conferenceId is parceled; the inherited fields are not.
    constructor(parcel: Parcel) : super() {
        conferenceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Replaces the superclass layout entirely. It writes only the one string that the Parcel
        // constructor reads back.
        parcel.writeString(conferenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConferenceFileBean> {
        override fun createFromParcel(parcel: Parcel): ConferenceFileBean {
            return ConferenceFileBean(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceFileBean?> {
            return arrayOfNulls(size)
        }
    }
}
