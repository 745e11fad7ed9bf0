/*
 * Holds one category entry whose isSel flag can be toggled in place.
 */
package com.sollerio.news.mine.model

data class TrainCategoryBean(
    val categoryName: String,
    val id: String,
    val sort: String,
    var isSel:Boolean)
