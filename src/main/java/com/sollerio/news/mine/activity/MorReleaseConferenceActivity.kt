/*
 * Lists the conferences returned by NewSVm's getQueryConferenceByUser query with argument "0",
 * using BaseListActivity. initListData observes the query and hands a returned list to the base
 * class's observer; a String result is treated as an error.
 */
package com.sollerio.news.mine.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.mine.adapter.ReleaseConferenceAdapter
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

/**
 * 我的发布会
 * */
class MorReleaseConferenceActivity : BaseListActivity<PressConferenceRegistrationModel>() {
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts empty; rows arrive through getObserver in initListData.
        return ReleaseConferenceAdapter(arrayListOf())
    }

    override fun initListData() {
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getQueryConferenceByUser("0")
            .observe(this, object : Observer<Any> {
                override fun onChanged(t: Any?) {
                    // A String means failure, so close() is called and the text is toasted. Any
                    // other value is cast unchecked to ArrayList of the model.
                    if (t is String){
                        close()
                        ToastUtils.showToast("${t}")
                    }else{
                        getObserver().onChanged(t as ArrayList<PressConferenceRegistrationModel>)
                    }
                }
            })
    }

    override fun getEmptyLayout(): Int {
        // Layout given to BaseListActivity for the empty state.
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mor_release_conference
    }
}
