/*
 * Wraps a conference and its option so both can cross component boundaries in one Parcel. Each of
 * the two is written and read as a nested Parcelable.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class ParticipantsData() : Parcelable  {
    var conference: ConferenceBean? = null
    var conferenceOption: ConferenceOption? = null
        var types:ArrayList<JournalistTypeBean>? = null
        var conferenceFile:ArrayList<ConferenceFileBean>? = null
    constructor(parcel: Parcel) : this() {
        // Order must match writeToParcel: conference first, then conferenceOption. Each read uses
        // its own class's loader to find that type's CREATOR.
        conference = parcel.readParcelable(ConferenceBean::class.java.classLoader)
        conferenceOption = parcel.readParcelable(ConferenceOption::class.java.classLoader)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(conference, flags)
        parcel.writeParcelable(conferenceOption, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParticipantsData> {
        override fun createFromParcel(parcel: Parcel): ParticipantsData {
            return ParticipantsData(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantsData?> {
            return arrayOfNulls(size)
        }
    }
}
