/*
 * Wraps one page of NoticeBean results with its record count, page number and total, and passes
 * the page through a Parcel in a fixed field order.
 */
package com.sollerio.news.chat.contact.model

import android.os.Parcel
import android.os.Parcelable
import com.sollerio.news.notice.model.NoticeBean

class NoticesBean(): Parcelable {
    var count: Long = 0//记录总数
    var items: List<NoticeBean>? = null
    var page: Int = 0
    var total: Int = 0

    constructor(parcel: Parcel) : this() {
        count = parcel.readLong()
        // Uses NoticeBean's own creator to rebuild each element; a list written as null comes back
        // null rather than empty.
        items=parcel.createTypedArrayList(NoticeBean)
        page = parcel.readInt()
        total = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(count)
        parcel.writeTypedList(items)
        parcel.writeInt(page)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticesBean> {
        override fun createFromParcel(parcel: Parcel): NoticesBean {
            return NoticesBean(parcel)
        }

        override fun newArray(size: Int): Array<NoticesBean?> {
            return arrayOfNulls(size)
        }
    }
}
