/*
 * Carries a push message's route target as one string and is Parcelable, so it can travel in an
 * Intent or Bundle.
 */
package com.sollerio.news.push.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 推送附加字段 Route：{"to": "articleInfo" | "conversationList" | "articlePushHistory"}
 */
class RouteBean() : Parcelable {
    var to: String? = ""

    /**
     * Reads fields in the same order that writeToParcel writes them. readString can return null,
     * so to can be null after unparceling even though it starts as an empty string.
     */
    constructor(parcel: Parcel) : this() {
        to = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds a Parcelable through a static field named CREATOR; naming the companion
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<RouteBean> {
        override fun createFromParcel(parcel: Parcel): RouteBean {
            return RouteBean(parcel)
        }

        override fun newArray(size: Int): Array<RouteBean?> {
            return arrayOfNulls(size)
        }
    }
}
