/*
 * Shows the user's browsing history as a paged list, with an edit mode for selecting and deleting
 * entries. initListData asks NewSVm for the current page, passes the result to the base list
 * observer, and posts a HistoryEvent saying whether the page came back empty. onClickMenu calls
 * initEdit, which switches edit mode: it sets isEdit on every loaded item, turns off paging and
 * pull-to-refresh, and shows the select/delete bar. Selection is stored in each item's isEnter
 * flag, so getSelect and getAllSelectSize recompute it from listAdapter.data whenever the bar is
 * redrawn.
 */
package com.sollerio.news.mine.fragment

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.event.HistoryEvent
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.mine.activity.HistoryActivity
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.H5DeltailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.TopicDetailsActivity
import com.sollerio.news.newpublish.model.HistoryModel
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class BrowseHistoryFragment : BaseListFragment<HistoryModel>() {

    /**
     * Whether edit mode is on; only initEdit flips it.
     */
    var edit:Boolean = false
    /**
     * True only while every loaded item is selected; getSelect recomputes it after each change.
     */
    var selectAll:Boolean = false //全选
    /**
     * Assigned in onAttach and dereferenced with !! in initEdit.
     */
    var historyActivity: HistoryActivity? =null


    /**
     * 点击编辑按钮
     */
    fun onClickMenu(){
        initEdit()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        historyActivity = context as HistoryActivity
    }






    override fun initListData() {
        val newsVm = ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
       // A String result is shown as a toast. Any other non-null value is treated as the page
       // list. Null feeds an empty list to the base observer and posts HistoryEvent(true).
       newsVm.newsBrowseRecord(pager.toString()).observe(requireActivity()) {
           when {
               it is String -> {
                   close()
                   ToastUtils.showToast(it)
               }
               it != null -> {
                   super.getObserver().onChanged(it as java.util.ArrayList<HistoryModel>?)
                   EventBus.getDefault().post(HistoryEvent(false))
               }
               else -> {
                   observer.onChanged(arrayListOf())
                   EventBus.getDefault().post(HistoryEvent(true))
               }
           }
        }
    }

    override fun initViews() {
        super.initViews()
        // Toggles select-all and copies the new value onto every loaded item. For example, with 3
        // items all unselected, they all become selected and the delete label reads "删除(3)".
        view?.findViewById<CnoTextView?>(R.id.select_all)!!.setOnClickListener {
            selectAll = !selectAll
            (listAdapter.data as List<HistoryModel>).forEach {
                it.isEnter = selectAll
            }
            initDelButton()
        }
        view?.findViewById<CnoTextView?>(R.id.delete)!!.setOnClickListener {
            showLoading("加载中")
            // Joins the selected ids with commas, so ids 7 and 9 give "7,9". delList keeps the
            // same items so they can be removed locally once the server confirms.
            var selectId=""
            val delList=arrayListOf<HistoryModel>()
            if (listAdapter.data.isNotEmpty()){
                (listAdapter.data as List<HistoryModel>).forEach {
                    if (it.isEnter){
                        if (selectId.isEmpty()){
                            selectId=it.id
                        }else {
                            selectId+=","+it.id
                        }
                        delList.add(it)
                    }
                }
            }
            // With nothing selected, the loading dialog is dismissed before returning.
            if (selectId.isEmpty()){
                cancelLoading()
                ToastUtils.showToast("最少选择一项")
                return@setOnClickListener
            }
            val newsVm = ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
            // Only the exact string "success" counts as deleted; any other String is shown as a
            // toast. A non-String result only dismisses the loading dialog.
            newsVm.postnewsBrowseRecord(selectId).observe(viewLifecycleOwner, object :Observer<Any>{
                override fun onChanged(data: Any?) {
                    cancelLoading()
                    if (data is String){
                        if (data=="success"){
                            // Removes the deleted items straight from the adapter's backing list;
                            // notifyDataSetChanged in initDelButton, or the refresh, then redraws.
                            delList.forEach {
                                listAdapter.data.remove(it)
                            }
                            ToastUtils.showToast("删除成功")
                            // Once the list is empty, initEdit flips edit mode back and
                            // autoRefresh reloads the list. Otherwise only the select-all state
                            // and the delete label are recalculated.
                            if (listAdapter.data.size==0){
                             initEdit()
                                refresh.autoRefresh()

                            }else{
                                selectAll=getSelect()//全选
                                initDelButton()
                            }

                        }else{
                            ToastUtils.showToast(data)
                        }


                    }
                }

            })


        }
    }

    /**
     * Toggles edit mode. The right title shows the edit text when editing is off and the
     * accomplish text when it is on. Every loaded item gets the new isEdit value, and load-more
     * and refresh are disabled while editing.
     */
    fun initEdit(){
        edit = !edit
        historyActivity!!.setRightTitle(if (!edit)resources.getString(R.string.edit) else resources.getString(R.string.accomplish),!edit)
        (listAdapter.data as List<HistoryModel>).forEach {
            it.isEdit=edit
        }
        setEnableLoadMore(!edit)
        setRefresh(!edit)
        view?.findViewById<FrameLayout?>(R.id.edit_status)!!.visibility=if(edit) View.VISIBLE else View.GONE
        selectAll=getSelect()//全选
        initDelButton()
    }

    /**
     * Syncs the select-all button and the delete label with the current isEnter flags. It then
     * redraws every row so each checkbox reflects its isEdit and isEnter values.
     */
    fun initDelButton(){
        view?.findViewById<CnoTextView?>(R.id.select_all)!!.isSelected=selectAll
        view?.findViewById<CnoTextView?>(R.id.select_all)!!.text=if(selectAll)"取消全选" else "全选"
        view?.findViewById<CnoTextView?>(R.id.delete)!!.text="删除${if (getAllSelectSize()>0) "(${getAllSelectSize()})" else ""}"
        listAdapter.notifyDataSetChanged()
    }


    /**
     * Returns true only if the list is non-empty and every item has isEnter set. Once one item is
     * false, select stays false. For example, [true, false, true] gives false, and an empty list
     * gives false.
     */
    fun getSelect():Boolean{
        if (listAdapter.data.size==0){
            return false
        }
        var select = true
        (listAdapter.data as List<HistoryModel>).forEach {
            if (select){
                select=it.isEnter
            }
        }
        return select
    }

    /**
     * Counts the items with isEnter set; this number appears in the delete label, as in "删除(2)".
     */
    fun getAllSelectSize():Int{
        var i=0
        (listAdapter.data as List<HistoryModel>).forEach {
            if (it.isEnter){
                i++
            }
        }
        return i
    }



    override fun getListAdapter(): BaseQuickAdapter<*,*> {
        // Runs after each row checkbox tap and updates the bar the same way initDelButton does. It
        // skips notifyDataSetChanged because the tapped view has already updated its own selected
        // state.
        return Adapter {
            selectAll=getSelect()//全选
            view?.findViewById<CnoTextView?>(R.id.select_all)!!.isSelected=selectAll
            view?.findViewById<CnoTextView?>(R.id.select_all)!!.text=if(selectAll)"取消全选" else "全选"
            view?.findViewById<CnoTextView?>(R.id.delete)!!.text="删除${if (getAllSelectSize()>0) "(${getAllSelectSize()})" else ""}"
        }
    }

    /**
     * Clears the whole history through UserVm. "success" triggers a reload, and any other String
     * is shown as a toast.
     */
    fun cleaRnewsBrowseRecord() {
        showLoading("正在清除中")
        val userVm = ViewModelProvider(requireActivity()).get("UserVm", UserVm::class.java)
        userVm.cleaRnewsBrowseRecord().observe(requireActivity()) {
            cancelLoading()
            when (it) {
                "success" -> {
                    refresh.autoRefresh()
                }
                is String -> {
                    ToastUtils.showToast(it)
                }
            }

        }
    }

    class Adapter(var onClick:(position:Int)->Unit) : BaseQuickAdapter<HistoryModel, BaseViewHolder>(R.layout.item_history_bean){
        override fun convert(holder: BaseViewHolder, item: HistoryModel) {
            holder.setText(R.id.tvTitle,item.title).
            setText(R.id.tvTime,"浏览时间    "+DateTimeUtils.getDateYMD(item.createTime))
            holder.setGone(R.id.isSelected,item.isEdit)
            holder.getView<View>(R.id.isSelected).isSelected=item.isEnter
            holder.getView<View>(R.id.isSelected).setOnClickListener {
                // Toggles the item's selection flag, mirrors it on the checkbox view, then lets
                // the fragment refresh the bar.
                item.isEnter =
                    item.isEnter == false
                it.isSelected = item.isEnter
                onClick.invoke(holder.adapterPosition)
            }
            // Outside edit mode, the row is marked selected unless newsState is "3". The click
            // handler below opens only items in state "3".
            if (!item.isEdit) holder.getView<View>(R.id.layout).isSelected=!item.newsState.equals("3")
            val tvTitle=holder.getView<TextView?>(R.id.tvTitle)
            var title=item.title
            // Titles that RegularUtil does not treat as Chinese use the Georgia font; all others
            // use the Song font.
            if (!RegularUtil.isChineseText(title)) {
                tvTitle?.typeface= TypefaceUtil.getGeorgiaFont(mContext)
            } else{
                tvTitle?.typeface= TypefaceUtil.getSongFont(mContext)
            }

            holder.getView<View>(R.id.layout).setOnClickListener {
                   // Row taps do nothing in edit mode. Items with newsIsDelete "1", or with a
                   // state other than "3", only show the unavailable toast.
                   if (item.isEdit)return@setOnClickListener
                    if ("1".equals(item.newsIsDelete)){
                        ToastUtils.showToast("已下架，无法查看")
                        return@setOnClickListener
                    }
                    //数据处理
                    if ("3".equals(item.newsState)){
                        // Builds an ItemsDTO from the history row for the detail screens that take
                        // one. newsId becomes the id, and the title doubles as categoryName.
                        val itemsBean= RecommendModel.ItemsDTO()
                        itemsBean.newsType=item.newsType
                        itemsBean.newsTypeId=item.newsTypeId
                        itemsBean.id=item.newsId
                        itemsBean.title=item.title
                        itemsBean.categoryName=item.title
                        // Dispatches on newsType. live and h5_list pass ids directly, and the
                        // three topic types pass newsTypeId. img opens the image screen, while
                        // article_video and every unlisted type open the article screen.
                        when(item.newsType){
                            "live"->{
                                LiveArticleDetialActivity.startActivity(mContext, item.newsId,item.newsTypeId,item.newsType)
                            }
                            "img"->{
                                ImageDetailsActivity.startActivity(mContext,itemsBean)
                            }
                            "h5_list"->{
                                    H5DeltailsActivity.startActivity(mContext as AppCompatActivity,item.newsTypeId)


                            }
                            "article_video"->{
                                ArticleDetailsActivity.startActivity(mContext,itemsBean)
                            }
                            "new_topic","live_topic","gov_topic"->{
                                TopicDetailsActivity.startActivity(mContext,item.newsTypeId,itemsBean.newsType)
                            }
                            else->{
                                ArticleDetailsActivity.startActivity(mContext,itemsBean)
                            }


                        }

                    }else{
                        ToastUtils.showToast("已下架，无法查看")
                    }


            }

        }

    }

    override fun getLayoutId() = R.layout.fragment_browse

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }
}
