/*
 * Describes one live broadcast: its titles, media links, timing strings, viewer count and two
 * state codes, all copied through a Parcel. The Parcel constructor and writeToParcel walk the
 * fields in the same order, and CREATOR relies on that order when it rebuilds an instance. A new
 * field must be added at the same position in both.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class LiveBean() : Parcelable {
    var id: String = ""
    var showTitle: Boolean =false
    var title: String =""
    var description: String =""
    var videoUrl: String =""
    var videoImageCover: String =""
    var state: Int =0
    var startTime: String =""
    var endTime: String =""
    var preStartTime: String =""
    var preEndTime: String =""
    var createTime: String =""
    /**
     * Starts at 1, not 0, so a fresh instance reports one viewer until a value is assigned or read
     * from a parcel.
     */
    var onlineViewers: Long =1
    var liveState: Int =0
    var liveUrl: String =""
    var url: String =""
    var imageCover: String =""



    constructor(parcel: Parcel) : this() {
        // Each !! relies on the string having been written non-null, which the non-null String
        // fields ensure for data written by writeToParcel.
        id = parcel.readString()!!
        // A Boolean travels as one byte. Any non-zero byte reads back as true, matching the 1 or 0
        // written by writeToParcel.
        showTitle = parcel.readByte() != 0.toByte()
        title = parcel.readString()!!
        description = parcel.readString()!!
        videoUrl = parcel.readString()!!
        videoImageCover = parcel.readString()!!
        state = parcel.readInt()
        startTime = parcel.readString()!!
        endTime = parcel.readString()!!
        preStartTime = parcel.readString()!!
        preEndTime = parcel.readString()!!
        createTime = parcel.readString()!!
        onlineViewers = parcel.readLong()
        liveState = parcel.readInt()
        liveUrl = parcel.readString()!!
        url = parcel.readString()!!
        imageCover = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeByte(if (showTitle) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(videoUrl)
        parcel.writeString(videoImageCover)
        parcel.writeInt(state)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(preStartTime)
        parcel.writeString(preEndTime)
        parcel.writeString(createTime)
        parcel.writeLong(onlineViewers!!)
        parcel.writeInt(liveState!!)
        parcel.writeString(liveUrl)
        parcel.writeString(url)
        parcel.writeString(imageCover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveBean> {
        override fun createFromParcel(parcel: Parcel): LiveBean {
            return LiveBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveBean?> {
            return arrayOfNulls(size)
        }
    }
}
