package com.sollerio.news.publish.model

import android.os.Parcel
import android.os.Parcelable

class ArticleCategoryBean : ArticleInfoBean {

    var articleMedias: MutableList<ArticleMediaBean>? = null


    /**
     * Calls the parceling constructor, so inherited fields are restored after unparceling.
     * Reads must mirror writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        articleMedias = parcel.createTypedArrayList(ArticleMediaBean.CREATOR)
    }

    // inherited fields first, then the media list
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(articleMedias)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shadows the parent's CREATOR, so this type is rebuilt as ArticleCategoryBean.
     */
    companion object CREATOR : Parcelable.Creator<ArticleCategoryBean> {
        override fun createFromParcel(parcel: Parcel): ArticleCategoryBean {
            return ArticleCategoryBean(parcel)
        }

        override fun newArray(size: Int): Array<ArticleCategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
