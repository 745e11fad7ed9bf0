/*
 * Abstract base for article detail screens: it hosts an X5WebView that renders the article HTML,
 * keeps the attachment lists, share data and collected flag, and sends menu actions to NewsVm or
 * NewSVm. A subclass calls initWebView and then loadUrl, which formats the HTML with the saved
 * text size and collects the image URLs that openImgAlbum previews. initMenu sorts the article
 * media into four lists before showMenu runs. Each network action checks login where it needs to,
 * shows a loading state and observes LiveData. It then calls an open hook that subclasses
 * override, such as starState, showFollow or showLike.
 */
package com.sollerio.news.newpublish.activity

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo
import com.sollerio.basemodule.common.webview.IWebViewJs
import com.sollerio.basemodule.common.webview.IWebviewCallbacl
import com.sollerio.basemodule.common.webview.WebviewInterface
import com.sollerio.basemodule.common.webview.X5WebView
import com.sollerio.basemodule.utils.HtmlFromUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewBuilder
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.dialog.ShareDialog
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.main.activity.SearchActivity
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import com.sollerio.news.newpublish.model.FollowMsg
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.model.AnnexBean
import com.sollerio.news.publish.model.ShareBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 文章详情基类
 */
abstract class BaseDetailsActivity : CnoBaseActivity(), IWebviewCallbacl, IWebViewJs {

    /**
     * Supplies the id, type id and type used to fetch share data when shareBean is still null, so
     * it must be set before showShardDialog runs in that case.
     */
    var mIntentData: RecommendModel.ItemsDTO? = null
    var mData: ArticleDetailsModel? = null
    var shareBean: ShareBean? = null
    var mWebview: X5WebView? = null

    /**
     * The collected state: getArticleCollected toggles it, isArticleCollected sets it from the
     * server, and ShareDialog receives it.
     */
    var ivCollectView: Boolean = false

    override fun onContentTitle(s: String) {

    }

    override fun onPageFinished(webview: WebView?, url: String?) {
        HtmlFromUtils.setWebImageClick(webview)
    }

    override fun openAlbum(index: Int, album: Array<out String>?) {

    }

    /**
     * Turns every URL in imgList into a preview entry and opens the gallery at index on the UI
     * thread, so index must fall within imgList.
     */
    override fun openImgAlbum(index: Int) {
        val list = arrayListOf<PreImageThumbViewInfo>()
        imgList.withIndex().forEach { (_, url) ->
            val info = PreImageThumbViewInfo().apply {
                setUrl(url)
            }
            list.add(info)
        }

        runOnUiThread {
            GPreviewBuilder.from(this).setData(list)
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

    open fun isH5Details(): Boolean {
        return false
    }

    /**
     * Stores data and webview first, so that the delayed re-entry from getArtcleShare still sees
     * them.
     */
    open fun showShardDialog(data: ArticleDetailsModel?, webview: X5WebView?) {
        mData = data
        mWebview = webview
        val share = shareBean
        // When no share data has been fetched yet, this fetches it with isShowDialog true and
        // returns, and the observer calls this method again once the data arrives.
        if (share == null) {
            getArtcleShare(
                mIntentData!!.id,
                mIntentData!!.newsTypeId,
                mIntentData!!.newsType,
                true
            )
            return
        }
        // The layout position comes from getText, whether there are file attachments and
        // isH5Details: text with files gives 0 and text without files stays 1, while non-text with
        // files gives 2, H5 without files gives 4 and anything else gives 3.
        var position = 1
        if (getText()) {
            if (mfile.size > 0) {
                position = 0
            }
        } else {
            position = if (mfile.size > 0) {
                2
            } else {
                if (isH5Details()) {
                    4
                } else {
                    3
                }
            }
        }

        val data = hashMapOf<String, String>().apply {
            put("url", share.url.toString())
            put("mNewsId", mNewsId)
            put("title", share.title.toString())
            put("desc", share.describe.toString())
            put("logo", GlideUtils.getUrl(share.logo.toString()))
        }
        ShareDialog.newInstance(data, position, ivCollectView, ShardDialogListener(this, mData, mWebview))
            .show(supportFragmentManager, "ShareDialog")
    }

    /**
     * Stores the ids in the mNews fields, which the share map and feedback later read.
     */
    fun getArtcleShare(newsId: String, newsTypeId: String, newsType: String, isShowDialog: Boolean) {
        mNewsId = newsId
        mNewsTypeId = newsTypeId
        mNewsType = newsType
        if (shareBean != null) {
            showShardDialog(mData, mWebview)
        }
        var vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        // The LiveData emits either a String, which is an error message shown only when
        // isShowDialog is true, or a ShareBean that is cached in shareBean.
        vm.articleShare(newsId, newsTypeId, newsType).observe(this, Observer {
            if (it is String) {
                if (isShowDialog) {
                    ToastUtils.showToast(it)
                }
                return@Observer
            }
            shareBean = it as ShareBean
            if (isShowDialog) {
                showShardDialog(mData, mWebview)
            }
        })
    }

    /**
     * After a font size is picked it is saved and the content is reloaded; data must be non-null,
     * and the negated isChineseText result for the title is passed as isEn.
     */
    fun showText(webview: X5WebView?, data: ArticleDetailsModel?) {
        DialogUtils(this).getFontSize { int ->
            ShareprefManager.saveTextSize(int, this)
            loadUrl(data!!.content, !RegularUtil.isChineseText(data!!.title))
        }
    }

    fun starSearch() {
        val history = resources.getString(com.sollerio.news.R.string.txt_key_search)
        SearchActivity.startActivity(this, history)
    }

    /**
     * Without a login the user goes to LoginActivity and nothing is sent.
     */
    fun like(id: String) {
        if (!UserManager.isLogin()) {
            LoginActivity.startActivity(this)
            return
        }
        showLoading("加载中...")
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        vm.postArticleLike(id).observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                cancelLoading()
                // An empty String means success and calls showLike, a non-empty String is shown as
                // an error, and any non-String value is ignored.
                if (t is String) {
                    if (t.isNotEmpty()) {
                        ToastUtils.showToast(t)
                    } else {
                        showLike()
                    }
                }
            }
        })
    }

    fun initMenu(d: ArticleDetailsModel) {
        mData = d
        // The lists are cleared first so that calling this again does not duplicate attachments.
        mlistener.clear(); mVideo.clear(); mimage.clear(); mfile.clear()
        d.articleMediaVOS.forEach { annexBean ->
            when (annexBean.type) {
                1 -> mlistener.add(annexBean)
                2 -> mVideo.add(annexBean)
                3 -> mimage.add(annexBean)
                // Types 4, 5 and 6 all go into the file list, and other types are dropped.
                4,5,6 -> mfile.add(annexBean)
            }
        }
        showMenu(mimage, mlistener, mVideo, mfile)
    }

    fun starMpActivity(id: String) {
        IssueNumberActivity.startActivity(this, id)
    }

    /**
     * isFollow is the state before the call, so on success the toast and showFollow reflect the
     * opposite value, and a sticky FollowMsg carries isRefreshDetails().
     */
    fun Follow(id: String, isFollow: Boolean) {
        if (!UserManager.isLogin()) {
            LoginActivity.startActivity(this)
            return
        }
        showLoading("加载中...")
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        vm.postFollow(id, isFollow).observe(this) {
            cancelLoading()
            if ("success" == it) {
                ToastUtils.showToast(if (!isFollow) "已订阅" else "已取消订阅")
                showFollow(!isFollow)
                EventBus.getDefault().postSticky(FollowMsg(isRefreshDetails()))
            } else {
                ToastUtils.showToast(it as String)
            }
        }
    }

    fun getArticleCollected(id: String, newsId: String, newsType: String) {
        if (!UserManager.isLogin()) {
            LoginActivity.startActivity(this)
            return
        }
        showLoading("加载中..")
        var vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        vm.getArticleCollectOrCancel(id, newsId, newsType).observe(this) {
            cancelLoading()
            if (it == "success") {
                // The local flag is toggled only when the reply is "success", so it assumes the
                // request flipped the server state.
                ivCollectView = !ivCollectView
                ToastUtils.showToast(if (ivCollectView) "已收藏" else "已取消收藏")
                starState()
            } else {
                ToastUtils.showToast(it)
            }
        }
    }

    /**
     * 判断文章是否收藏
     */
    fun isArticleCollected(articleId: String, newsId: String) {
        var vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        vm.getIsArticleCollect(articleId, newsId).observe(this) {
            // A reply of "301" is ignored completely, while any value other than "true" or "false"
            // keeps the old flag but still refreshes the view through starState.
            if (it !="301") {
                if (it == "true") {
                    ivCollectView = true
                } else if (it == "false") {
                    ivCollectView = false
                }
                starState()
            }
        }
    }

    fun initWebView(content: LinearLayout) {
        // An earlier view is removed from content before it is replaced, so repeated calls leave a
        // single web view in place.
        webview?.let { content.removeView(it) }
        webview = X5WebView(this, getOnMeasure())
        // Page scripts can reach WebviewInterface under the name "app".
        webview?.addJavascriptInterface(WebviewInterface(this), "app");
        webview?.setWebCallback(this)
        content.addView(webview)
    }

    /**
     * This overload reads the content from data!!.content and also installs chromeClient, whose
     * progress handler cancels the loading state.
     */
    fun loadUrl(test: String, isEn: Boolean) {
        val data = HtmlFromUtils.formatHtmlSize(test,ShareprefManager.getTextSize(this) , isEn)
        webview?.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        // openImgAlbum builds the preview from imgList in this order.
        HtmlFromUtils.returnImageUrlsFromHtml(test)?.let {
            imgList.clear()
            imgList.addAll(it.toList())
        }
        // webview must have been created by initWebView before this line runs.
        webview!!.setWebChromeClient(chromeClient)
    }

    fun loadUrl(test: String,size:Int, isEn: Boolean) {
        // The saved size is reduced by size, so a saved size of 18 with size 2 renders at 16; this
        // overload does not set the chrome client.
        val data = HtmlFromUtils.formatHtmlSize(test,ShareprefManager.getTextSize(this)-size , isEn)
        webview?.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
        HtmlFromUtils.returnImageUrlsFromHtml(test)?.let {
            imgList.clear()
            imgList.addAll(it.toList())
        }
    }

    var webview: X5WebView? = null
    var mNewsId: String = ""

    open fun getOnMeasure(): Boolean {
        return false
    }

    var mNewsTypeId: String = ""
    var mNewsType: String = ""
    /**
     * The four attachment lists are filled by initMenu, and mfile also decides the share position
     * and feeds the download dialog.
     */
    val mimage = arrayListOf<AnnexBean?>()
    val mlistener = arrayListOf<AnnexBean?>()
    val mVideo = arrayListOf<AnnexBean?>()
    val mfile = arrayListOf<AnnexBean?>()


    open fun showMenu(
        image: ArrayList<AnnexBean?>,
        listener: ArrayList<AnnexBean?>,
        video: ArrayList<AnnexBean?>,
        file: ArrayList<AnnexBean?>
    ) {
    }

    open fun starState() {

    }
    /**
     *显示关注按钮
     */
    open fun showFollow(follow:Boolean){
    }

    open fun showLike() {
        //点赞按钮
    }

    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Once progress passes 80, loading is cancelled on the UI thread, which also covers
            // loads started by like or collect calls.
            if (newProgress > 80) {
                runOnUiThread {
                    cancelLoading()
                }
            }
        }

        // 1x1 的占位视频封面
        override fun getDefaultVideoPoster(): Bitmap {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

    }

    //    点击查看大图
    private val imgList = java.util.ArrayList<String>()


    /**
     * Subclasses can override this prefix, which ShardDialogListener puts before the article title
     * in feedback.
     */
    open fun getFeeBackTitle(): String {
        return "【文章标题】"
    }

    open fun getText(): Boolean {
        return false
    }

    /**
     * The value carried by FollowMsg after a follow change succeeds.
     */
    open fun isRefreshDetails():Int{
        return 0
    }

}
