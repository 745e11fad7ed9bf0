/*
 * Shows a spokesman's résumé page. newInstance copies the id, username and avatar from a list
 * entry into three extras. initView uses the name and avatar at once, then fetches details by id
 * and fills the introduction and authors when they arrive. A String result is shown as a toast
 * instead.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.newpublish.model.SpokesmanDetailsModel
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.R
import com.sollerio.news.utils.GlideUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class SpokesmanDetailsActivity : BaseDetailsActivity() {

    companion object{
        const val KEY_NAME = "KEY_NAME"
        const val KEY_URL = "KEY_URL"
        const val KEY_ID = "KEY_ID"
        fun newInstance(activity: FragmentActivity, data : SpokesmanListModel){
            val intent = Intent(activity,SpokesmanDetailsActivity::class.java)
            intent.putExtra(KEY_ID,data.id)
            intent.putExtra(KEY_NAME,data.username)
            intent.putExtra(KEY_URL,data.avatar)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        // getStringExtra returns null when the extra is missing, which would put "null" in front
        // of the suffix.
        setNarTitle(intent.getStringExtra(KEY_NAME)+"简历")
        // The avatar comes from the extra before any request is made, so it shows even if the
        // details request fails.
        GlideUtils.loadUrl(this,intent.getStringExtra(KEY_URL),findViewById<ImageView>(R.id.avatar))

        showLoading("加载中")
        val newSVm = ViewModelProvider(this).get("NewSVm",NewSVm::class.java)
        // The id extra must be present; a list entry with a null id makes the !! throw here.
        newSVm.getSpokesmanDetails(intent.getStringExtra(KEY_ID)!!).observe(this,object : Observer<Any>{
            override fun onChanged(t: Any?) {
                cancelLoading()
                if(t is String){
                    ToastUtils.showToast(t)
                    return
                }
                // Any value other than a String is cast without a check; a null or wrong type
                // throws.
                val model = t as SpokesmanDetailsModel
                findViewById<CnoTextView>(R.id.addview).text = model.introduction
                findViewById<CnoTextView>(R.id.authors).text = "责任编辑："+model.authors
            }
        })


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spokesman_details
    }
}
