/*
 * Binds the photo slots of a reporter credential upload form, where each IDPhotoBean gives titles,
 * tips and a file value that is empty, a remote address or a local path. Empty slots show the
 * bean's add icon. Values containing "http" or "reporter" load through GlideUtils.getUrl, and
 * others load as a local File. Image taps go to OnItemClickListener: empty slots request adding a
 * photo, and filled ones request a preview with the resolved address. Status and adapter position
 * decide whether the download and demo links show.
 */
package com.sollerio.news.newpublish.activity.reporter.adapter

import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.reporter.CheckDemoImgActivity
import com.sollerio.news.newpublish.activity.reporter.model.IDPhotoBean
import com.sollerio.news.utils.GlideUtils
import java.io.File

/**
 * @desc   : 记者证照片列表适配器 文件上传
 */
class JournalistIDPhotoAdapter : BaseQuickAdapter<IDPhotoBean, BaseViewHolder>(R.layout.journalist_id_photo_list_item) {
	var onItemClickListener: OnItemClickListener? = null

	override fun convert(helper: BaseViewHolder?, item: IDPhotoBean?) {


		val view = helper?.getView<TextView>(R.id.tvPhoto)
		val ivPhoto = helper?.getView<ImageView>(R.id.ivPhoto)
		val tvPhotoTips = helper?.getView<TextView>(R.id.tvPhotoTips)
		val tvDownload = helper?.getView<TextView>(R.id.tvDownload)
		val tvLookDemo = helper?.getView<TextView>(R.id.tvLookDemo)
		val tvPhotoEn = helper?.getView<TextView>(R.id.tvPhotoEn)
		view?.text = item?.title

		tvPhotoEn?.typeface = TypefaceUtil.getGeorgiaFont(mContext)
		tvPhotoTips?.text = item?.tips
		tvPhotoEn?.text = item?.title1
		val url = item?.file
		if (TextUtils.isEmpty(url)) {
			// A zero or negative addIcon leaves the image view unchanged.
			if (item?.addIcon!! > 0 && item != null) {
				ivPhoto?.setImageResource(item.addIcon)
			}
		} else {
			// remote addresses are loaded by URL, anything else is treated as a local file
			if (url != null && url.contains("http") || url != null && url.contains("https") || url != null && url.contains(
					"reporter"
				)
			) {
				GlideUtils.loadUrl(mContext, GlideUtils.getUrl(url), ivPhoto)
			} else {
				GlideUtils.loadUri(mContext, Uri.fromFile(File(url!!)), ivPhoto)
			}
		}


		// The download link shows only for status -1 or 1 at adapter position 2, and any other
		// status hides it.
		helper?.setGone(
			R.id.tvDownload,
			if (item?.status == -1 || item?.status == 1) helper?.adapterPosition == 2 else false
		)
		// The demo link shows for status -1 or 1 and is gone otherwise.
		helper?.setGone(
			R.id.tvLookDemo,
			if (item?.status == -1 || item?.status == 1) true else false
		)
		ivPhoto?.setOnClickListener {
			// Position is read when tapped rather than at bind time, so it follows the row's
			// current place.
			val position = helper?.position!!
			if (!TextUtils.isEmpty(url)) {
				if (url!!.contains("http") || url!!.contains("https") || url!!.contains("reporter")) {
					val urlName = GlideUtils.getUrl(url)
					onItemClickListener?.onPreImgViewClick(urlName, position)
				} else {
					val urlName = Uri.fromFile(File(url)).path
					if (urlName != null) {
						onItemClickListener?.onPreImgViewClick(urlName, position)
					}
				}
			} else {
				onItemClickListener?.onAddPhotoClick(position)

			}
		}
		tvLookDemo?.setOnClickListener {
			if (item != null) {
				CheckDemoImgActivity.startActivity(mContext, item.type)
			}
		}
		tvDownload?.setOnClickListener {
			onItemClickListener?.onDownLoad()
		}
	}


	interface OnItemClickListener {
		//		添加相片
		fun onAddPhotoClick(position: Int)

		//		下載模版
		fun onDownLoad()

		//		预览大图
		fun onPreImgViewClick(url: String, position: Int)
	}
}
