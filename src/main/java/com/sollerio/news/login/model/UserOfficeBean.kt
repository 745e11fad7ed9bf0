/*
 * Parcelable record of one office and department membership of a user, carrying a nested PostBean.
 * Only userId is non-null. The other strings start empty but can become null after unparcelling,
 * because readString returns whatever was written.
 */
package com.sollerio.news.login.model

import android.os.Parcel
import android.os.Parcelable
import com.sollerio.news.newpublish.activity.reporter.model.PostBean

/**
 * 用户所在的一个单位部门；以 "userOffice" 传给 EmployerActivity
 */
class UserOfficeBean() : Parcelable {
    var userId: String = ""
    var officeId: String? = ""
    var officeName: String? = ""
    var deptName: String? = ""
    var dept: String? = ""
    var depId: String? = ""
    var imAccount: String? = ""
    var postVO: PostBean? = null

    /**
     * Reads in the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        // readString can return null, so the non-null userId falls back to empty; the nullable
        // fields below keep null as read.
        userId = parcel.readString() ?: ""
        officeId = parcel.readString()
        officeName = parcel.readString()
        deptName = parcel.readString()
        dept = parcel.readString()
        depId = parcel.readString()
        imAccount = parcel.readString()
        // PostBean's class loader is passed so the nested Parcelable can be found when it is read
        // back; a null postVO written by writeParcelable reads back as null.
        postVO = parcel.readParcelable(PostBean::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(deptName)
        parcel.writeString(dept)
        parcel.writeString(depId)
        parcel.writeString(imAccount)
        parcel.writeParcelable(postVO, flags)
    }

    override fun describeContents(): Int {
        // 0 means the contents hold no file descriptors.
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the required static field.
     */
    companion object CREATOR : Parcelable.Creator<UserOfficeBean> {
        override fun createFromParcel(parcel: Parcel): UserOfficeBean {
            return UserOfficeBean(parcel)
        }

        override fun newArray(size: Int): Array<UserOfficeBean?> {
            return arrayOfNulls(size)
        }
    }
}
