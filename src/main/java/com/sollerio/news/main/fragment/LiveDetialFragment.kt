/*
 * Shows the details of one live broadcast: its start time, theme, HTML body, an account header
 * with avatar and follow button, and the responsible editor. initView has to run first, because it
 * registers with EventBus, builds the X5WebView and wires the click handlers. Data then arrives
 * through setData, either called directly or from a LiveInfoBean posted on the default EventBus.
 * setData fills the text views, loads the body into the web view, collects the body's image URLs
 * into imgList and calls initHead for the header. Image taps from the page come back through
 * openImgAlbum, and the follow button goes through the activity-scoped NewSVm.
 */
package com.sollerio.news.main.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo
import com.sollerio.basemodule.common.webview.IWebViewJs
import com.sollerio.basemodule.common.webview.IWebviewCallbacl
import com.sollerio.basemodule.common.webview.WebviewInterface
import com.sollerio.basemodule.common.webview.X5WebView
import com.sollerio.basemodule.utils.HtmlFromUtils
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widgets.preview.previewlibrary.GPreviewBuilder
import com.sollerio.news.R
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.newpublish.activity.IssueNumberActivity
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.publish.model.LiveInfoBean
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.GlideUtils
import com.sollerio.news.utils.UserManager
import com.gcssloop.widget.RCRelativeLayout
import com.hyphenate.easeim.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.text.ParseException

class LiveDetialFragment : CnoBaseFragment(), IWebviewCallbacl, IWebViewJs  {

    /**
     * Stored by setData and read later by the follow and avatar click handlers; it stays null
     * until the first setData call.
     */
    private var mLiveInfoBean: LiveInfoBean? = null
    private var webview: X5WebView? = null
    /**
     * Image URLs taken from the last non-empty body, in the order returned by HtmlFromUtils.
     */
    private val imgList: ArrayList<String> = ArrayList<String>()
    /**
     * Set by setData from data.title.toString(), so a null title becomes the text "null".
     */
    var mTitle : String = ""

    fun getmTitle(): String {
        return mTitle
    }

    companion object {

        fun newFragment(): LiveDetialFragment {
            return LiveDetialFragment()
        }
    }

    /**
     * Local follow state: initHead sets it from the data, and scribt flips it only after the
     * server reports success.
     */
    private var ismFollow : Boolean = false



    //初始化视图
    override fun initView(view: View) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // a previous initView already did it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        webview = X5WebView(requireContext())
        // Page scripts reach this fragment's callbacks through the object named app.
        webview?.addJavascriptInterface(WebviewInterface(this), "app")
        webview?.setWebCallback(this)
        // WRAP_CONTENT height lets the web view grow with its content instead of filling the
        // container.
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        requireView().findViewById<FrameLayout>(R.id.contentView).addView(webview, params)

        // If the data, the account or its id is still null, the click does nothing; otherwise the
        // current ismFollow is sent so the server can toggle it.
        requireView().findViewById<LinearLayout>(R.id.Follow).setOnClickListener {
            var artId = mLiveInfoBean?.mpListVO?.id
            artId?.let { it1 -> scribt(it1,ismFollow) }
        }
        view.findViewById<View>(R.id.avatarUrl).setOnClickListener(View.OnClickListener {
            IssueNumberActivity.startActivity(
                requireActivity() as AppCompatActivity, mLiveInfoBean!!.mpListVO!!.id.toString()
            )
        })

    }

    private fun initHead(d: LiveInfoBean) {
        // Only an isFollow value of exactly 1 counts as followed.
        ismFollow =  d.mpListVO!!.isFollow == 1

        requireView().findViewById<LinearLayout>(R.id.Follow).setSelected(ismFollow)
        requireView().findViewById<CnoTextView>(R.id.tv_isFollow).text = if (ismFollow) "已订阅" else "订阅"

        // With showOfficeName "1", the account name wins and officeName is the fallback; e.g. name
        // "" and officeName "X" show "X".
        if (d.showOfficeName == "1") { //显示政务号 空字符串为不显示
            requireView().findViewById<CnoTextView>(R.id.tvOffice).setText(
                if (!TextUtils.isEmpty(d.mpListVO!!.name)) d.mpListVO!!.name else d.officeName
            )
        } else {
            requireView().findViewById<CnoTextView>(R.id.tvOffice).setText("")
        }
        // The whole header row depends on tvOffice ending up non-empty, so any showOfficeName
        // other than "1" hides it.
        if (requireView().findViewById<CnoTextView>(R.id.tvOffice).getText().toString().length > 0) { //有政务号 显示号头布局
            requireView().findViewById<CnoTextView>(R.id.tvOffice).setVisibility(View.VISIBLE)
            var showAvatar = false
            // The avatar and follow button show only when both avatarUrl and name are non-empty. A
            // null value in either hides them.
            showAvatar = !TextUtils.isEmpty(d.mpListVO!!.avatarUrl) && !TextUtils.isEmpty(d.mpListVO!!.name)

            if (showAvatar) { //显示头像
                Glide.with(requireContext())
                    .load(GlideUtils.getUrl(d.mpListVO!!.avatarUrl!!))
                    .into(requireView().findViewById<ImageView>(R.id.avatarUrl))
                requireView().findViewById<RCRelativeLayout>(R.id.coverView)
                    .setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(R.id.Follow)
                    .setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<RCRelativeLayout>(R.id.coverView)
                    .setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.Follow)
                    .setVisibility(View.GONE)
            }
            requireView().findViewById<LinearLayout>(R.id.scribtView)
                .setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<LinearLayout>(R.id.scribtView)
                .setVisibility(View.GONE)
        }

    }

    private fun scribt(artId: String, isFollow: Boolean) {
        // Without a login the user is sent to LoginActivity and no request is made.
        if (!UserManager.isLogin()) {
            LoginActivity.startActivity(activity as AppCompatActivity)
            return
        }
        // The key "NewSVm" plus the activity as store owner means every fragment in this activity
        // shares one NewSVm instance.
        val newsVM = ViewModelProvider(requireActivity() as ViewModelStoreOwner).get("NewSVm", NewSVm::class.java)
        // The observer is bound to the activity's lifecycle, so results can arrive after this
        // fragment's view is gone; the view lookups below are null-safe for that reason.
        newsVM.postFollow(artId,isFollow).observe(requireActivity()) {
            cancelLoading()
            if ("success" == it) {
                // Flipping the value passed at click time, e.g. false to true, keeps the label in
                // step with what was sent.
                ismFollow = !isFollow
                view?.findViewById<CnoTextView>(R.id.tv_isFollow)?.text = if (ismFollow) "已订阅" else "订阅"
                view?.findViewById<LinearLayout>(R.id.Follow)?.setSelected(ismFollow)
            } else {
                // Any result other than "success" is treated as the error message to show.
                ToastUtils.showToast(it as String)
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.fragemnt_live_detial
//直播文本信息赋值
    @Throws(ParseException::class)
    fun setData(data: LiveInfoBean) {
        mLiveInfoBean = data
        val textSize = ShareprefManager.getTextSize(requireContext())
        requireView().findViewById<CnoTextView>(R.id.tvLiveTime).textSize = textSize.toFloat()
        // An empty startTime means the broadcast has not begun, so the planned preStartTime is
        // shown instead. Both are strings parsed with toLong, and a null value leaves the label
        // empty.
        if (TextUtils.isEmpty(data.startTime)) { //直播未开始
            requireView().findViewById<CnoTextView>(R.id.tvLiveTime).text = data.preStartTime?.let {
                DateTimeUtils.dateFormat(
                    it.toLong(),
                    "yyyy年MM月dd日  HH:mm"
                )
            }
        } else {
            requireView().findViewById<CnoTextView>(R.id.tvLiveTime).text = data.startTime?.let {
                DateTimeUtils.dateFormat(
                    it.toLong(),
                    "yyyy年MM月dd日  HH:mm"
                )
            }
        }

        requireView().findViewById<CnoTextView>(R.id.tvLiveTheme).text = data.title

        requireView().findViewById<CnoTextView>(R.id.tvLiveTheme).textSize = textSize.toFloat()
        requireView().findViewById<CnoTextView>(R.id.tvLiveTheme).typeface = TypefaceUtil.getSongFont(requireContext())

        mTitle= data.title.toString()

        val content = data.content
        // If the body is empty, the web view and imgList keep whatever the previous setData call
        // left in them.
        if (!TextUtils.isEmpty(content)) {
            //（textSize  是否是英文字符）
            val isEnglish = !RegularUtil.isChineseText(data.title)
            // With a null base URL the page has no origin, so relative links and image paths in
            // the body do not resolve.
            webview?.loadDataWithBaseURL(
                null,
                HtmlFromUtils.formatHtmlSize(content, textSize, isEnglish),
                "text/html",
                "UTF-8",
                null
            )

            //从原始内容中取出图片地址
            val array = HtmlFromUtils.returnImageUrlsFromHtml(content)
            imgList.clear()
            if (array != null && array.isNotEmpty()) {
                // The index given to openImgAlbum is a position in this list.
                imgList.addAll(array.toList())
            }
        }
        // The header is filled after the body, so it relies on mpListVO being non-null; the !! in
        // initHead fails otherwise.
        initHead(data)

        // A null authors value is appended as the text "null".
        requireView().findViewById<CnoTextView>(R.id.authors).text = "责任编辑：" + data.authors
    }

    override fun onContentTitle(s: String) {

    }

    /**
     * Builds a preview entry for every URL in imgList and opens the gallery at index, which must
     * be a position in that list.
     */
    private fun onPreImgView(index: Int) {
        val imageThumbList: ArrayList<PreImageThumbViewInfo> = ArrayList<PreImageThumbViewInfo>()
        for (value in imgList.withIndex()) {
            val attachImgInfoMap: String = value.value
            val imageThumbViewInfo = PreImageThumbViewInfo()
            imageThumbViewInfo.setUrl(attachImgInfoMap)
            imageThumbList.add(imageThumbViewInfo)
        }
        // This can be reached from page script, whose interface calls may arrive off the main
        // thread, so the preview is started on the UI thread.
        requireActivity().runOnUiThread {
            GPreviewBuilder.from(this@LiveDetialFragment)
                .setData(imageThumbList)
                .setCurrentIndex(index)
                .setSingleFling(false)
                .setDrag(false)
                .isDisableDrag(false)
                .setIsScale(true)
                .setShowDownload(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start() // 启动
        }
    }


    override fun openImgAlbum(index: Int) {
        onPreImgView(index)
    }



    override fun openAlbum(index: Int, album: Array<out String>?) {

    }



    /**
     * Runs after each page load, when the body's images exist in the page, so image click handling
     * is set up here rather than at load time.
     */
    override fun onPageFinished(webview: WebView?, url: String?) {
        HtmlFromUtils.setWebImageClick(webview)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("test", "LiveDetialFragment onSaveInstanceState 1111 ..... ")
    }

    /**
     * MAIN thread mode keeps setData's view updates on the UI thread whatever thread posted the
     * event. Every registered instance of this fragment receives each posted LiveInfoBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(ParseException::class)
    fun onLoadDataEvent(event: LiveInfoBean) {

        setData(event)
    }

    /**
     * The EventBus registration and the web view both belong to the view's lifetime; the field is
     * cleared so a new web view is built by the next initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        webview?.destroy()
        webview = null
    }
}
