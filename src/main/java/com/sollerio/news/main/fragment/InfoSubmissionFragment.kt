/*
 * Shows a paged list of info-report records for one type index, which is passed in when the
 * fragment is created. The type is read from the arguments when the adapter is built, and each
 * page load uses it. Loads go through the activity-scoped NewSVm and hand the resulting records to
 * the base list's observer. Any InfoReportModelList posted on EventBus starts an automatic refresh
 * of the list.
 */
package com.sollerio.news.main.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.main.adapter.InfoSubmissionAdapter
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfoSubmissionFragment : BaseListFragment<InfoReportModelList.RecordsDTO>() {

    /**
     * Stays 0 until getListAdapter reads the arguments, so initListData requests type 0 if it runs
     * before the adapter is built.
     */
    var indextype:Int = 0
    companion object{
        var INDEX_TYPE = "INDEX_TYPE";
        /**
         * Putting the index in the arguments Bundle lets Android restore it when the fragment is
         * re-created.
         */
        fun newInstance(index:Int): InfoSubmissionFragment {
            val bundle = Bundle()
            bundle.putInt(INDEX_TYPE,index)
            val fragment = InfoSubmissionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_info_submission
    }

    override fun getListAdapter(): BaseQuickAdapter<*,*>{
        // requireArguments throws if the fragment was built without newInstance; a missing key
        // falls back to type 0.
        indextype = requireArguments().getInt(INDEX_TYPE,0)
        return  InfoSubmissionAdapter(indextype);
    }

    override fun initViews() {
        super.initViews()
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // initViews running more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: InfoReportModelList){
        // The event's content is ignored; it only acts as a signal, and it is skipped while the
        // refresh view is absent or the fragment is detached.
        if (refresh != null && activity!=null){
            refresh!!.autoRefresh()
        }
    }

    override fun initListData() {
        ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
            .infoReportlist(indextype,pager)
            .observe(requireActivity(), {
                // A String result carries an error message, anything else is the page of records
                if (it is String) {
                    close()
                    ToastUtils.showToast(it)
                } else {
                    observer.onChanged(it as ArrayList<InfoReportModelList.RecordsDTO>)
                }
            })
    }

    override fun getEmptyLayout():Int{
        return R.layout.empty_publish_layout
    }




}
