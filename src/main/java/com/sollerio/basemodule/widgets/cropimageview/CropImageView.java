/*
 * ImageView fixed to CENTER_CROP: it fills its bounds at the image's aspect ratio and cuts off
 * whatever overflows. The two-argument constructor is the one XML inflation uses.
 */
package com.sollerio.basemodule.widgets.cropimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按比例铺满控件并居中裁剪的图片控件
 */
public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
