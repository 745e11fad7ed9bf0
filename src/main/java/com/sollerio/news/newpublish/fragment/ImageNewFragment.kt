/*
 * Subclass whose single tap calls transText on the host when the host is an ImageDetailsActivity;
 * any other host ignores the tap.
 */
package com.sollerio.news.newpublish.fragment

import androidx.fragment.app.Fragment
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.notice.model.AnnexBean

/**
 * 图集的一页：可双指缩放的图片，单击显示或隐藏图片说明
 */
class ImageNewFragment : ImageNew1Fragment() {

    override fun onTap() {
        (activity as? ImageDetailsActivity)?.transText()
    }

    companion object {
        /**
         * Uses the parent's withArguments so ANNEX and INDEX are set the same way.
         */
        fun getInstance(annex: AnnexBean, index: Int): Fragment {
            return withArguments(ImageNewFragment(), annex, index)
        }
    }
}
