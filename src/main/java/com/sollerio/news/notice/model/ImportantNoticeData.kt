/*
 * Bundles one notice with its attachment list for parceling, nesting the notice as a Parcelable
 * and the attachments as a typed list, read back in the order written.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 重要通知
 * @property importantNotice ImportantNoticeBean?
 * @property importantNoticeFile List<AnnexBean>?
 */
class ImportantNoticeData() : Parcelable {
    var importantNotice: ImportantNoticeBean? = null
    var importantNoticeFile: List<AnnexBean>? = null
    constructor(parcel: Parcel) : this() {
        importantNotice = parcel.readParcelable(ImportantNoticeBean::class.java.classLoader)
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        importantNoticeFile = parcel.createTypedArrayList(AnnexBean)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name first, which is why the read side passes a class
        // loader.
        parcel.writeParcelable(importantNotice, flags)
        parcel.writeTypedList(importantNoticeFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImportantNoticeData> {
        override fun createFromParcel(parcel: Parcel): ImportantNoticeData {
            return ImportantNoticeData(parcel)
        }

        override fun newArray(size: Int): Array<ImportantNoticeData?> {
            return arrayOfNulls(size)
        }
    }
}
