/*
 * Carries a user's office and post as read-only properties that both start null. Instances are
 * rebuilt through the CREATOR companion, which ReportAuthBean's createTypedArrayList calls once
 * for each list entry.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

import com.sollerio.news.notice.model.OfficeBean

class UserOfficeInfoVOBean() : Parcelable {

    val officeInfoVO: OfficeBean? = null
    val postVO: PostBean? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserOfficeInfoVOBean> {
        override fun createFromParcel(parcel: Parcel): UserOfficeInfoVOBean {
            return UserOfficeInfoVOBean(parcel)
        }

        override fun newArray(size: Int): Array<UserOfficeInfoVOBean?> {
            return arrayOfNulls(size)
        }
    }

}
