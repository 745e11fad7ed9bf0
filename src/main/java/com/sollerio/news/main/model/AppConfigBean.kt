/*
 * Holds app-wide configuration as a nested ConfigVOSDTO of string settings, and implements
 * Parcelable so the bean can be passed between Android components.
 */
package com.sollerio.news.main.model

import android.os.Parcel
import android.os.Parcelable

class AppConfigBean() : Parcelable {

    /**
     * Null until assigned, so readers must handle a missing config block.
     */
    var configVOS: ConfigVOSDTO? = null

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Five read-only String settings, each starting as an empty string rather than null.
     */
    class ConfigVOSDTO {
        val share_url: String = ""
        val press_apply: String = ""
        val oss_url: String = ""
        val live_notice_hour: String = ""
        val article_share_url: String = ""
    }

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean {
            return AppConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<AppConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
