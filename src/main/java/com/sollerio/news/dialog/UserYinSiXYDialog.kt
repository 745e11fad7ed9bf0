/*
 * Shows two agreement pages in one WebView under two tabs. Tapping a tab shows its underline,
 * hides the other, swaps the two title colours between 333333 and 999999, and loads that tab's
 * page. WebView settings are applied before the first load, which opens the same service page as
 * the userXY tab. Tapping tvKnow stores agreement through ShareprefManager, then runs BaseApp
 * initialisation, then dismisses the dialog. Outside taps do not close it.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.BaseApp
import com.sollerio.news.R

class UserYinSiXYDialog(context: Context) : Dialog(context, R.style.AlertDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_yinsi_xy)

        findViewById<FrameLayout>(R.id.userXY).setOnClickListener {
            findViewById<View>(R.id.userLine).visibility = View.VISIBLE
            findViewById<View>(R.id.yinsiLine).visibility = View.GONE

            findViewById<CnoTextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            findViewById<CnoTextView>(R.id.tvYinSi).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            findViewById<WebView>(R.id.webiew).loadUrl("https://mobile.portal.example/service-protocol.html")


        }

        findViewById<FrameLayout>(R.id.yinSi).setOnClickListener {
            findViewById<View>(R.id.userLine).visibility = View.GONE
            findViewById<View>(R.id.yinsiLine).visibility = View.VISIBLE
            findViewById<CnoTextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            findViewById<CnoTextView>(R.id.tvYinSi).setTextColor(ContextCompat.getColor(context, R.color.color_333333))

            findViewById<WebView>(R.id.webiew).loadUrl("https://mobile.portal.example/priva-protocol.html")
        }

        // These settings are applied before the first loadUrl below, so the first page already
        // renders with JavaScript, DOM storage and single-column layout.
        val webSettings: WebSettings = findViewById<WebView>(R.id.webiew).settings

        webSettings.blockNetworkImage = false //解决图片不显示
        webSettings.loadWithOverviewMode = true //全屏自适应
        webSettings.useWideViewPort = true //全屏自适应
        webSettings.setJavaScriptEnabled(true) // 设置 WebView 能够执行 JavaScript 脚本
        //设置布局 LayoutAlgorithm.SINGLE_COLUMN 让文字自动换行
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.supportMultipleWindows()
        webSettings.setNeedInitialFocus(true)
        //自动打开窗口，注意要和setSupportMultipleWindows()配合使用
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // 开启 DOM storage API 功能;
        webSettings.domStorageEnabled = true

        findViewById<WebView>(R.id.webiew).loadUrl("https://mobile.portal.example/service-protocol.html")
        // The agreement is saved before BaseApp init runs, so anything init reads from
        // ShareprefManager already sees agreement as true.
        findViewById<CnoTextView>(R.id.tvKnow).setOnClickListener { ShareprefManager.setAgree(context, true); BaseApp.getInstance().init(); this.dismiss() }
        setCanceledOnTouchOutside(false)
    }
}
