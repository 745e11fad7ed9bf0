/*
 * Lists notices that were pushed earlier, inside a HistoryActivity, and lets the user open the
 * news item each notice points to. initListData fetches a page through the activity-scoped
 * NoticeVm and passes the items of the returned NoticeBeanData to the base fragment's observer.
 * The nested Adapter binds the title and push time, and on a click it routes to a detail screen
 * chosen by newsType. Items that are no longer available stay in the list, but they are drawn
 * selected and only show a toast when tapped.
 */
package com.sollerio.news.mine.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.NoticeBeanData
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.mine.activity.HistoryActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class PushHistoryFragment : BaseListFragment<NoticeBean>() {

    var historyActivity: HistoryActivity? = null
    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return Adapter()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_browse

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a HistoryActivity, so this
        // fragment can only be attached there.
        historyActivity = context as HistoryActivity
    }

    override fun initListData() {
        // A keyed get returns the same NoticeVm instance to any other caller in this activity that
        // uses the key noticeVm.
        val model = ViewModelProvider(requireActivity()).get("noticeVm", NoticeVm::class.java)
        model.getNoticeList(6, pager, 20, arrayListOf()).observe(requireActivity()) {
            // close runs before the result is inspected, so it happens for an error, for data and
            // for null alike.
            close()
            when (it) {
                is String -> {
                    ToastUtils.showToast(it)
                }
                else -> {
                    // A null result is dropped without calling observer.
                    if (it != null) {
                        val noticeBeanData = it as NoticeBeanData
                        observer.onChanged(noticeBeanData.items as java.util.ArrayList<NoticeBean>?)
                    }
                }
            }
        }
    }

    fun onClickMenu() {
    }

    class Adapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.item_history_bean) {
        override fun convert(h: BaseViewHolder, d: NoticeBean) {
            h.setText(com.scio.news.R.id.tvTitle, d.content)
                .setText(
                    R.id.tvTime,
                    "推送时间" + "    " + DateTimeUtils.getDateYMD(d.pushTime.toString())
                )
            // Selected state marks items that are taken down or deleted
            h.getView<View>(com.scio.news.R.id.tvTitle)
                .setSelected(d.newsState != "3" || d.newsIsDelete != "0")
            h.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                // A notice opens only when newsState is "3" and newsIsDelete is "0", which is
                // exactly the case where the selected flag above is false. For example, newsState
                // "3" with newsIsDelete "1" is drawn selected, and tapping it only shows the
                // toast.
                if (d.newsState == "3" && d.newsIsDelete == "0") {
                    // h5_list passes only categoryId, and the topic types pass categoryId and
                    // newsType. img, live and the article types pass newsId, categoryId and
                    // newsType.
                    when (d.newsType) {
                        "h5_list" -> {
                            // The cast requires the adapter's context to be an AppCompatActivity.
                            H5DeltailsActivity.startActivity(
                                mContext as AppCompatActivity,
                                d.categoryId.toString()
                            )
                        }
                        "gov_topic", "new_topic", "live_topic" -> {
                            TopicDetailsActivity.startActivity(
                                mContext,
                                d.categoryId.toString(),
                                d.newsType.toString()
                            )
                        }
                        "img" -> {
                            ImageDetailsActivity.startActivity(
                                mContext, d.newsId.toString(), d.categoryId.toString(),
                                d.newsType.toString()
                            )
                        }
                        "live" -> {
                            LiveArticleDetialActivity.startActivity(
                                mContext, d.newsId.toString(), d.categoryId.toString(),
                                d.newsType.toString()
                            )
                        }
                        "article_video" -> {
                            ArticleDetailsActivity.startActivity(
                                mContext, d.newsId.toString(), d.categoryId.toString(),
                                d.newsType.toString()
                            )
                        }
                        else -> {
                            // Any newsType not listed, including null, falls back to the article
                            // detail screen, the same as article_video.
                            ArticleDetailsActivity.startActivity(
                                mContext, d.newsId.toString(), d.categoryId.toString(),
                                d.newsType.toString()
                            )
                        }
                    }
                } else {
                    ToastUtils.showToast("已下架，无法查看")
                }
            }


        }
    }
}
