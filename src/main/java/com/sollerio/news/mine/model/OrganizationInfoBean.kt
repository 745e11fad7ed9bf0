/*
 * Holds organization, contact, review and state fields as a Parcelable. writeToParcel stores five
 * strings and two ints in a fixed order, and the CREATOR's Parcel constructor reads them back in
 * that same order.
 */
package com.sollerio.news.mine.model

import android.os.Parcel
import android.os.Parcelable

class OrganizationInfoBean() : Parcelable {
    var applyScanFile: String = ""
    var email: String = ""
    var id: Int = 0
    var organization: String = ""
    var phone: String = ""
    var review: String = ""
    var state: Int = 0

    /**
     * Any change to the field order here must be mirrored in writeToParcel. The !! can only fail
     * on a parcel not written by this class, since the string fields are never null.
     */
    constructor(parcel: Parcel) : this() {
        applyScanFile = parcel.readString()!!
        email = parcel.readString()!!
        id = parcel.readInt()
        organization = parcel.readString()!!
        phone = parcel.readString()!!
        review = parcel.readString()!!
        state = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyScanFile)
        parcel.writeString(email)
        parcel.writeInt(id)
        parcel.writeString(organization)
        parcel.writeString(phone)
        parcel.writeString(review)
        parcel.writeInt(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrganizationInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrganizationInfoBean {
            return OrganizationInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<OrganizationInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
