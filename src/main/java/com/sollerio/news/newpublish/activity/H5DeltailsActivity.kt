/*
 * Shows a web page for an item whose id arrives in the launching intent. initView configures the
 * WebView, shows a loading indicator and asks the NewSVm view model for details. The observer
 * either toasts an error string or stores the returned H5DetailsModel and loads its link. The
 * stored model later fills the share data built in Click.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.H5DetailsModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.publish.model.ShareBean
import com.hyphenate.easeim.common.utils.ToastUtils

class H5DeltailsActivity : BaseDetailsActivity() {
    private var h5DetailsModel: H5DetailsModel? = null
    var mID=""

    companion object {
        var DATA = "DATA"

        /**
         * The only launcher shown that puts the id under DATA, which initView requires.
         */
        fun startActivity(activity: AppCompatActivity, data: String) {
            var intent = Intent(activity, H5DeltailsActivity::class.java)
            intent.putExtra(DATA, data)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        // The `!!` throws if the activity was started without the DATA extra.
        mID = intent.getStringExtra(H5DeltailsActivity.DATA)!!
        var settings = findViewById<WebView>(R.id.webiew).getSettings()
        settings.setBlockNetworkImage(false) //解决图片不显示
        settings.setLoadWithOverviewMode(true)
        settings.setUseWideViewPort(true)
        settings.setJavaScriptEnabled(true)  //支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.supportMultipleWindows()
        settings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        settings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        settings.setAllowUniversalAccessFromFileURLs(false); //是否允许通过file url加载的Javascript可以访问其他的源,包括其他的文件和http(s),
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用网络缓存
        settings.setPluginState(WebSettings.PluginState.ON);
        findViewById<WebView>(R.id.webiew).setWebViewClient(client)
        showLoading("加载中...")
        getDetailsActivity()

    }
    fun  getDetailsActivity() {
        // Fetching by the fixed key "NewSVm" gives back the same view model instance for this
        // activity's store. The observer is bound to this activity's lifecycle.
        ViewModelProvider(this).get("NewSVm",
            NewSVm::class.java).getH5Details(mID).observe(this, {
            cancelLoading()
            // The result is either a String, shown as an error message, or a model. Any other type
            // would throw ClassCastException at the cast below.
            if (it is String) {
                ToastUtils.showToast(it);
            } else {
                h5DetailsModel = it as H5DetailsModel
                findViewById<WebView>(R.id.webiew).loadUrl(h5DetailsModel!!.link);
            }

        })
    }



    /**
     * Only logs. Returning the superclass result lets the WebView load navigated URLs itself.
     */
    private val client: WebViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.e("InternetActivity", "onPageFinished url : $url")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.e("InternetActivity", "url : $url")
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    fun getH5DetailsModel() = h5DetailsModel
    fun setH5DetailsModel(detailsModel: H5DetailsModel?) {
        this.h5DetailsModel = detailsModel
    }
    /**
     * Matches the tapped view against each icon by identity. Tapping the star does nothing here.
     */
    fun Click(view: View) {
        if (view == findViewById<ImageView>(R.id.serch)) {
            starSearch()
        } else if (view == findViewById<ImageView>(R.id.menu)) {
            // A menu tap before the details have loaded is ignored, because there is nothing to
            // share yet.
            if (h5DetailsModel == null) return
            shareBean = ShareBean()
            shareBean!!.title = (h5DetailsModel!!.name)
            shareBean!!.url = (h5DetailsModel!!.link)
            shareBean!!.describe = ("指尖上的新闻发布厅")
            shareBean!!.logo = (h5DetailsModel!!.shareLogo)
            showShardDialog(null, mWebview)
        } else if (view == findViewById<ImageView>(R.id.star)) {
        }
    }

    /**
     * ivCollectView must be non-null when this runs, or `!!` throws.
     */
    override fun starState() {
        findViewById<ImageView>(R.id.star).setSelected(ivCollectView!!)
    }

    override fun getLayoutId() = R.layout.activity_h5_details
    override fun isH5Details() = true

}
