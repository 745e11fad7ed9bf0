/*
 * Exposes @JavascriptInterface methods to page scripts and forwards each to the optional
 * IWebViewJs. A null receiver turns the calls into no-ops.
 */
package com.sollerio.basemodule.common.webview

import android.webkit.JavascriptInterface

open class WebviewInterface(val webviewJs: IWebViewJs?) {

    @JavascriptInterface
    fun openAlbum(position: Int, imgList: Array<String>?) {
        webviewJs?.openAlbum(position, imgList)
    }

    @JavascriptInterface
    fun openImgAlbum(position: Int) {
        webviewJs?.openImgAlbum(position)
    }


}
