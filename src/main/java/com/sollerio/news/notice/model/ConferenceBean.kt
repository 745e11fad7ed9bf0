/*
 * A parcelable record for one conference: its address, apply and hold dates and times, ids,
 * organiser, remark, state, title and a file count. Dates and times are Long values and state is a
 * String. The parcel constructor and writeToParcel both go through all eighteen fields in one
 * fixed order. A change to either side must be mirrored on the other.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class ConferenceBean: Parcelable {
    var address: String? = ""
    var applyDate = 0L
    var applyTime = 0L
    var articleId: String? = ""
    var complete = 0
    var createTime = 0L
    var holdDate = 0L
    var holdTime = 0L
    var id: String? = ""
    /**
     * Here isDelete is an Int passed with writeInt and readInt, not a Boolean byte as in
     * AnnexBean.
     */
    var isDelete = 0
    var limit: String? = ""
    var optionId: String? = ""
    var orgHold: String? = ""
    var remark: String? = ""
    var state: String? = ""
    var title: String? = ""
    var totalFileCount = 0
    var updateTime = 0L

    constructor()

    /**
     * A null String written by writeString reads back as null from readString, so nullable fields
     * keep null across a round trip.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        applyDate = parcel.readLong()
        applyTime = parcel.readLong()
        articleId = parcel.readString()
        complete = parcel.readInt()
        createTime = parcel.readLong()
        holdDate = parcel.readLong()
        holdTime = parcel.readLong()
        id = parcel.readString()
        isDelete = parcel.readInt()
        limit = parcel.readString()
        optionId = parcel.readString()
        orgHold = parcel.readString()
        remark = parcel.readString()
        state = parcel.readString()
        title = parcel.readString()
        totalFileCount = parcel.readInt()
        updateTime = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeLong(applyDate)
        parcel.writeLong(applyTime)
        parcel.writeString(articleId)
        parcel.writeInt(complete)
        parcel.writeLong(createTime)
        parcel.writeLong(holdDate)
        parcel.writeLong(holdTime)
        parcel.writeString(id)
        parcel.writeInt(isDelete)
        parcel.writeString(limit)
        parcel.writeString(optionId)
        parcel.writeString(orgHold)
        parcel.writeString(remark)
        parcel.writeString(state)
        parcel.writeString(title)
        parcel.writeInt(totalFileCount)
        parcel.writeLong(updateTime)
    }

    /**
     * Used by readParcelable in ConferenceData to rebuild the nested conference.
     */
    companion object CREATOR : Parcelable.Creator<ConferenceBean> {
        override fun createFromParcel(parcel: Parcel): ConferenceBean {
            return ConferenceBean(parcel)
        }

        override fun newArray(size: Int): Array<ConferenceBean?> {
            return arrayOfNulls(size)
        }
    }
}
