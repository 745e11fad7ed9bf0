/*
 * Describes one video in a training theme, with viewed and selected flags, and parcels itself both
 * on its own and inside TrainDetialBean's video list.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

data class VideoBean(
    val id: String? = "",
    val imageCover: String? = "",
    var isView: Boolean = false,
    val publishDate: String? = "",
    val sort: Int,
    val times: String? = "",
    val title: String? = "",
    val videoUrl: String? = "",
    var isSel: Boolean? = false
) : Parcelable {

    /**
     * Mirrors writeToParcel's order; isView reads as true for any nonzero byte, and readValue
     * keeps a null isSel as null rather than false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageCover)
        // isView is stored as one byte, true as 1 and false as 0, matching the != 0 check on read.
        parcel.writeByte(if (isView) 1 else 0)
        parcel.writeString(publishDate)
        parcel.writeInt(sort)
        parcel.writeString(times)
        parcel.writeString(title)
        parcel.writeString(videoUrl)
        // writeValue records a type tag, so the nullable isSel is written without a separate null
        // marker.
        parcel.writeValue(isSel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            return VideoBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }

}
