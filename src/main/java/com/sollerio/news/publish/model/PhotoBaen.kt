/*
 * Holds one photo entry's metadata and passes it through a Parcel. writeToParcel and the Parcel
 * constructor follow the same fixed order of mixed Int, Long and String values, and CREATOR hands
 * each Parcel to that constructor. PhotoData uses CREATOR to rebuild a list of these entries.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class PhotoBaen() :Parcelable {
    var count = 0
    var createTime = ""
    /**
     * id, photoId and userId are Long, so they must be written with writeLong and read with
     * readLong. An Int call would consume four bytes where eight were written and misalign
     * everything after it.
     */
    var id: Long = 0
    var imageCover = ""
    var title = ""
    var imageExt = ""
    var imageHash = ""
    var imageHeight = 0
    var imageSize = ""
    var imageUrl = ""
    var imageWidth = 0
    var photoId: Long = 0
    var updateTime = ""
    var userId: Long = 0

    /**
     * Reads back in the write order. Each String is forced with !!, so a null string slot throws a
     * NullPointerException rather than leaving the "" default in place.
     */
    constructor(parcel: Parcel) : this() {
        count = parcel.readInt()
        createTime = parcel.readString()!!
        id = parcel.readLong()
        imageCover = parcel.readString()!!
        title = parcel.readString()!!
        imageExt = parcel.readString()!!
        imageHash = parcel.readString()!!
        imageHeight = parcel.readInt()
        imageSize = parcel.readString()!!
        imageUrl = parcel.readString()!!
        imageWidth = parcel.readInt()
        photoId = parcel.readLong()
        updateTime = parcel.readString()!!
        userId = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(createTime)
        parcel.writeLong(id)
        parcel.writeString(imageCover)
        parcel.writeString(title)
        parcel.writeString(imageExt)
        parcel.writeString(imageHash)
        parcel.writeInt(imageHeight)
        parcel.writeString(imageSize)
        parcel.writeString(imageUrl)
        parcel.writeInt(imageWidth)
        parcel.writeLong(photoId)
        parcel.writeString(updateTime)
        parcel.writeLong(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoBaen> {
        override fun createFromParcel(parcel: Parcel): PhotoBaen {
            return PhotoBaen(parcel)
        }

        override fun newArray(size: Int): Array<PhotoBaen?> {
            return arrayOfNulls(size)
        }
    }


}
