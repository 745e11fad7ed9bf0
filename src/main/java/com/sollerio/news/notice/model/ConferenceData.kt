/*
 * Pairs one ConferenceBean with a list of ConferenceFileBean and parcels them in order: the
 * conference first, then the list. The parcel constructor reads them back in that same order.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * Wraps one conference with its files.
 */
class ConferenceData : Parcelable {
    var conference: ConferenceBean? = null
    var conferenceFile: ArrayList<ConferenceFileBean>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        // writeParcelable stores the class name before the data. The class loader given here lets
        // the reader find that class and its CREATOR.
        conference = parcel.readParcelable(ConferenceBean::class.java.classLoader)
        // Each element is rebuilt through ConferenceFileBean.CREATOR, so elements keep their
        // subclass type. A list written as null reads back as null.
        conferenceFile = parcel.createTypedArrayList(ConferenceFileBean.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(conference, flags)
        parcel.writeTypedList(conferenceFile)
    }

    companion object CREATOR : Parcelable.Creator<ConferenceData> {
        override fun createFromParcel(parcel: Parcel): ConferenceData {
            return ConferenceData(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceData?> {
            return arrayOfNulls(size)
        }
    }
}
