/*
 * Gathers 22 values (address, identity card, office, post and press card fields, user id and name)
 * and passes them between Android components as a Parcelable. Every string field starts as an
 * empty string and userId starts as 0. The Parcel constructor and writeToParcel handle all 22
 * values in the same sequence, so each write at position n is matched by the read at position n.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

class PressAuthUploadParams():Parcelable {
    var address: String? = ""
    var applicationPic: String? = ""
    var birthday: String? = ""
    var cardId: String? = ""
    var cardName: String? = ""
    var cardNumber: String? = ""
    var email: String? = ""
    var enName: String? = ""
    var nation: String? = ""
    var nationality: String? = ""
    var officeId: String? = ""
    var officeName: String? = ""
    var phone: String? = ""
    var photo: String? = ""
    var postId: String? = ""
    var postName: String? = ""
    var pressCardId:String? = ""
    var pressCardName: String? = ""
    var pressCardNumber: String? = ""
    var pressCardPic: String? = ""
    var userId = 0L
    var userName: String? = ""

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values are
     * positional, so adding or moving a field means changing both methods together.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        applicationPic = parcel.readString()
        birthday = parcel.readString()
        cardId = parcel.readString()
        cardName = parcel.readString()
        cardNumber = parcel.readString()
        email = parcel.readString()
        enName = parcel.readString()
        nation = parcel.readString()
        nationality = parcel.readString()
        officeId = parcel.readString()
        officeName = parcel.readString()
        phone = parcel.readString()
        photo = parcel.readString()
        postId = parcel.readString()
        postName = parcel.readString()
        pressCardId = parcel.readString()
        pressCardName = parcel.readString()
        pressCardNumber = parcel.readString()
        pressCardPic = parcel.readString()
        // userId is the only Long and sits 21st in the stream, between pressCardPic and userName,
        // so readLong must be called at this exact point.
        userId = parcel.readLong()
        userName = parcel.readString()
    }

    /**
     * writeString accepts null and readString returns it, so nullable fields come back as null
     * rather than failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(applicationPic)
        parcel.writeString(birthday)
        parcel.writeString(cardId)
        parcel.writeString(cardName)
        parcel.writeString(cardNumber)
        parcel.writeString(email)
        parcel.writeString(enName)
        parcel.writeString(nation)
        parcel.writeString(nationality)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(phone)
        parcel.writeString(photo)
        parcel.writeString(postId)
        parcel.writeString(postName)
        parcel.writeString(pressCardId)
        parcel.writeString(pressCardName)
        parcel.writeString(pressCardNumber)
        parcel.writeString(pressCardPic)
        parcel.writeLong(userId)
        parcel.writeString(userName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PressAuthUploadParams> {
        override fun createFromParcel(parcel: Parcel): PressAuthUploadParams {
            return PressAuthUploadParams(parcel)
        }

        override fun newArray(size: Int): Array<PressAuthUploadParams?> {
            return arrayOfNulls(size)
        }
    }
}
