/*
 * Holds an authentication status code and an effective time, both zero by default, and passes them
 * between Android components as a Parcelable.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 认证状态
 */
data class AuthStatusBean(
    val authStatus:Int=0,
    var effectiveTime:Long=0
):Parcelable{
    /**
     * Reads the Int before the Long because writeToParcel writes them in that order, and the
     * parcel keeps no field names.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(authStatus)
        parcel.writeLong(effectiveTime)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthStatusBean> {
        override fun createFromParcel(parcel: Parcel): AuthStatusBean {
            return AuthStatusBean(parcel)
        }

        override fun newArray(size: Int): Array<AuthStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
