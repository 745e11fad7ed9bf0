/*
 * Page fragment showing one attachment image that can be pinch-zoomed between 1x and 4x and reset
 * with a double tap. initView reads the AnnexBean argument, loads its URL and routes every touch
 * on the image to a scale detector and a tap detector. matrix and scale are shared by the
 * detectors' callbacks and hold the current zoom. Single taps go to onTap, which does nothing here
 * and is open for subclasses. Arguments must be set through withArguments, because initView
 * requires the ANNEX parcelable.
 */
package com.sollerio.news.newpublish.fragment

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.news.R
import com.sollerio.news.notice.model.AnnexBean
import com.sollerio.news.utils.GlideUtils

/**
 * 大图预览的一页：可双指缩放的图片，双击还原
 */
open class ImageNew1Fragment : CnoBaseFragment() {

    private val matrix = Matrix()
    private var scale = 1f

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_new
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        // Throws if the ANNEX argument was not set.
        val annex = requireArguments().getParcelable<AnnexBean>(ANNEX)!!
        val photo = view.findViewById<ImageView>(R.id.photo)
        GlideUtils.loadUrl(requireContext(), GlideUtils.getUrl(annex.fileUrl), photo)
        val scaleDetector = ScaleGestureDetector(requireContext(), object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // scale is the total zoom so far. For example, at 3.5x a pinch factor of 1.5 gives
                // 5.25, which is clamped to 4, so the step applied below is 4/3.5, about 1.14.
                val next = (scale * detector.scaleFactor).coerceIn(1f, 4f)
                // On the first pinch after loading or a reset, the view is still in its fit mode,
                // so its current matrix is copied. The zoom then starts from what is shown rather
                // than from the raw bitmap.
                if (photo.scaleType != ImageView.ScaleType.MATRIX) {
                    matrix.set(photo.imageMatrix)
                }
                // Multiplying by the ratio of new to old zoom around the focus point scales the
                // image about the pinch point.
                matrix.postScale(next / scale, next / scale, detector.focusX, detector.focusY)
                scale = next
                photo.scaleType = ImageView.ScaleType.MATRIX
                photo.imageMatrix = matrix
                return true
            }
        })
        val tapDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                onTap()
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // 双击还原
                matrix.reset()
                scale = 1f
                // FIT_CENTER makes the view compute its own matrix again; the reset matrix is
                // filled afresh on the next pinch.
                photo.scaleType = ImageView.ScaleType.FIT_CENTER
                return true
            }
        })
        photo.setOnTouchListener { _, event ->
            scaleDetector.onTouchEvent(event)
            tapDetector.onTouchEvent(event)
            // Consuming every event gives both detectors the full gesture stream; the image gets
            // no click handling of its own.
            true
        }
    }

    protected open fun onTap() {
    }

    companion object {
        const val ANNEX = "ANNEX"
        const val INDEX = "INDEX"

        fun getInstance(annex: AnnexBean, index: Int): Fragment {
            return withArguments(ImageNew1Fragment(), annex, index)
        }

        /**
         * Shared with subclasses so each getInstance stores the same argument keys on its own
         * fragment type.
         */
        fun withArguments(fragment: Fragment, annex: AnnexBean, index: Int): Fragment {
            val bundle = Bundle()
            bundle.putParcelable(ANNEX, annex)
            bundle.putInt(INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
