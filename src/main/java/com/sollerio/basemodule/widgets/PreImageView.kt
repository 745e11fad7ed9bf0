/*
 * ImageView that fits each whole image inside its bounds with FIT_CENTER and loads a local path or
 * URL through Glide.
 */
package com.sollerio.basemodule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * 图片预览：按本地路径或网络地址整图显示
 */
class PreImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImage(path: String?) {
        // A later call replaces the earlier request on this view.
        Glide.with(context).load(path).into(this)
    }
}
