/*
 * Shows one notice, fetched by the id passed in the launch intent. initView adds a WebView in
 * code, registers the "app" JavaScript interface and the web callback, then starts the fetch. The
 * fetch's observer fills in the title and date, renders the HTML body in the WebView and collects
 * its image URLs into imgList. When the notice has attachments, it also adds a header button that
 * opens the attachment and email dialogs. Later, onPageFinished prepares the page's images and
 * openImgAlbum opens a preview over imgList; onDestroy tears the WebView down before the base
 * class runs.
 */
package com.sollerio.news.notice.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo
import com.sollerio.basemodule.common.webview.IWebViewJs
import com.sollerio.basemodule.common.webview.IWebviewCallbacl
import com.sollerio.basemodule.common.webview.WebviewInterface
import com.sollerio.basemodule.common.webview.X5WebView
import com.sollerio.basemodule.utils.HtmlFromUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewBuilder
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityImportantNoticeDetialBinding
import com.sollerio.news.dialog.AnnexListDialog
import com.sollerio.news.dialog.EditDialog
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.model.ImportantNoticeData
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class ImportantNoticeDetialActivity : CnoBaseActivity(), IWebviewCallbacl, IWebViewJs {
    private var dataBinding: ActivityImportantNoticeDetialBinding? = null
    var mAnnexListDialog: AnnexListDialog? = null
    private var webview: X5WebView? = null
    /**
     * Image URLs taken from the notice HTML, in the order returned by HtmlFromUtils. The position
     * given to openImgAlbum indexes this list, and each delivery of notice data appends to it.
     */
    private val imgList: ArrayList<String> = ArrayList()
    companion object {
        const val KEY_ID = "id"
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. getImportantNotice
        // reads the id back under KEY_ID.
        fun startActivity(context: Context, id: String) {
            val intent = Intent(context, ImportantNoticeDetialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_ID, id)
            context.startActivity(intent)
        }
    }
    override fun initView() {
        setNarTitle("详情页")
        dataBinding = viewDataBinding as ActivityImportantNoticeDetialBinding

        // The WebView is built here rather than in the layout, so it exists before
        // getImportantNotice loads content into it. setWebCallback routes onPageFinished back to
        // this activity.
        webview = X5WebView(this)
        webview?.addJavascriptInterface(WebviewInterface(this), "app")
        webview?.setWebCallback(this)
        // WRAP_CONTENT height lets the page's own height size the view inside parentView, with
        // 15dp side margins.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = SizeUtils.dp2px(15.0f)
        params.rightMargin = SizeUtils.dp2px(15.0f)
        dataBinding?.parentView?.addView(webview, params)
        getImportantNotice()
    }

    private fun getImportantNotice(){
        // If the extra is missing, id is null and is passed on unchanged.
        var id=intent.getStringExtra(KEY_ID)
        // Because this lazy delegate is local, it runs on the first access just below. The
        // "noticeVm" key returns the same NoticeVm from this activity's store on any later call.
        val vm: NoticeVm by lazy {
            ViewModelProvider(this).get("noticeVm", NoticeVm::class.java) }
        // The emitted value is untyped. A String is an error message and is shown as a toast, any
        // other non-null value is cast to ImportantNoticeData, and null is ignored.
        vm.getImportantNotice(id).observe(this){
            if (it is String){
                ToastUtils.showToast(it)
            }else if (it != null){
                val data= it as ImportantNoticeData
                val title=data.importantNotice?.title
                // When RegularUtil does not judge the title to be Chinese, the title gets the
                // Georgia font. The same flag is passed to formatHtmlSize so the body is formatted
                // to match.
                val isGeo= !RegularUtil.isChineseText(title)
                if (isGeo){
                    dataBinding?.tvTitle?.setTypeface(TypefaceUtil.getGeorgiaFont(this))
                }
                dataBinding?.tvTitle?.text=title

                val createTime=data.importantNotice?.createTime
                // createTime is parsed with toLong before formatting, so it must hold a numeric
                // string. A null createTime leaves the date text null.
                dataBinding?.tvTime?.text=createTime?.let { DateTimeUtils.dateFormat(it.toLong(),"yyyy-MM-dd") }

                val tempList = data.importantNoticeFile
                // The download button is added only when the attachment list is non-null and
                // non-empty.
                if (tempList!=null&&!tempList.isEmpty()) {
                    setRightTitleImgClick(
                        R.string.txt_download_annex,
                        ContextCompat.getColor(this, R.color.color_2478FF),
                        R.mipmap.icon_download_blue,
                        block = {
                            tempList?.apply {
                                // A new AnnexListDialog is built on every tap, with the attachment
                                // list as its data. It is shown only if it is not already showing.
                                mAnnexListDialog =
                                    AnnexListDialog(
                                        this@ImportantNoticeDetialActivity,
                                        this,
                                        false,
                                        object : AnnexListDialog.OnClickListener {
                                            override fun onDownloadClick() {

                                            }

                                            override fun onSendClick() {
                                                EditDialog(this@ImportantNoticeDetialActivity,"发送附件到邮箱","请输入邮箱",1,object :EditDialog.OnDialogClickListener{
                                                    override fun onClick(dialog: Dialog, any: Any?) {
                                                        // The checks run in order. Blank input or a
                                                        // non-String shows one toast, and a badly formed
                                                        // address shows another; in both cases the dialog
                                                        // stays open. A valid address closes the dialog, and
                                                        // mail is sent only if the notice id is non-null.
                                                        if (any is String&&any.isNotEmpty()){
                                                            if (RegularUtil.isEmail(any)){
                                                                dialog.dismiss()
                                                                data.importantNotice?.id?.apply {
                                                                    sendEmail(this,any)
                                                                }
                                                            }else{
                                                                ToastUtils.showToast("请输入正确邮箱")
                                                            }
                                                        }else{
                                                            ToastUtils.showToast("请输入邮箱")
                                                        }
                                                    }
                                                }).apply {
                                                    if (!isShowing){
                                                        show()
                                                        // The button label is set after show().
                                                        setBtnText("发送")
                                                    }
                                                }
                                            }
                                        })
                                if (mAnnexListDialog != null && !mAnnexListDialog!!.isShowing) {
                                    mAnnexListDialog!!.show()
                                }
                            }

                            })

                }

                val content=data.importantNotice?.content
                // The body HTML is formatted with the user's saved text size and the isGeo flag,
                // then loaded with a null base URL.
                webview?.loadDataWithBaseURL(null, HtmlFromUtils.formatHtmlSize(content,ShareprefManager.getTextSize(this),isGeo),"text/html", "UTF-8", null)
                // The preview list is built from the same unformatted content that was rendered.
                HtmlFromUtils.returnImageUrlsFromHtml(content)?.apply {
                    imgList.addAll(this.toList())
                }


            }
        }
    }
    internal fun sendEmail(id:String,email:String){
        // Only the exact value "success" counts as sent. Any other emitted value is cast to String
        // and shown as the message.
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).importantNoticeSendmail(id,email).observe(this){
            if (it=="success"){
                ToastUtils.showToast("已发送至邮箱")
            }else ToastUtils.showToast(it as String)
        }
    }
    /**
     * setWebImageClick runs on the page once loading has finished.
     */
    override fun onPageFinished(webView: WebView?, url: String?) {
        HtmlFromUtils.setWebImageClick(webView)
    }

    override fun openAlbum(position: Int, i: Array<out String>?) {
    }

    override fun openImgAlbum(position: Int) {
        onPreImgView(position)
    }

    /**
     * 预览图片
     */
    private fun onPreImgView(position: Int) {
        // The URLs are wrapped as PreImageThumbViewInfo entries in the same order, so position
        // points to the same image in both lists.
        val imageInfo = imgList.asIterable()
        val thumbViewInfoList = ArrayList<PreImageThumbViewInfo>()
        for ((index, imgUrl) in imageInfo.withIndex()) {
            val info = PreImageThumbViewInfo()
            info.url = imgUrl
            thumbViewInfoList.add(info)
        }
        // The preview is started through runOnUiThread, so it runs on the main thread whichever
        // thread calls openImgAlbum.
        runOnUiThread {
            GPreviewBuilder.from(this)
                .setData(thumbViewInfoList)
                .setCurrentIndex(position)
                .setSingleFling(false)//是否在黑屏区域点击返回
                .setDrag(false) //是否禁用图片拖拽返回
                .isDisableDrag(false)//是否禁用图片拖拽返回
                .setIsScale(true)//缩放
                .setShowDownload(true)
                //设置图片显示类型
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start()

        }
    }

    /**
     * Loading is stopped, child views are removed, the chrome client is cleared, and then the view
     * is destroyed and dropped. A Throwable is only printed, and finally makes sure
     * super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            webview?.stopLoading()
            webview?.removeAllViewsInLayout()
            webview?.removeAllViews()
            webview?.setWebChromeClient(null)
            webview?.destroy()
            webview = null
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_important_notice_detial
    }

    override fun onContentTitle(s: String) {

    }
}
