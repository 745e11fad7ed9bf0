/*
 * Describes one report entry, with province, city and county ids and names, a conference count and
 * two times, a title and an input flag. It is Parcelable so that lists of it can travel inside
 * InfoReportBean. The parcel order differs from the declaration order: title and the input flag
 * come after the three numeric fields. The constructor and writeToParcel must keep that same
 * order.
 */
package com.sollerio.news.notice.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 信息上报人员实体
 * @property cityId String?
 * @property cityName String?
 * @property provinceId String?
 * @property provinceName String?
 * @property countyId String?
 * @property countyName String?
 * @property conferenceCount Int
 * @property conferenceDate Long
 * @property conferenceDateTime Long
 */
class InfoReportPeople() : Parcelable {

    var isInput = false
    // 调用方以 input 读写
    var input: Boolean
        get() = isInput
        /**
         * Both isInput and input would otherwise compile to a JVM setter named setInput, so this
         * setter is renamed. Kotlin callers just assign input, which writes through to isInput.
         */
        @JvmName("setInputValue") set(value) { isInput = value }
    var cityId: String? = ""
    var cityName: String? = ""
    var provinceId: String? = ""
    var provinceName: String? = ""
    var countyId: String? = ""
    var countyName: String? = ""
    var conferenceCount = 0
    var conferenceDate: Long = 0
    var conferenceDateTime: Long = 0

    var title: String? = ""

    constructor(parcel: Parcel) : this() {
        cityId = parcel.readString()
        cityName = parcel.readString()
        provinceId = parcel.readString()
        provinceName = parcel.readString()
        countyId = parcel.readString()
        countyName = parcel.readString()
        conferenceCount = parcel.readInt()
        conferenceDate = parcel.readLong()
        conferenceDateTime = parcel.readLong()
        title = parcel.readString()
        // Read last because writeToParcel writes the flag last, as one byte where a nonzero value
        // means true.
        isInput = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(provinceId)
        parcel.writeString(provinceName)
        parcel.writeString(countyId)
        parcel.writeString(countyName)
        parcel.writeInt(conferenceCount)
        parcel.writeLong(conferenceDate)
        parcel.writeLong(conferenceDateTime)
        parcel.writeString(title)
        parcel.writeByte(if (isInput) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoReportPeople> {
        override fun createFromParcel(parcel: Parcel): InfoReportPeople {
            return InfoReportPeople(parcel)
        }

        override fun newArray(size: Int): Array<InfoReportPeople?> {
            return arrayOfNulls(size)
        }
    }
}
