/*
 * Binds each ArticleCategoryBean to a prediction row, with the title as header and the authors and
 * publish date as the source line.
 */
package com.sollerio.news.publish.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.publish.model.ArticleCategoryBean

class ActivityPredictionAdapter() : BaseQuickAdapter<ArticleCategoryBean, BaseViewHolder>(R.layout.item_activity_prediction) {
    override fun convert(helper: BaseViewHolder?, item: ArticleCategoryBean?) {
        var header=helper!!.getView<TextView>(R.id.header)
        var tvSource=helper.getView<TextView>(R.id.tvSource)
        header.text=item!!.title
        // Authors and date are joined with no separator, and a null part prints as "null".
        tvSource.text="${item.authors}${item.publishDate}"
    }

}
