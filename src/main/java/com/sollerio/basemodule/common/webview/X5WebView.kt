/*
 * WebView subclass that enables JavaScript and opens links that ask for a new window in a fresh
 * X5WebviewActivity. After each load its client rewrites target=_blank anchors to a newtab: URL,
 * which shouldOverrideUrlLoading strips and reopens with a tabLinks marker. Marked pages get a
 * font-face rule whose injection/ URL shouldInterceptRequest serves from assets. Height is either
 * measured from the given specs or left to grow with the content.
 */
package com.sollerio.basemodule.common.webview

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import java.io.IOException

/**
 * <pre>
 *     desc   : webview 集成
 * </pre>
 */
class X5WebView : WebView {

    /**
     * Property initialisers, client and chromeClient among them, run after super(context) and
     * before this body, so initView finds them set.
     */
    constructor(context: Context) : super(context) {
        initView()
        //进行webview的配置
        initWebViewSettings()
    }

    var isOnMeasure = false

    /**
     * Runs the first constructor fully before assigning isOnMeasure. When true, onMeasure passes
     * the parent's specs through unchanged.
     */
    constructor(context: Context, isOnMeasure: Boolean) : this(context) {
        this.isOnMeasure = isOnMeasure
    }

    private fun initView() {


        webViewClient = client
        setWebChromeClient(chromeClient)

        this.isHorizontalScrollBarEnabled = false//水平不显示小方块
        this.isVerticalScrollBarEnabled = false //垂直不显示小方块
    }

    private fun initWebViewSettings() {
        this.settings.apply {
            blockNetworkImage = false
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            supportMultipleWindows()
            setNeedInitialFocus(true)
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            domStorageEnabled = true //开启DOM storage API 功能
            allowUniversalAccessFromFileURLs = false
            pluginState = WebSettings.PluginState.ON
            cacheMode = WebSettings.LOAD_NO_CACHE //不用缓存，只从网络获取数据.
            if (Build.VERSION.SDK_INT >= 21) {
                // 5.0(API Level 21)之前的版本默认允许从https页面加载http资源，但此行为5.0之后不再支持。
                // 5.0及之后的版本要允许从https页面加载http资源，需要额外设置此属性
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            //设置WebView 的user-agent
            userAgentString = "$userAgentString os-android"
        }
    }

    private val client = object : android.webkit.WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Prefixes every _blank anchor's href with newtab: and retargets it to _self, so a tap
            // reaches shouldOverrideUrlLoading in this view instead of opening a new window.
            view?.loadUrl("javascript: " + "var allLinks = document.getElementsByTagName('a'); if (allLinks) {" + "var i;for (i=0; i<allLinks.length; i++) {" + "var link = allLinks[i];" + "var target = link.getAttribute('target'); if (target && target == '_blank') {" + "link.href = 'newtab:'+link.href;" + "link.setAttribute('target','_self');" + "}" + "}" + "}");
            //设置字体
            if (url?.contains("tabLinks") == true) {
                // The relative injection/fonts/ source resolves against the page URL, and
                // shouldInterceptRequest answers that request from assets. Only pages reached
                // through the newtab path carry tabLinks in their URL.
                view?.loadUrl(
                    ("javascript:!function(){"
                            + "s=document.createElement('style');"
                            + "s.innerHTML=\"@font-face{font-family:STSongti;src:url('injection/fonts/STSongti-SC-Regular-07.ttf');}\";"
                            // 添加可模板化的该行代码中src就可以灵活设置字体
                            + "document.getElementsByTagName('head')[0].appendChild(s);"
                            + "document.getElementsByTagName('body')[0].style.fontFamily = \"STSongti\";" + "}()")
                );
            }

            webCallback?.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url?.contains("newtab") == true) {//如果超链接中含有newtab的url，就在新页面中打开
                // Drops the newtab: prefix and appends the marker, e.g. newtab:x/p?id=1 becomes
                // x/p?id=1&tabLinks and newtab:x/p becomes x/p?tabLinks.
                val url = url.replace("newtab:", "").let { if (it.contains("?")) "$it&tabLinks" else "$it?tabLinks" };// 在末尾添加参数以区分源页面跳转
                // Needs an AppCompatActivity context, or the cast throws. Returning true keeps
                // this view from loading the URL itself.
                X5WebviewActivity.startActivity(context as AppCompatActivity,url)
                return true
            } else {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }


        override fun shouldInterceptRequest(
            view: WebView?,
            url: String?
        ): WebResourceResponse? {
            var webResourceResponse = super.shouldInterceptRequest(view, url)
            if (url?.contains("injection/") == true) {
                val fontPath = "injection/"
                val index: Int = url.indexOf(fontPath)
                // Takes everything after the first injection/, e.g. .../injection/fonts/a.ttf
                // gives fonts/a.ttf, which is opened relative to the assets root.
                val fileName: String = url.substring(index + fontPath.length, url!!.length)
                try {
                    // Every match is served as a TrueType font. If the asset can't be opened, the
                    // response from super is kept.
                    webResourceResponse = WebResourceResponse("application/x-font-ttf", "UTF-8", context.getAssets().open(fileName));
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return webResourceResponse

        }
    }

    private val chromeClient = object : WebChromeClient() {
        /**
         * 防止加载视频流默认图会有
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }


    /**
     * Renames the generated setter so its JVM signature doesn't clash with the explicit
     * setWebCallback below.
     */
    @set:JvmName("webCallbackSet")
    var webCallback: IWebviewCallbacl? = null
    fun setWebCallback(callback: IWebviewCallbacl?) { webCallback = callback }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // By default height is measured AT_MOST Integer.MAX_VALUE shr 2 (536870911), which fits
        // the spec's size bits, so the view reports its full content height.
        if (isOnMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 高度按最大值 AT_MOST 测量，使内容完整展开
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
            );
        }
    }

}
