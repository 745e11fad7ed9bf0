/*
 * Holds one contact entry and parcels it between components: the Parcel constructor reads the nine
 * strings and one flag in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances and arrays for the framework. Explicit getXxx functions sit beside the properties, so
 * the generated property getters are renamed with JvmName to avoid a JVM signature clash with
 * those functions.
 */
package com.sollerio.news.login.model

import android.os.Parcel
import android.os.Parcelable

class IMUserBean() : Parcelable {
    @get:JvmName("depNameValue")
    var depName: String = ""
    @get:JvmName("officeIdValue")
    var officeId: String = ""
    @get:JvmName("officeNameValue")
    var officeName: String = ""
    @get:JvmName("pictureValue")
    var picture: String = ""
    @get:JvmName("postNameValue")
    var postName: String = ""
    @get:JvmName("userIdValue")
    var userId: String = ""
    @get:JvmName("usernameValue")
    var username: String = ""
    var letter: String = ""
    /**
     * Unlike IMSearchBean, imAccount starts as an empty string rather than null, though reading a
     * parcel can still restore it as null.
     */
    @get:JvmName("imAccountValue")
    var imAccount: String? = ""
    var isLetter: Boolean = false

    constructor(parcel: Parcel) : this() {
        depName = parcel.readString()!!
        officeId = parcel.readString()!!
        officeName = parcel.readString()!!
        picture = parcel.readString()!!
        postName = parcel.readString()!!
        userId = parcel.readString()!!
        username = parcel.readString()!!
        letter = parcel.readString()!!
        imAccount = parcel.readString()
        // The Boolean travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isLetter = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depName)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(picture)
        parcel.writeString(postName)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(letter)
        parcel.writeString(imAccount)
        parcel.writeByte(if (isLetter) 1 else 0)
    }

    fun getDepName() = depName
    fun getOfficeId() = officeId
    fun getOfficeName() = officeName
    fun getPicture() = picture
    fun getPostName() = postName
    fun getUserId() = userId
    fun getUsername() = username
    fun getImAccount() = imAccount

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IMUserBean> {
        override fun createFromParcel(parcel: Parcel): IMUserBean {
            return IMUserBean(parcel)
        }

        override fun newArray(size: Int): Array<IMUserBean?> {
            return arrayOfNulls(size)
        }
    }
}
