/*
 * Carries seven values for a renewal request as a Parcelable: address, email, phone, post id, and
 * press card id, number and picture. Each starts as an empty string.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

class RenewalParams():Parcelable {
   var address: String? = ""
   var email: String? = ""
   var phone: String? = ""
   var postId: String? = ""
   var pressCardId:String? = ""
   var pressCardNumber: String? = ""
   var pressCardPic: String? = ""

    /**
     * The field order here must mirror writeToParcel one for one, since the parcel stores values
     * by position, not by name.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        email = parcel.readString()
        phone = parcel.readString()
        postId = parcel.readString()
        pressCardId = parcel.readString()
        pressCardNumber = parcel.readString()
        pressCardPic = parcel.readString()
    }

    /**
     * A null string is written as null and comes back as null from readString in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(postId)
        parcel.writeString(pressCardId)
        parcel.writeString(pressCardNumber)
        parcel.writeString(pressCardPic)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RenewalParams> {
        override fun createFromParcel(parcel: Parcel): RenewalParams {
            return RenewalParams(parcel)
        }

        override fun newArray(size: Int): Array<RenewalParams?> {
            return arrayOfNulls(size)
        }
    }
}
