/*
 * Holds one information report for upload and can be passed through a Parcel. The parcel
 * constructor and writeToParcel walk the same sequence: two longs, three strings, an int, then the
 * people list.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

class UploadReportParams() : Parcelable{
    var infoReportId: Long = 0
    var officeId: Long = 0
    var officeName: String? = ""
    var title: String? = ""
    var noticeUserId: String? = ""
    var reportCount: Int = 0
    var infoReportPeople: MutableList<InfoReportPeople>? = null

    constructor(parcel: Parcel) : this() {
        infoReportId = parcel.readLong()
        officeId = parcel.readLong()
        officeName = parcel.readString()
        title = parcel.readString()
        noticeUserId = parcel.readString()
        reportCount = parcel.readInt()
        // Pairs with writeTypedList. A list written as null comes back null. Otherwise each
        // InfoReportPeople entry is rebuilt through its CREATOR into a new ArrayList.
        infoReportPeople= parcel.createTypedArrayList(InfoReportPeople.CREATOR)


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(infoReportId)
        parcel.writeLong(officeId)
        parcel.writeString(officeName)
        parcel.writeString(title)
        parcel.writeString(noticeUserId)
        parcel.writeInt(reportCount)
        // Must stay last, after reportCount, so the read side reaches the list marker at the same
        // position.
        parcel.writeTypedList(infoReportPeople)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadReportParams> {
        override fun createFromParcel(parcel: Parcel): UploadReportParams {
            return UploadReportParams(parcel)
        }

        override fun newArray(size: Int): Array<UploadReportParams?> {
            return arrayOfNulls(size)
        }
    }
}
