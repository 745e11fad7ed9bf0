/*
 * Holds a reporter's certification profile (personal details, press-card data, image paths and
 * option lists) and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order that differs from the declaration order,
 * so any field added or moved must take the same slot in both. The three option lists go through
 * the private writeDict/readDict pair, and the office list goes through UserOfficeInfoVOBean's own
 * CREATOR.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 记者认证的一些资料
 */
class ReportAuthBean() : Parcelable {
    var address: String? = ""
    var applicationPic: String? = ""
    var authRemark: String? = ""
    var authTime: String? = ""
    var birthday: String? = ""
    var cardId = ""
    var nation: String? = ""
    var nationality: String? = ""
    var phone: String? = ""
    var photo: String? = ""
    var cardName: String? = ""
    var officeId: String? = ""
    var officeName: String? = ""
    var postName: String? = ""
    var pressCardId: String? = ""
    var pressCardName: String? = ""
    var pressCardNumber: String? = ""
    var pressCardPic: String? = ""
    var cardNumber: String? = ""
    var email: String? = ""
    var enName: String? = ""
    var sex: String? = ""
    var userName: String? = ""
    var remark: String? = ""
    var applicationPicOrigin: String? = ""
    var pressCardPicOrigin: String? = ""
    var photoOrigin: String? = ""
    var authStatus = 0
    var postId: Long = 0
    var userId: Long = 0
    var effectiveTime :Long =0;

    /**
     * Parceled with writeTypedList and rebuilt with createTypedArrayList, so a null list comes
     * back as null.
     */
    var userOfficeInfoVO: List<UserOfficeInfoVOBean?>? = null

    /**
     * Each of these three lists is parceled by writeDict and readDict, always in the order card
     * type, press type, then sex.
     */
    var cardTypeDict: List<DictionaryBean>? = null
    var pressTypeDict: List<DictionaryBean>? = null
    var sexDict: List<DictionaryBean>? = null



    class DictionaryBean {//附加字典

        var key: String? = ""
        var value: String? = ""
    }

    /**
     * Reads values in exactly the order and types writeToParcel writes them. For example,
     * authStatus is read fourth, as an Int, between authRemark and authTime. Any mismatch in order
     * or type shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        address = parcel.readString()
        applicationPic = parcel.readString()
        authRemark = parcel.readString()
        authStatus = parcel.readInt()
        authTime = parcel.readString()
        birthday = parcel.readString()
        cardName = parcel.readString()
        officeId=parcel.readString()
        officeName = parcel.readString()
        cardNumber = parcel.readString()
        email = parcel.readString()
        enName = parcel.readString()
        nation = parcel.readString()
        nationality = parcel.readString()
        phone = parcel.readString()
        photo = parcel.readString()
        postId =parcel.readLong()
        postName = parcel.readString()
        pressCardId = parcel.readString()
        pressCardName = parcel.readString()
        pressCardNumber = parcel.readString()
        pressCardPic = parcel.readString()
        sex = parcel.readString()
        userId =parcel.readLong()
        userName = parcel.readString()
        remark = parcel.readString()
        applicationPicOrigin = parcel.readString()
        pressCardPicOrigin = parcel.readString()
        photoOrigin = parcel.readString()
        // readString can yield null, so the elvis fallback keeps cardId a non-null empty string.
        cardId = parcel.readString() ?: ""
        cardTypeDict = readDict(parcel)
        pressTypeDict = readDict(parcel)
        sexDict = readDict(parcel)
        userOfficeInfoVO = parcel.createTypedArrayList(UserOfficeInfoVOBean)
        effectiveTime=parcel.readLong();
    }

    /**
     * Uses the same slot order the Parcel constructor reads; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(applicationPic)
        parcel.writeString(authRemark)
        parcel.writeInt(authStatus)
        parcel.writeString(authTime)
        parcel.writeString(birthday)
        parcel.writeString(cardName)
        parcel.writeString(officeId)
        parcel.writeString(officeName)
        parcel.writeString(cardNumber)
        parcel.writeString(email)
        parcel.writeString(enName)
        parcel.writeString(nation)
        parcel.writeString(nationality)
        parcel.writeString(phone)
        parcel.writeString(photo)
        parcel.writeLong(postId)
        parcel.writeString(postName)
        parcel.writeString(pressCardId)
        parcel.writeString(pressCardName)
        parcel.writeString(pressCardNumber)
        parcel.writeString(pressCardPic)
        parcel.writeString(sex)
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeString(remark)
        parcel.writeString(applicationPicOrigin)
        parcel.writeString(pressCardPicOrigin)
        parcel.writeString(photoOrigin)
        parcel.writeString(cardId)
        writeDict(parcel, cardTypeDict)
        writeDict(parcel, pressTypeDict)
        writeDict(parcel, sexDict)
        parcel.writeTypedList(userOfficeInfoVO)
        parcel.writeLong(effectiveTime)
    }

    /**
     * Writes a length prefix, then key and value for each entry. A null list is marked with -1 so
     * readDict can tell null apart from empty. For example, two entries take five slots (2, key1,
     * value1, key2, value2), while an empty list writes just 0.
     */
    private fun writeDict(parcel: Parcel, list: List<DictionaryBean>?) {
        if (list == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(list.size)
        for (item in list) {
            parcel.writeString(item.key)
            parcel.writeString(item.value)
        }
    }

    private fun readDict(parcel: Parcel): List<DictionaryBean>? {
        val size = parcel.readInt()
        // Any negative length, such as writeDict's -1 marker, means the list was null.
        if (size < 0) return null
        // Builds size entries, each reading key then value to match writeDict.
        return List(size) {
            DictionaryBean().apply {
                key = parcel.readString()
                value = parcel.readString()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ReportAuthBean> {
        override fun createFromParcel(parcel: Parcel): ReportAuthBean {
            return ReportAuthBean(parcel)
        }

        override fun newArray(size: Int): Array<ReportAuthBean?> {
            return arrayOfNulls(size)
        }
    }

}
