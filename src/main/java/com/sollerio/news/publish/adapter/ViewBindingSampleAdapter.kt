/*
 * Fills each banner page, built from item_banner, with one TopArticleBean. bindData finds the
 * image and header views in the page, loads the cover with Glide (falling back to an error mipmap)
 * and sets the title in a font chosen by language. It also makes the whole page open the article
 * screen with sharing. The stored context serves both Glide and that launch, so it has to be an
 * AppCompatActivity, or the cast on click fails.
 */
package com.sollerio.news.publish.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widgets.cropimageview.CropImageView
import com.sollerio.news.R
import com.sollerio.news.publish.model.TopArticleBean
import com.sollerio.news.setting.activity.ActicleWebviewActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ViewBindingSampleAdapter(
    //构造里面定义Context上下文即可
    context: Context
) : BaseBannerAdapter<TopArticleBean>() {

    /**
     * Kept as a property because the click lambda runs after bindData returns and casts it to
     * AppCompatActivity at that point.
     */
    var mContext: Context = context

    override fun getLayoutId(viewType: Int): Int {
        //调用方法的时候，只需要写你banner布局的Layout即可，不用写多余的代码
        return R.layout.item_banner
    }

    /**
     * holder and data are nullable in the signature but are dereferenced with !!, so the banner
     * library must pass non-null values here.
     */
    override fun bindData(
        holder: BaseViewHolder<TopArticleBean>?,
        data: TopArticleBean?,
        position: Int,
        pageSize: Int
    ) {
        val ivPosterImage = holder!!.itemView.findViewById<CropImageView>(R.id.banner_img)
        val tv_header: TextView = holder.itemView.findViewById(com.scio.news.R.id.header)

        //绑定数据
        val imageUrl = data!!.imageCover
        //加载图片
        Glide.with(mContext)
            .load(imageUrl)
            .error(R.mipmap.icon_banner_img_error)
            .into(ivPosterImage)

        //点击事件可直接以lambda表达式写
        holder.itemView.setOnClickListener {
            // The last argument is an empty string, while LiveBroadcastFragment passes "live" in
            // the same call.
            ActicleWebviewActivity.startActivityShowShare(
                mContext as AppCompatActivity, data.id,
                data.url, data.title, data.imageCover, ""
            )
        }

        val title = data.title

      // Titles that RegularUtil does not treat as Chinese text use the Georgia font. Chinese
      // titles use the default typeface.
      if (!RegularUtil.isChineseText(title)) {
          tv_header.typeface = TypefaceUtil.getGeorgiaFont(mContext)
      } else {
          tv_header.typeface = Typeface.DEFAULT
      }

        tv_header.text = title
    }


}
