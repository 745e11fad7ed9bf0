/*
 * Describes one member of an office, with display fields plus selection flags for pick lists, and
 * moves it through a Parcel. The constructor taking a Parcel must read fields in the same order
 * writeToParcel writes them: eight non-null strings, the two nullable ids, two flags as bytes,
 * then isAdmin.
 */
package com.sollerio.news.chat.contact.model

import android.os.Parcel
import android.os.Parcelable

class DepartBean : Parcelable {
    var depName: String = ""
    var isMe = ""
    var officeName: String = ""//组织机构名字
    var officeId: String? = ""// 所属组织机构 ID
    var picture: String = ""
    var postName: String = ""//职务
    var roleType: String = ""
    var userId: String = ""// 用户ID
    var username: String = ""// 用户姓名
    var imAccount: String? = ""// IM账号
    var isSel: Boolean = false//是否已经选择
    var isShowSel: Boolean = false//是否显示选择框
    var isAdmin = 0//是否是管理员
    /**
     * isNoCanSel is not written to the Parcel, so a restored copy always has it false.
     */
    var isNoCanSel: Boolean = false//是否不能点击


    constructor()
    constructor(parcel: Parcel) : this() {
        // The !! holds because these eight fields are non-null Strings, so writeToParcel never
        // writes null for them.
        depName = parcel.readString()!!
        isMe = parcel.readString()!!
        officeName = parcel.readString()!!
        picture = parcel.readString()!!
        postName = parcel.readString()!!
        roleType = parcel.readString()!!
        userId = parcel.readString()!!
        username = parcel.readString()!!
        imAccount = parcel.readString()
        officeId = parcel.readString()
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isSel = parcel.readByte() != 0.toByte()
        isShowSel = parcel.readByte() != 0.toByte()
        isAdmin = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depName)
        parcel.writeString(isMe)
        parcel.writeString(officeName)
        parcel.writeString(picture)
        parcel.writeString(postName)
        parcel.writeString(roleType)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(imAccount)
        parcel.writeString(officeId)
        parcel.writeByte(if (isSel) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isShowSel) 1.toByte() else 0.toByte())
        parcel.writeInt(isAdmin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DepartBean> {
        override fun createFromParcel(parcel: Parcel): DepartBean {
            return DepartBean(parcel)
        }

        override fun newArray(size: Int): Array<DepartBean?> {
            return arrayOfNulls(size)
        }
    }


}
