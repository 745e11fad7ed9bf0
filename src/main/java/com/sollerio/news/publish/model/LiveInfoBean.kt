/*
 * Holds one live broadcast record and lets it pass between Android components as a Parcelable.
 * writeToParcel writes a fixed sequence of fields, and the Parcel constructor reads the same
 * sequence back. CREATOR hands each incoming Parcel to that constructor. Parcel stores no field
 * names, so the two lists must stay in the same order.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class LiveInfoBean() : Parcelable {
    /**
     * Each String field defaults to "" but is nullable, because readString returns null when null
     * was written, and the constructor keeps that null.
     */
    var articleId: String? = ""
    var authors: String? = ""
    var content: String? = ""
    var description: String? = ""
    var endTime: String? = ""
    var frequency = 0
    var hits = 0
    var id: String? = ""
    var imageCover: String? = ""
    /**
     * isRemind and showTitle each travel as one byte, 1 for true and 0 for false.
     */
    var isRemind = false
    var listTitle: String? = ""
    var liveState = 0
    var liveUrl: String? = ""
    var officeId: String? = ""

    /**
     * 主办单位
     */
    var officeName: String?=""
    var officeType = 0
    var preEndTime: String? = ""
    var preStartTime: String? = ""
    var publishDate: String? = ""
    var reporterIds: String? = ""
    var reporters: String? = ""
    var shareCount = 0
    var shortTitle: String? = ""

    /**
     * 承办单位
     */
    var showOfficeName: String? = ""
    var showTitle = false
    var startTime: String? = ""
    var subTitle: String? = ""
    var title: String? = ""
    var videoImageCover: String? = ""
    var videoUrl: String? = ""
    var mpListVO: MPListVO? = null

    /**
     * Plain nested holder whose fields default to empty strings or zero; it has no parcel code of
     * its own.
     */
    class MPListVO {
        var id: String? = ""
        var name: String? = ""
        var avatarUrl: String? = ""
        var summary: String? = ""
        var officeType = 0
        var isFollow = 0
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A read
     * that falls out of step takes the bytes of a different value, for example an Int read where a
     * String was written.
     */
    constructor(parcel: Parcel) : this() {
        articleId = parcel.readString()
        authors = parcel.readString()
        content = parcel.readString()
        description = parcel.readString()
        endTime = parcel.readString()
        // showOfficeName is sixth here and sixth in writeToParcel, right after endTime, not at its
        // declared position. Moving it in only one method shifts every later value.
        showOfficeName = parcel.readString()
        frequency = parcel.readInt()
        hits = parcel.readInt()
        id = parcel.readString()
        imageCover = parcel.readString()
        // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
        isRemind = parcel.readByte().toInt() != 0
        listTitle = parcel.readString()
        liveState = parcel.readInt()
        liveUrl = parcel.readString()
        officeId = parcel.readString()
        officeName = parcel.readString()
        officeType = parcel.readInt()
        preEndTime = parcel.readString()
        preStartTime = parcel.readString()
        publishDate = parcel.readString()
        reporterIds = parcel.readString()
        reporters = parcel.readString()
        shareCount = parcel.readInt()
        shortTitle = parcel.readString()
        showTitle = parcel.readByte().toInt() != 0
        startTime = parcel.readString()
        subTitle = parcel.readString()
        title = parcel.readString()
        videoImageCover = parcel.readString()
        videoUrl = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleId)
        parcel.writeString(authors)
        parcel.writeString(content)
        parcel.writeString(description)
        parcel.writeString(endTime)
        parcel.writeString(showOfficeName)
        parcel.writeInt(frequency)
        parcel.writeInt(hits)
        parcel.writeString(id)
        parcel.writeString(imageCover)
        parcel.writeByte((if (isRemind) 1 else 0).toByte())
        parcel.writeString(listTitle)
        parcel.writeInt(liveState)
        parcel.writeString(liveUrl)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeInt(officeType)
        parcel.writeString(preEndTime)
        parcel.writeString(preStartTime)
        parcel.writeString(publishDate)
        parcel.writeString(reporterIds)
        parcel.writeString(reporters)
        parcel.writeInt(shareCount)
        parcel.writeString(shortTitle)
        parcel.writeByte((if (showTitle) 1 else 0).toByte())
        parcel.writeString(startTime)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(videoImageCover)
        parcel.writeString(videoUrl)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework finds the creator through the field named CREATOR. createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LiveInfoBean> {
        override fun createFromParcel(parcel: Parcel): LiveInfoBean {
            return LiveInfoBean(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the framework then fills.
         */
        override fun newArray(size: Int): Array<LiveInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
