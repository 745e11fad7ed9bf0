/*
 * Shows a paged list of recommendation items for one category, whose item arrives as the DATA
 * extra. getListAdapter reads that extra and builds an empty Recommend3Adapter. initView titles
 * the page with the category name and turns on load more. initListData requests the current page
 * from NewSVm and hands the results to the base observer.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend3Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import java.io.Serializable

class MoreYuGaoActivity : BaseListActivity<RecommendModel.ItemsDTO>() {

    var mTabData: RecommendModel.ItemsDTO? = null
    override fun initView() {
        super.initView()
        // mTabData is assigned only in getListAdapter, so this line needs that method to have run
        // first.
        val title = mTabData!!.categoryName
        setNarTitle(title)
        setEnableLoadMore(true)
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        mTabData = intent.getSerializableExtra(DATA) as RecommendModel.ItemsDTO
        val newDatas: ArrayList<RecommendModel.ItemsDTO> = ArrayList()
        val type = mTabData!!.categoryName
        return Recommend3Adapter(newDatas,type)
    }

    override fun initListData() {
        val NewSVm = ViewModelProvider(this).get("NewSVm",NewSVm::class.java)
        val newsType = mTabData!!.newsType
        // The LiveData carries either a String or the page's item list. A String is treated as an
        // error message, shown as a toast before the screen closes; an item list is passed on to
        // the base class observer. pager supplies the page number.
        NewSVm.getNewTypeList(newsType, pager.toInt(),"").observe(this, object : Observer<Any> {
            override fun onChanged(value: Any?) {
                if (value is String){
                    ToastUtils.showToast(value)
                    close()
                }else{
                    observer.onChanged(value as ArrayList<RecommendModel.ItemsDTO>)
                }
            }

        })
    }



    //没有数据时的view展示
    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more
    }

    companion object{
        var DATA : String =  "DATA"
        fun startActivity(activity: AppCompatActivity, data: RecommendModel.ItemsDTO) {
            val intent = Intent(activity  , MoreYuGaoActivity::class.java)
            intent.putExtra(DATA, data as Serializable)
            activity.startActivity(intent)
        }
    }
}
