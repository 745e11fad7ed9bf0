/*
 * Receiver for page-triggered album opening and content title callbacks.
 */
package com.sollerio.basemodule.common.webview

interface IWebViewJs {

    fun openImgAlbum(position: Int)

    fun openAlbum(position: Int, imgList: Array<out String>?)

    fun onContentTitle(title: String)

}
