/*
 * Photo-album screen that loads the pictures for one id into a three-column grid and opens a
 * full-screen ImageViewer when a cell is tapped. getPhotoDetial fills both the adapter and
 * photoUrlList from the same reply list in the same order. Because of that, an adapter position is
 * also the index into photoUrlList that initPreview passes to watch. The viewer's browse-status
 * callback switches the status bar color between a theme color and black.
 */
package com.sollerio.news.setting.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.PhotoLoader
import com.sollerio.basemodule.utils.Utils
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.ImageViewer
import com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.ViewData
import com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.listener.OnBrowseStatusListener
import com.sollerio.news.R
import com.sollerio.news.data.adapter.PhotoItemAdapter
import com.sollerio.news.publish.model.PhotoBaen
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils

class PhotoActivity : CnoBaseActivity() {

    /**
     * Created in initView before any data arrives; the load callback and the click listener depend
     * on it being set.
     */
    private var favoriteAdapter: PhotoItemAdapter? = null

    /**
     * Image URLs in grid order, kept parallel to the adapter's items so a tapped position maps
     * straight to a preview index.
     */
    private val photoUrlList = ArrayList<String>()

    companion object {
        fun startActivity(context: Context,id: String) {
            val intent = Intent(context, PhotoActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun initView() {

        favoriteAdapter =  PhotoItemAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = favoriteAdapter
        favoriteAdapter!!.setOnItemClickListener { adapter, view, position ->
            initPreview(position)
        }

        var id = intent.getStringExtra("id")
        getPhotoDetial(id)

    }

    override fun getLayoutId() = R.layout.activity_photo

    fun getPhotoDetial(id: String) {
        val viewModel = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)

        // The reply is either a String, which is shown as a toast, or a list of PhotoBaen.
        viewModel.getPhotoDetial(id).observe(this, object: Observer<Any?> {
            override fun onChanged(t: Any?) {
                if(t is String){
                    ToastUtils.showToast(t)
                }else{
                    val list = t as List<PhotoBaen>
                    // A non-empty list hides the empty hint, shows the count (12 photos gives
                    // "12张"), and appends to both the adapter and the URL list. An empty list only
                    // shows the empty hint.
                    if(list.isNotEmpty()){
                        findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.GONE
                        findViewById<CnoTextView>(R.id.tvCount).text = "${list.size}张"

                        favoriteAdapter!!.addData(list)

                        list.forEach { photo ->
                            photoUrlList.add(photo.imageUrl)
                        }
                    }else{
                        findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun changeStatusBarColor(@ColorRes colorId: Int) {
        // Clearing the translucent-status flag and requesting system bar backgrounds is what lets
        // statusBarColor take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            val window: Window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(colorId)
        }
    }

    fun initPreview(index: Int) {

        // Taps before the photos load, or when none came back, do nothing.
        if (photoUrlList.isNotEmpty()) {
            val viewDataList = ArrayList<ViewData>()
            val screenSize: Point = Utils.getScreenSize(this@PhotoActivity)
            // Every image gets the same target rectangle: top-left corner at 0,0, the full screen
            // width, and the pixel height Utils.dp2px returns for 200.
            photoUrlList.forEach { url ->
                val data = ViewData()
                data.imageSrc = url
                data.targetX = 0F
                data.targetY = 0F
                data.targetWidth = screenSize.x
                data.targetHeight = Utils.dp2px(this@PhotoActivity, 200F)
                viewDataList.add(data)
            }
            // The loader and the status-bar overlay are set before viewData and watch; watch opens
            // the viewer at the tapped index.
            findViewById<ImageViewer>(R.id.imageViewer).overlayStatusBar(true).imageLoader(PhotoLoader())
            findViewById<ImageViewer>(R.id.imageViewer).viewData(viewDataList).watch(index)

            findViewById<ImageViewer>(R.id.imageViewer).setOnBrowseStatusListener(object: OnBrowseStatusListener{
                override fun onBrowseStatus(status: Int) {
                    // Status 0 sets R.color.color_1959C9 and status 1 sets black; any other value
                    // leaves the bar unchanged.
                    when (status) {
                        0 -> {
                            changeStatusBarColor(R.color.color_1959C9)
                        }
                        1 -> {
                            changeStatusBarColor(android.R.color.black)
                        }
                    }
                }

            })
        }
    }

}
