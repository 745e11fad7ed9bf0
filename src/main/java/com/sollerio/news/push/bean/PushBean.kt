package com.sollerio.news.push.bean

import android.os.Parcel
import android.os.Parcelable

class PushBean() : Parcelable {
    var route: RouteBean? = null
    var newsId: String? = ""
    var newsType: String? = ""
    var newsTypeId: String? = ""

    constructor(parcel: Parcel) : this() {
        route = parcel.readParcelable(RouteBean::class.java.classLoader)
        newsId = parcel.readString()
        newsType = parcel.readString()
        newsTypeId = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(route, flags)
        parcel.writeString(newsId)
        parcel.writeString(newsType)
        parcel.writeString(newsTypeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushBean> {
        override fun createFromParcel(parcel: Parcel): PushBean {
            return PushBean(parcel)
        }

        override fun newArray(size: Int): Array<PushBean?> {
            return arrayOfNulls(size)
        }
    }


}
