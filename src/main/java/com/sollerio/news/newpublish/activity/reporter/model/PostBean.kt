/*
 * Parcelable holder of a post id and name, both read-only and empty strings by default, rebuilt
 * through the Parcel constructor via CREATOR.
 */
package com.sollerio.news.newpublish.activity.reporter.model

import android.os.Parcel
import android.os.Parcelable

class PostBean() : Parcelable {
    val postId: String? = ""
    val postName: String? = ""

    constructor(parcel: Parcel) : this()

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<PostBean> {
        override fun createFromParcel(parcel: Parcel): PostBean {
            return PostBean(parcel)
        }

        override fun newArray(size: Int): Array<PostBean?> {
            return arrayOfNulls(size)
        }
    }

}
