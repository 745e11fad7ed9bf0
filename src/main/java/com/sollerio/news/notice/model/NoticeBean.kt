package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 消息
 * @property newsId Long
 * @property categoryId Long
 * @property categoryType Int 栏目类型
 * @property newsType String?
 * @property content String?
 * @property newsState String?
 * @property newsIsDelete String?
 * @property extend String?
 * @property isOperation Int 是否可操作
 * @property isRead Int 是否已读
 * @property pic String?
 * @property pushType Int 推送类型
 * @property pushTime Long
 * @property createTime String?
 * @property remark String?
 * @property id String?
 * @property officeId String?
 * @property mpAvatarUrl String?
 * @property mpId String?
 * @property mpName String?
 */
class NoticeBean() : Parcelable {

    var newsId: Long = 0

    var categoryId: Long = 0

    var categoryType: Int = 0

    var newsType: String? = ""

    var content: String? = ""

    var newsState: String? = ""

    var newsIsDelete: String? = ""

    var createTime: String? = ""

    var extend: String? = ""

    @set:JvmName("setIsOperation")
    var isOperation: Int = 0

    fun setOperation(operation: Int) { isOperation = operation }

    var isRead: Int = 0

    var pic: String? = ""

    var pushType: Int = 0

    var remark: String? = ""

    var pushTime: Long = 0

    var id: String? = ""

    var officeId: String? = ""

    var mpAvatarUrl: String? = ""

    var mpId: String? = ""

    var mpName: String? = ""

    /**
     * Twenty fields are read in the same order writeToParcel writes them. Ints, longs and strings
     * are interleaved, so moving one line on one side makes every later field read the wrong
     * bytes.
     */
    constructor(parcel: Parcel) : this() {
        newsId = parcel.readLong()
        categoryId = parcel.readLong()
        categoryType = parcel.readInt()
        newsType = parcel.readString()
        content = parcel.readString()
        newsState = parcel.readString()
        newsIsDelete = parcel.readString()
        createTime = parcel.readString()
        extend = parcel.readString()
        // isOperation and isRead are Ints, not Booleans, so they are parcelled with
        // readInt/writeInt rather than as a flag byte.
        isOperation = parcel.readInt()
        isRead = parcel.readInt()
        pic = parcel.readString()
        pushType = parcel.readInt()
        remark = parcel.readString()
        // pushTime is a Long sitting between two strings. Keep it paired with writeLong at the
        // same position.
        pushTime = parcel.readLong()
        id = parcel.readString()
        officeId = parcel.readString()
        mpAvatarUrl = parcel.readString()
        mpId = parcel.readString()
        mpName = parcel.readString()
    }

    /**
     * Mirrors the constructor exactly. A new field must be added at the same position on both
     * sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newsId)
        parcel.writeLong(categoryId)
        parcel.writeInt(categoryType)
        parcel.writeString(newsType)
        parcel.writeString(content)
        parcel.writeString(newsState)
        parcel.writeString(newsIsDelete)
        parcel.writeString(createTime)
        parcel.writeString(extend)
        parcel.writeInt(isOperation)
        parcel.writeInt(isRead)
        parcel.writeString(pic)
        parcel.writeInt(pushType)
        parcel.writeString(remark)
        parcel.writeLong(pushTime)
        parcel.writeString(id)
        parcel.writeString(officeId)
        parcel.writeString(mpAvatarUrl)
        parcel.writeString(mpId)
        parcel.writeString(mpName)
    }

    /**
     * Zero means no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticeBean> {
        override fun createFromParcel(parcel: Parcel): NoticeBean {
            return NoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<NoticeBean?> {
            return arrayOfNulls(size)
        }
    }
}
