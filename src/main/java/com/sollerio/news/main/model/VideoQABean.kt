/*
 * A question entry for a video session whose only mutable field is the isSel selection flag.
 */
package com.sollerio.news.main.model

data class VideoQABean(
    val id: Long,
    val liveId: String,
    val sort: Int,
    val times: String,
    val title: String,
    @get:JvmName("getSelValue") @set:JvmName("setSelValue")
    var isSel: Boolean = false
) {
    fun isSel() = isSel
    fun setSel(sel: Boolean) { isSel = sel }
}
