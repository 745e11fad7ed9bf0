/*
 * Describes an available app release, with its download location, file metadata, version numbers
 * and whether updating is mandatory. It is Parcelable: writeToParcel writes each field in a fixed
 * order, and the parcel constructor reads them back in that same order.
 */
package com.sollerio.news.main.model

import android.os.Parcel
import android.os.Parcelable

class AppVersionBean() : Parcelable {
    var content: String = ""
    var createTime: String = ""
    /**
     * Renames the property getter on the JVM so it does not clash with the explicit
     * getDownloadUrl() declared below, which returns the same value.
     */
    @get:JvmName("downloadUrlValue")
    var downloadUrl: String = ""
    var fileExt: String = ""
    var fileHash: String = ""
    var fileId: String = ""
    var fileSize: Int = 0
    var id: String = ""
    var isMandatoryUpdate: Boolean = false
    var type: Int = 1
    var version: Int = 0
    var versionCode: String = ""
    var downloadPage: String = ""

    fun getDownloadUrl() = downloadUrl

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a mismatch would shift
     * every later value. Each !! asserts a non-null string, which holds because every string field
     * written is non-nullable.
     */
    constructor(parcel: Parcel) : this() {
        content = parcel.readString()!!
        createTime = parcel.readString()!!
        downloadUrl = parcel.readString()!!
        fileExt = parcel.readString()!!
        fileHash = parcel.readString()!!
        fileId = parcel.readString()!!
        fileSize = parcel.readInt()
        id = parcel.readString()!!
        // The boolean travels as one byte, written as 1 or 0 below, so any non-zero byte reads
        // back as true.
        isMandatoryUpdate = parcel.readByte() != 0.toByte()
        type = parcel.readInt()
        version = parcel.readInt()
        versionCode = parcel.readString()!!
        downloadPage= parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(createTime)
        parcel.writeString(downloadUrl)
        parcel.writeString(fileExt)
        parcel.writeString(fileHash)
        parcel.writeString(fileId)
        parcel.writeInt(fileSize)
        parcel.writeString(id)
        parcel.writeByte(if (isMandatoryUpdate) 1 else 0)
        parcel.writeInt(type)
        parcel.writeInt(version)
        parcel.writeString(versionCode)
        parcel.writeString(downloadPage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppVersionBean> {
        override fun createFromParcel(parcel: Parcel): AppVersionBean {
            return AppVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
