/*
 * Notified by X5WebView's client each time a page finishes loading.
 */
package com.sollerio.basemodule.common.webview

import android.webkit.WebView

interface IWebviewCallbacl {

    fun onPageFinished(webview: WebView?, url: String?)

}
