package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 人员信息
 * @property realName String?
 * @property reporterType String?
 * @property post String?
 * @property phone String?
 * @property officeId Long
 * @property officeName String?
 * @property userId Long
 * @property reporterTypeName String?
 * @property isOther Boolean
 * @property otherStr String?
 */
class EditParticipateInfo() : Parcelable {

    var realName: String? = "" //姓名

    var reporterType: String? = "" //记者类型

    var reporterTypeName: String? = "" //记者类型名称

    var post: String? = "" //岗位

    var phone: String? = "" //电话号码

    var officeId = 0L

    var officeName: String? = ""

    var userId = 0L

    var isOther = false //是否是其他

    var otherStr: String? = "" //其他记者类型

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        realName = parcel.readString()
        reporterType = parcel.readString()
        reporterTypeName = parcel.readString()
        post = parcel.readString()
        phone = parcel.readString()
        officeId = parcel.readLong()
        officeName = parcel.readString()
        userId = parcel.readLong()
        isOther = parcel.readByte() != 0.toByte()
        otherStr = parcel.readString()
    }

    /**
     * Nullable strings are written as they are, so a null comes back as null rather than the
     * declared default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(realName)
        parcel.writeString(reporterType)
        parcel.writeString(reporterTypeName)
        parcel.writeString(post)
        parcel.writeString(phone)
        parcel.writeLong(officeId)
        parcel.writeString(officeName)
        parcel.writeLong(userId)
        parcel.writeByte(if (isOther) 1 else 0)
        parcel.writeString(otherStr)
    }

    /**
     * Zero means this parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditParticipateInfo> {
        override fun createFromParcel(parcel: Parcel): EditParticipateInfo {
            return EditParticipateInfo(parcel)
        }

        override fun newArray(size: Int): Array<EditParticipateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
