/*
 * Shows an article as a swipeable gallery of images with a caption and counter, and lets the user
 * save the current image to the device. initView reads the list item from the launch intent, asks
 * the view model for the article details and, once they arrive, keeps only media entries of type 3
 * and builds one ImageNewFragment per entry for the ViewPager. Page changes refresh the counter,
 * title and description and store the position in currentIndex. The download button reads
 * currentIndex to pick the image, checks or requests storage permission, and then calls download.
 */
package com.sollerio.news.newpublish.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.newpublish.fragment.ImageNewFragment
import com.sollerio.news.newpublish.model.ArticleDetailsModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.model.AnnexBean
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_image_details.*
import okhttp3.Call
import okhttp3.Response
import java.io.File

class ImageDetailsActivity : BaseDetailsActivity() {
    /**
     * Stays null until the details observer receives an article, so the share menu gets null if
     * tapped before loading finishes.
     */
    var data: ArticleDetailsModel? = null
    /**
     * Starts false, so the first transText call shows layout and hides layout1.
     */
    var transText = false
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .barColor(R.color.black)
            .init()
        // Sets the bar view's height to the status bar height.
        val layoutParams = bar.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        bar.layoutParams = layoutParams

        // The same extra is written by both startActivity overloads in the companion.
        mIntentData = intent.getSerializableExtra(ArticleDetailsActivity.IDS) as RecommendModel.ItemsDTO
        showLoading("加载中...")
        isArticleCollected(mIntentData!!.newsTypeId, mIntentData!!.id)
        // The "NewSVm" key makes the provider return one NewSVm instance for this activity, even
        // across configuration changes.
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        // The result is either a String, shown as a toast, or an ArticleDetailsModel. The loading
        // dialog is dismissed and the menu is shown in both cases.
        vm.getArticleDetails(mIntentData!!.id, mIntentData!!.newsTypeId, mIntentData!!.newsType).observe(this, Observer {
            cancelLoading()
            menuLayout.visibility = View.VISIBLE
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                data = it as ArticleDetailsModel
                // Only entries with type 3 become pages, so arrayList, fragments and the pager
                // positions share the same indexes.
                for (mMediaBean in data!!.articleMediaVOS) {
                    if (mMediaBean.type == 3) {
                        arrayList.add(mMediaBean);
                    }
                }
                var i = 0
                arrayList.forEach {
                    val fragment = ImageNewFragment.getInstance(it,i)
                    fragments.add(fragment)
                    i++
                }
                viewPager.adapter = PhotoPagerAdapter(supportFragmentManager,fragments)
                viewPager.currentItem = 0
                // Keeps up to three pages on each side of the current one alive.
                viewPager.offscreenPageLimit = 3
                // Counters are 1-based, so the first page shows index 1. With an empty list no
                // text is set.
                if (arrayList.size > 0) setText(arrayList[0], 1)
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // position + 1 turns the 0-based pager position into the counter shown to the
                // user, so page 0 displays 1.
                if (findViewById<CnoTextView>(R.id.ltAddDot) != null) setText(
                    arrayList[position],
                    position + 1
                )
                // Keeps currentIndex in step with the visible page, so the download picks the
                // image on screen.
                currentIndex = position
                viewPager.setCurrentItem(currentIndex, true)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


    /**
     * Starts at 0, matching the first page selected in initView.
     */
    protected var currentIndex = 0
    private val fragments = ArrayList<Fragment>()
    val arrayList = ArrayList<AnnexBean>()
    /**
     * Builds two strings from the string_count format: ltAddDot gets the index and total followed
     * by the title, while text gets only the index and total. In both, the first
     * index.toString().length characters are colored. For example, index 12 colors the first 2
     * characters. The total is fragments.size, so fragments must already be filled.
     */
    fun setText(a: AnnexBean, index: Int) {
        val string = getString(R.string.string_count, index.toString(), fragments.size.toString() + "   " + a.title)
        val str = getString(R.string.string_count, index.toString(), fragments.size.toString())
        val spannable = SpannableString(string)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#D21600")),
            0,
            index.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannable2 = SpannableString(str)
        spannable2.setSpan(
            ForegroundColorSpan(Color.parseColor("#D21600")),
            0,
            index.toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ltAddDot.text = spannable
        text.text = spannable2
        tcContent.text = a.description
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_details
    }

    /**
     * Serves the pre-built fragments by position instead of creating new ones.
     */
    class PhotoPagerAdapter(fm: FragmentManager?, fragments: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fm!!) {
        var f: ArrayList<Fragment> = fragments

        override fun getItem(position: Int): Fragment {
            return f[position]
        }

        override fun getCount(): Int {
            return f.size
        }
    }

    /**
     * 隐藏或者显示文本
     */
    fun transText() {
        // Flips the flag and then shows exactly one of layout and layout1.
        transText = !transText
        layout.visibility = if (transText) View.VISIBLE else View.GONE
        layout1.visibility = if (transText) View.GONE else View.VISIBLE
    }

    fun transformOut() {

    }

    /**
     * Dispatches on which view was tapped: search, collect, the share menu, or download of the
     * current image.
     */
    fun Click(view: View) {
        if (view == serch) {
            starSearch()
        } else if (view == star) {
            getArticleCollected(mIntentData!!.id, mIntentData!!.newsTypeId, mIntentData!!.newsType)
        } else if (view == menu) {
            showShardDialog(data, webview);
        } else if (view == ivDownload) {
            // getOrNull yields null when there are no images or currentIndex is out of range, and
            // then nothing is downloaded.
            val url: String? = arrayList.getOrNull(currentIndex)?.fileUrl

            var onPermissionCallback = object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    url?.let {
                        download(it)
                    }
                }

                // When the user has chosen never to be asked again, a dialog points them to the
                // app's permission settings.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    super.onDenied(permissions, never)
                    if (never) {
                        showGoSetDialog("请在应用信息权限管理中开启读写手机存储权限")
                    }
                }
            }
            // If both storage permissions are already granted, the download starts right away.
            // Otherwise they are requested, and the download starts from onGranted.
            if (XXPermissions.isGranted(this@ImageDetailsActivity, Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE)) {
                url?.let {
                    download(it)
                }
            } else {
                XXPermissions.with(this)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(onPermissionCallback)
            }

        }
    }

    /**
     * Saves the file under the name derived from the URL into the DCIM directory that AppUtil
     * returns. The loading dialog stays up until onFailure or onSuccess.
     */
    fun download(url: String) {
        val fileName: String = FileUtil.getFileName(url)
        val localPath = AppUtil.sdDCIMDir() + File.separator + fileName
        showLoading("下载中...")
        OkHttpDownUtil.getInstace().getDownRequest(
            url,
            File(localPath),
            object : HttpDownListener {
                // A failure hides the loading dialog and tells the user the download failed.
                override fun onFailure(call: Call?, e: Exception?) {
                    e!!.printStackTrace()
                    Log.e("test", "图片下载失败 ...")
                    cancelLoading()
                    runOnUiThread(Runnable {
                        ToastUtils.showToast("图片下载失败")
                    })
                }

                override fun onResponse(
                    call: Call?,
                    response: Response?,
                    totalLen: Long,
                    alreadyDownLength: Long
                ) {
                }

                override fun onSuccess(path: String?) {
                    cancelLoading()
                    //更新相册
                    runOnUiThread(Runnable {
                        ToastUtils.showToast("下载成功")
                        AppUtil.refreshSdCardMediaDir(this@ImageDetailsActivity, path)
                    })
                }
            }
        )
    }

    override fun starState() {
        // Mirrors the collected flag from the base class onto the star button's selected state.
        star.isSelected = ivCollectView
    }

    override fun getFeeBackTitle(): String {
        return "【图文标题】"
    }

    companion object {
        fun startActivity(activity: Context, ids: RecommendModel.ItemsDTO) {
            val intent = Intent(activity, ImageDetailsActivity::class.java)
            intent.putExtra(IDS, ids)
            activity.startActivity(intent)
        }

        /**
         * Builds a DTO that carries only the id, type id and type. FLAG_ACTIVITY_NEW_TASK is
         * needed when the context is not an Activity.
         */
        fun startActivity(activity: Context, id: String, newsTypeId: String,newsType:String) {
            val dto = RecommendModel.ItemsDTO()
            dto.id = id
            dto.newsTypeId = newsTypeId
            dto.newsType = newsType
            val intent = Intent(activity, ImageDetailsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(IDS, dto)
            activity.startActivity(intent)
        }

        /**
         * This is the key the companion launchers use for the extra.
         */
        var IDS = "IDS"
    }
}
