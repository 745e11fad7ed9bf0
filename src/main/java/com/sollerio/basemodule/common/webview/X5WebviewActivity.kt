/*
 * Hosts a web page inside a full-screen X5WebView and adds a native title bar, back handling and
 * an image preview that page scripts can open. onCreate builds the view, wires the JavaScript
 * bridge and callbacks to this activity, shapes the title bar from Intent extras and then loads
 * the URL through loadUrl. The companion starters are the usual way in: they fill the same extra
 * keys that onCreate reads. Back presses walk the web history before leaving, and onDestroy tears
 * the WebView down and drops the reference.
 */
package com.sollerio.basemodule.common.webview

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sollerio.basemodule.R
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewBuilder

/**
 * 类描述： 使用X5内核WebView的
 */
open class X5WebviewActivity : AppCompatActivity(), IWebviewCallbacl, IWebViewJs {


    /**
     * Built in code rather than from the layout, and set back to null in onDestroy, so any use
     * after that finds null.
     */
    var webview: X5WebView? = null
    var ivCollectView: ImageView? = null
    var ivShareView: ImageView? = null
    var ibtnBack: ImageButton? = null
    var titleView: View? = null
    var tvTitle: TextView?= null
    var addButtonLayout: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true)
         ibtnBack = findViewById<ImageButton>(R.id.ibtnBack)
         tvTitle = findViewById<TextView>(R.id.tvTitle)
         addButtonLayout = findViewById<LinearLayout>(R.id.addButtonLayout)
        // Uses goBack so the button steps back through web history before closing the screen.
        ibtnBack!!.setOnClickListener {
            goBack()
        }
        ivCollectView = findViewById(R.id.ivCollect)
        ivShareView = findViewById(R.id.ivShare)
        val contentView = findViewById<FrameLayout>(R.id.contentView)
        webview = X5WebView(this)
        // Exposes a WebviewInterface bound to this activity to page scripts under the name "app".
        // It is registered before the first load, so the first page can already see it.
        webview?.addJavascriptInterface(WebviewInterface(this), "app")
        webview?.setWebCallback(this)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentView.addView(webview,params)
        //处理头部信息
        var isShowCollect = intent.getBooleanExtra(KEY_SHOW_COLLECT, false)
        // Read by a literal key with no companion constant, and no starter below sets it, so only
        // callers that build their own Intent reach the share branch.
        var isShowShare = intent.getBooleanExtra("isShowShare", false)
        titleView = findViewById<View>(R.id.titleBarView)
        val title = intent.getStringExtra(KEY_TITLE)
        // A null or empty title leaves whatever text the layout gives tvTitle.
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text  = title
        }
        // Collect takes precedence: if both flags are true, the share icon stays hidden. All three
        // branches paint the bar and status bar white and use back_light, so only the icon
        // visibility and the title differ.
        if (isShowCollect) {
            ivCollectView!!.visibility = View.VISIBLE
            ivShareView!!.visibility = View.GONE
            titleView!!.setBackgroundColor(Color.WHITE)
            StatusBarUtil.setStatusBarColor(this, Color.WHITE)
            ibtnBack!!.setImageResource(R.mipmap.back_light)
        } else if (isShowShare) {
            // The share layout clears the title even when KEY_TITLE was passed.
            tvTitle?.text = ""
            ivCollectView!!.visibility = View.VISIBLE
            ivShareView!!.visibility = View.VISIBLE
            titleView!!.setBackgroundColor(Color.WHITE)
            StatusBarUtil.setStatusBarColor(this, Color.WHITE)
            ibtnBack!!.setImageResource(R.mipmap.back_light)
        } else {
            ivCollectView!!.visibility = View.GONE
            ivShareView!!.visibility = View.GONE
            titleView!!.setBackgroundColor(Color.WHITE)
            StatusBarUtil.setStatusBarColor(this, Color.WHITE)
            ibtnBack!!.setImageResource(R.mipmap.back_light)
        }
        loadUrl(intent.getStringExtra(KEY_URL))


    }

    fun loadUrl(url: String?) {
        // Both headers go with every load made through this method. A null URL loads nothing and
        // leaves the view blank.
        var additionalHttpHeaders: MutableMap<String,String> =  mutableMapOf()
        additionalHttpHeaders["x-gversion"]= "1.0";
        additionalHttpHeaders["x-device-os"] = "android"
        url?.let {
            webview?.loadUrl(it, additionalHttpHeaders)
        }
    }


    fun goBack() {
        // Pops one history entry at a time and only leaves the activity when there is no history
        // left.
        if (webview!!.canGoBack()) {
            webview!!.goBack()
        } else {
            onBackPressed()
        }
    }

    override fun onDestroy() {

        // Stops loading and detaches children and the chrome client before destroy(). Any
        // Throwable is printed, and super.onDestroy() sits in finally so the lifecycle still
        // completes.
        try {
            if (null!=webview){
                webview?.stopLoading()
                webview?.removeAllViewsInLayout()
                webview?.removeAllViews()
                webview?.setWebChromeClient(null);
                webview?.destroy()
                webview=null
            }


        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }



    }

    /**
     * Left empty, so titles reported by the page never replace the one set in onCreate.
     */
    override fun onContentTitle(title: String) {

    }



    override fun openAlbum(index: Int, album: Array<out String>?) {


        // Wraps each URL in a PreImageThumbViewInfo in order, so the position of an image in album
        // is its preview index. A null album throws at the !!.
        var list: MutableList<PreImageThumbViewInfo> = mutableListOf<PreImageThumbViewInfo>()
        album!!.forEachIndexed { index, element ->
            var info = PreImageThumbViewInfo()
            info.url = element
            list.add(info)
        }
        // The lambda parameter named index only shadows inside forEachIndexed, so setCurrentIndex
        // gets the caller's index. The preview is posted with runOnUiThread so it starts on the
        // main thread whatever thread calls openAlbum.
        runOnUiThread {
            //展示第N张
            GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(index)
                .setSingleFling(false)
                .setDrag(false)
                .isDisableDrag(false)
                .setIsScale(true)
                .setShowDownload(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()
        }

    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_SHOW_COLLECT = "isShowCollect"

        /**
         * Opens the page with no title extra and no flags, which gives the layout's own title and
         * hides both icons.
         */
        @JvmStatic
        fun startActivity(activity: AppCompatActivity, url: String) {
            val intent = Intent(activity, X5WebviewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivityShowTitle(activity: AppCompatActivity, url: String, title: String) {
            val intent = Intent(activity, X5WebviewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            activity.startActivity(intent)
        }

        /**
         * isShowCollect = true shows only the collect icon, and false gives the same screen as the
         * URL-only starter.
         */
        @JvmStatic
        fun startActivity(activity: AppCompatActivity, url: String, isShowCollect: Boolean) {
            val intent = Intent(activity, X5WebviewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_SHOW_COLLECT, isShowCollect)
            activity.startActivity(intent)
        }
    }

    /**
     * Empty, like openImgAlbum below, so these callbacks have no effect on this screen.
     */
    override fun onPageFinished(p0: WebView?, p1: String?) {
    }

    override fun openImgAlbum(index: Int) {
    }

}
