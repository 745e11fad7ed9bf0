/*
 * Lists news for one spokesman below a header that shows that person's profile. The whole
 * SpokesmanListModel arrives as a Serializable extra. If its introduction is empty, the header is
 * filled from fetched details, which also replace data.avatar; otherwise it uses the passed model
 * directly. initListData requests pages by mpId, id and the base class's pager and hands each list
 * to the base observer. Tapping the header opens SpokesmanDetailsActivity with the same, possibly
 * updated, model.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.newpublish.adapter.Recommend3Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.model.SpokesmanDetailsModel
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class SpokesmanNewsActivity : BaseListActivity<RecommendModel.ItemsDTO>() {

    companion object{
        const val KEY_DATA = "KEY_DATA"
        fun newInstance(activity: FragmentActivity, data : SpokesmanListModel){
            val intent = Intent(activity,SpokesmanNewsActivity::class.java)
            // The model is stored as a Serializable and read back with getSerializableExtra in
            // initView.
            intent.putExtra(KEY_DATA,data)
            activity.startActivity(intent)
        }
    }
    /**
     * Assigned in initView. initListData and Click dereference it with !!, so they depend on that
     * assignment having happened.
     */
    var data : SpokesmanListModel? = null

    override fun initView() {
        super.initView()
        setNarTitle(title.toString())
        // A missing extra gives null, and casting that to the non-null type throws.
        data = intent.getSerializableExtra(KEY_DATA) as SpokesmanListModel
        // Without an introduction the details are fetched from the server
        if(TextUtils.isEmpty(data!!.introduction)){
            showLoading("加载中")
            val newSVm = ViewModelProvider(this).get("NewSVm",NewSVm::class.java)
            // Here the id must be non-null; initListData also needs mpId.
            newSVm.getSpokesmanDetails(data!!.id!!).observe(this,object : Observer<Any>{
                override fun onChanged(t: Any?) {
                    cancelLoading()
                    if(t is String){
                        ToastUtils.showToast(t)
                    }else{
                        val model = t as SpokesmanDetailsModel
                        // Keeping the fetched avatar on data means Click later passes it to
                        // SpokesmanDetailsActivity instead of the empty original.
                        data!!.avatar = model.avatar
                        findViewById<CnoTextView>(R.id.introduction).text = model.introduction
                        findViewById<CnoTextView>(R.id.username).text = model.username
                        GlideUtils.loadUrl(this@SpokesmanNewsActivity,model.avatar,findViewById<ImageView>(R.id.avatar))
                    }
                }
            })
        }else{
            findViewById<CnoTextView>(R.id.introduction).text = data!!.introduction
            findViewById<CnoTextView>(R.id.username).text = data!!.username
            GlideUtils.loadUrl(this@SpokesmanNewsActivity,data!!.avatar,findViewById<ImageView>(R.id.avatar))
        }

    }

    override fun getEmptyLayout(): Int {
        return R.layout.spokesman_empty
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spokesman_news
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *>? {
        // The adapter starts with an empty list; rows arrive only through getObserver in
        // initListData.
        return Recommend3Adapter(ArrayList(), "")
    }

    override fun initListData() {
        val newSVm = ViewModelProvider(this).get("NewSVm",NewSVm::class.java)
        // pager comes from the base class, so each call fetches whatever page it currently holds.
        newSVm.getSpokesmanIdList(data!!.mpId!!,data!!.id!!,pager).observe(this,object : Observer<Any>{
            override fun onChanged(t: Any?) {
                if(t is String){
                    ToastUtils.showToast(t)
                    close()
                }else{
                    // The list is cast without a check on its element type. A null result passes
                    // through, since the target type is nullable.
                    getObserver().onChanged(t as ArrayList<RecommendModel.ItemsDTO>?)
                }
            }
        })
    }

    fun Click(view: View){
        // Only the header layout, matched by view identity, reacts; any other view passed to Click
        // does nothing.
        if(view==findViewById<LinearLayout>(R.id.layout)){
            // Passes the same model, including the avatar that may have been replaced after the
            // details fetch.
            SpokesmanDetailsActivity.newInstance(this@SpokesmanNewsActivity,data!!)
        }
    }

}
