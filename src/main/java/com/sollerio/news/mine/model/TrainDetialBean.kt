/*
 * Holds one training theme's details with its video list and the currently selected video, and
 * passes them between Android components as a Parcelable whose read order mirrors its write order.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

data class TrainDetialBean(
    var currentVideo: VideoBean? = null,
    val id: Long,
    val liability: String? = "",
    val publishDate: String? = "",
    val remark: String? = "",
    val themeName: String? = "",
    var videos: List<VideoBean?>? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; a null videos list comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VideoBean::class.java.classLoader),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(VideoBean)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currentVideo, flags)
        parcel.writeLong(id)
        parcel.writeString(liability)
        parcel.writeString(publishDate)
        parcel.writeString(remark)
        parcel.writeString(themeName)
        // writeTypedList writes each VideoBean through its own writeToParcel, so VideoBean's field
        // order also governs this parcel's layout.
        parcel.writeTypedList(videos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrainDetialBean> {
        override fun createFromParcel(parcel: Parcel): TrainDetialBean {
            return TrainDetialBean(parcel)
        }

        override fun newArray(size: Int): Array<TrainDetialBean?> {
            return arrayOfNulls(size)
        }
    }

}
