/*
 * Parcelable article model with non-null defaults for most fields. Its parcel constructor reads
 * fields in exactly the order writeToParcel writes them. The class is open so that a subclass can
 * call both the constructor and writeToParcel and then add its own fields after the inherited
 * ones.
 */
package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

open  class ArticleInfoBean() : Parcelable {
    var id                     = ""
    var title                 = ""
    var description           = ""
    var authors               = ""
    var imageCover            = ""
    var officeName           : String? = ""
    var source               : String? = ""
    var publishDate          : String? = null
    var url                   = ""
    var type                  = 0
    var publishTime          : String? = null

    /**
     * Fields read with !! throw if the parcel holds null at that slot. publishDate is read between
     * imageCover and url, matching the write order rather than the declaration order.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()!!
        title = parcel.readString()!!
        description = parcel.readString()!!
        authors = parcel.readString()!!
        imageCover = parcel.readString()!!
        publishDate = parcel.readString()
        url = parcel.readString()!!
        type = parcel.readInt()
        officeName = parcel.readString()
        publishTime = parcel.readString()
        source = parcel.readString()
    }

    /**
     * This order is the parcel layout shared by the constructor and by subclasses that append
     * after super.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(authors)
        parcel.writeString(imageCover)
        parcel.writeString(publishDate)
        parcel.writeString(url)
        parcel.writeInt(type)
        parcel.writeString(officeName)
        parcel.writeString(publishTime)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Always builds the base class; a subclass needs its own CREATOR to be restored as itself.
     */
    companion object CREATOR : Parcelable.Creator<ArticleInfoBean> {
        override fun createFromParcel(parcel: Parcel): ArticleInfoBean {
            return ArticleInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticleInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
