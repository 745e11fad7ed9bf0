/*
 * Mutable data holder for one photo entry, where only uploadUrl has a default: an empty string.
 */
package com.sollerio.news.newpublish.activity.reporter.model

data class IDPhotoBean(
    var type:Int,
    var file:String?,
    val addIcon:Int,
    var title:String,
    var title1:String,
    var tips:String,
    var downlaodUrl:String?,
    var status:Int,
    var isEnable:Boolean,
    var uploadUrl:String?=""
)
