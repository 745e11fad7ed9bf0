/*
 * Extends AnnexBean with a conferenceId, which is parcelled after all the inherited fields.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class ConferenceFileBean : AnnexBean {
    var conferenceId: String? = ""

    // The inherited fields come first, then conferenceId.
    constructor(parcel: Parcel) : super(parcel) {
        conferenceId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass fields go first so the layout matches the parcel constructor, which calls
        // super(parcel) before it reads conferenceId.
        super.writeToParcel(parcel, flags)
        parcel.writeString(conferenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets createTypedArrayList build ConferenceFileBean items instead of plain AnnexBean ones.
     */
    companion object CREATOR : Parcelable.Creator<ConferenceFileBean> {
        override fun createFromParcel(parcel: Parcel): ConferenceFileBean {
            return ConferenceFileBean(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceFileBean?> {
            return arrayOfNulls(size)
        }
    }
}
