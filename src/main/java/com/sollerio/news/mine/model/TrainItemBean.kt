/*
 * Plain data row for one training theme in a listing.
 */
package com.sollerio.news.mine.model

data class TrainItemBean(
    val id: String,
    val imageCover: String,
    val publishDate: String,
    val sort: Long,
    val themeName: String
)
