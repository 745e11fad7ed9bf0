/*
 * Holds one recommended category, with its optional sub-category list, as a multi-item adapter
 * entry that can be passed through a Parcel. writeToParcel writes the seven fields in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.sollerio.news.newpublish.model

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sollerio.news.publish.model.ArticleCategoryBean

/**
 * 推荐分类
 */
class ArticleRecommendBean2() : MultiItemEntity, Parcelable {

    var categoryId : Long = 0
    var url : String = ""
    var categoryName : String = ""
    var imageUrl : String = ""
    var showModes : String = ""
    var categoryCode : String = ""
    var articleCategories: List<ArticleCategoryBean>? = null   // 二级分类

    companion object CREATOR : Parcelable.Creator<ArticleRecommendBean2> {
        override fun createFromParcel(source: Parcel): ArticleRecommendBean2 = ArticleRecommendBean2(source)
        override fun newArray(size: Int): Array<ArticleRecommendBean2?> = arrayOfNulls(size)
    }

    /**
     * Reads must stay in writeToParcel's order. Each string is asserted non-null, which holds for
     * parcels written by writeToParcel because those fields can never be null.
     */
    constructor(source: Parcel) : this() {
        categoryId = source.readLong()
        url = source.readString()!!
        categoryName = source.readString()!!
        imageUrl = source.readString()!!
        showModes = source.readString()!!
        categoryCode = source.readString()!!
        // writeTypedList(null) writes a null marker, so a null sub-category list comes back as
        // null and not as an empty list.
        articleCategories = source.createTypedArrayList(ArticleCategoryBean.CREATOR)
    }

    /**
     * Every instance reports item type 0, so an adapter sees a single view type for these entries.
     */
    override fun getItemType() = 0
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryId)
        dest.writeString(url)
        dest.writeString(categoryName)
        dest.writeString(imageUrl)
        dest.writeString(showModes)
        dest.writeString(categoryCode)
        dest.writeTypedList(articleCategories)
    }
}
