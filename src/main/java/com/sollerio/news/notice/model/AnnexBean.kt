/*
 * A parcelable record for one attached file, holding its name, URL, hash, size, image size,
 * timestamps and flags. The parcel constructor reads fields in the same order that writeToParcel
 * writes them, so the two lists must change together. Some fields are never written: mNewsId,
 * mNewsTypeId, mNewsType, downloadState and bounds. After a round trip through a Parcel those
 * fields are back at their defaults. The class is open, and a subclass may append its own fields
 * after these.
 */
package com.sollerio.news.notice.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

open class AnnexBean : Parcelable {

    var fileExt: String? = ""
    var fileHash: String? = ""
    var fileName: String? = ""
    var fileUrl: String? = ""
    var id: String? = ""
    var description: String? = ""
    var encodeType: String? = ""
    /**
     * Each read returns a new empty Rect, because no field backs it. A subclass can override it.
     */
    open val bounds: Rect
        get() = Rect()
    var fileSize = 0L
    var sourceUrl: String? = ""
    var type = 0
    var sort: Int = 0
    var downloadState: Int = 0
    var times: String? = ""
    var title: String? = ""
    var createTime: Long = 0
    var updateTime: Long = 0
    var isDelete = false
    var imageHeight: Int = 0
    var imageWidth: Int = 0
    var mNewsId = ""
    var mNewsTypeId = ""
    var mNewsType = ""
    var locationFileUrl: String? = ""

    var state: Boolean = false
    constructor() {}

    /**
     * Parcels carry no field names, only values in sequence. If one read here is out of order or
     * missing, every later field is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        encodeType = parcel.readString()
        fileExt = parcel.readString()
        title = parcel.readString()
        times = parcel.readString()
        description = parcel.readString()
        sourceUrl = parcel.readString()
        fileHash = parcel.readString()
        fileName = parcel.readString()
        fileSize = parcel.readLong()
        fileUrl = parcel.readString()
        id = parcel.readString()
        imageHeight = parcel.readInt()
        imageWidth = parcel.readInt()
        // A Boolean is stored as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        isDelete = parcel.readByte().toInt() != 0
        sort = parcel.readInt()
        state = parcel.readByte().toInt() != 0
        type = parcel.readInt()
        updateTime = parcel.readLong()
        locationFileUrl = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeString(encodeType)
        parcel.writeString(fileExt)
        parcel.writeString(title)
        parcel.writeString(times)
        parcel.writeString(description)
        parcel.writeString(sourceUrl)
        parcel.writeString(fileHash)
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeString(fileUrl)
        parcel.writeString(id)
        parcel.writeInt(imageHeight)
        parcel.writeInt(imageWidth)
        parcel.writeByte((if (isDelete) 1 else 0).toByte())
        parcel.writeInt(sort)
        parcel.writeByte((if (state) 1 else 0).toByte())
        parcel.writeInt(type)
        parcel.writeLong(updateTime)
        parcel.writeString(locationFileUrl)

    }

    /**
     * This always builds a plain AnnexBean. A subclass needs its own CREATOR to come back as its
     * own type.
     */
    companion object CREATOR : Parcelable.Creator<AnnexBean> {
        override fun createFromParcel(parcel: Parcel): AnnexBean {
            return AnnexBean(parcel)
        }

        override fun newArray(size: Int): Array<AnnexBean?> {
            return arrayOfNulls(size)
        }
    }
}
