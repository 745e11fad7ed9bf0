/*
 * One picked-image entry, where isAdd marks the add-placeholder cell.
 */
package com.sollerio.news.setting.model

data class ImageInfoBean(
        var img:String,
        var imgRes:Int,
        var isAdd:Boolean)
