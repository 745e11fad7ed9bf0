/*
 * Renders the search page as a list of sections, where each SearchKeyWord's INDEX_TYPE picks the
 * header and the body layout. Types 1 and 2 show their dataList as tappable tags in a
 * TagFlowLayout; type 3 shows it as a numbered RecyclerView that uses the nested Adapter. Tapping
 * a tag passes the keyword to onClick, while tapping a ranked entry first calls onClick with an
 * empty string and then opens a detail screen chosen by the entry's type. The clear control hands
 * the whole section to onDetails.
 */
package com.sollerio.news.main.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.model.KeywordHotList
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchAdapter(var onClick: (String)-> Unit, var onDetails: (SearchKeyWord) -> Unit): BaseQuickAdapter<SearchKeyWord, BaseViewHolder>(R.layout.item_history_layout) {

    override fun convert(helper: BaseViewHolder?, item: SearchKeyWord) {
        val flLayout = helper!!.getView<TagFlowLayout>(R.id.flLayout)
        val rvlist = helper.getView<RecyclerView>(R.id.rvlist)
        val clear = helper.getView<View>(R.id.clear)
        // The clear control gives the owner the whole section, not a single keyword, so the owner
        // decides what to remove.
        clear.setOnClickListener {
            onDetails(item)
        }

        // BaseViewHolder.setGone shows the view only when the condition is true, so exactly one of
        // head0, head1 and head2 is visible for INDEX_TYPE 1, 2 or 3, and none for any other
        // value.
        helper.setGone(R.id.head0, 1 == item.INDEX_TYPE)
        helper.setGone(R.id.head1, 2 == item.INDEX_TYPE)
        helper.setGone(R.id.head2, 3 == item.INDEX_TYPE)
        // An INDEX_TYPE outside 1–3 leaves both body views with whatever visibility and adapter
        // the recycled row last had.
        when(item.INDEX_TYPE){
            1 ,2 -> {//最近搜索 // 纯的TagLayout
                flLayout.visibility = View.VISIBLE
                rvlist.visibility = View.GONE
                //获取数据对应的列表 然后动态设置
                flLayout.adapter = object : TagAdapter<KeywordHotList>(item.dataList) {

                    // Inflates against parent without attaching it, because the TagFlowLayout adds
                    // the returned view itself; the tag's title doubles as the search query passed
                    // to onClick.
                    override fun getView(parent: FlowLayout, position: Int, t: KeywordHotList): View {
                        val view = mLayoutInflater.inflate(R.layout.search_history_tag_list_item, parent, false)
                        val tvItem = view.findViewById<TextView>(R.id.tvItem)
                        tvItem.text = t.title
                        tvItem.setOnClickListener { // 点击搜索
                            onClick(t.title)
                        }
                        return view
                    }
                }
            }
            3 ->{ // 热门搜索 RecyclerView
                flLayout.visibility = View.GONE
                rvlist.visibility = View.VISIBLE

                // A new layout manager and adapter are created on every bind, so a recycled row
                // never shows the previous section's list.
                rvlist.layoutManager = LinearLayoutManager(mContext)
                rvlist.adapter = Adapter(item.dataList,onClick)
            }
        }
    }

    /**
     * Ranked list for a hot-search section; the row number and the top-three highlight both come
     * from the adapter position, so the order of data is the ranking.
     */
    class Adapter(data: MutableList<KeywordHotList>, var onClick: (String)->Unit)
        : BaseQuickAdapter<KeywordHotList, BaseViewHolder>(R.layout.item_history_text_layout ,data){
        override fun convert(helper: BaseViewHolder, item: KeywordHotList) {
            val postion = helper.getView<View>(R.id.position)
            // Positions 0–2 are put in the selected state, which the position view's drawable can
            // use to mark the top three.
            postion.isSelected = helper.adapterPosition < 3
            // Displays a one-based rank, for example "1" for adapter position 0 and "4" for
            // position 3.
            helper.setText(R.id.position, "${helper.adapterPosition+1}")
                .setText(R.id.title, item.title)
            helper.getView<View>(R.id.title)?.setOnClickListener {
                // Called with an empty string before navigating, so the owner is notified of the
                // tap without a keyword to search.
                onClick("")
                when(item.type){
                    "live" //直播类型
                    ->
                        LiveArticleDetialActivity.startActivity(mContext, item.articleId, item.nesTypeId, item.type)


                    "img" -> // 图文新闻
                        ImageDetailsActivity.startActivity(mContext, item.articleId, item.nesTypeId, item.type)

                    "h5_list" //h5 类型
                    ->
                    {
                        // The h5_list route passes only nesTypeId and requires mContext to be an
                        // AppCompatActivity.
                        H5DeltailsActivity.startActivity(mContext as AppCompatActivity, item.nesTypeId)
                    }

                    "gov_topic", "new_topic", "live_topic" -> // 专题
                        TopicDetailsActivity.startActivity(mContext, item.nesTypeId, item.type)

                    else -> {
                        // Any type not matched above, including null, opens the generic article
                        // screen with the article id, news type id and type.
                        ArticleDetailsActivity.startActivity(mContext, item.articleId, item.nesTypeId,item.type)
                    }

                }

            }
        }
    }
}
