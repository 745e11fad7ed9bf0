/*
 * Shows a vertical list for one news category without load-more, loaded from an activity-scoped
 * NewSVm by category id and year. initViews reads the category and index string from the arguments
 * and registers with EventBus, and onDestroyView unregisters. Only for index "17" does an
 * EvenbusYearMsg store its year and ask the refresh layout to refresh automatically. The stored
 * year is read whenever initListData requests the list.
 */
package com.sollerio.news.newpublish.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.news.R
import com.sollerio.news.main.model.EvenbusYearMsg
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.adapter.Recommend2Adapter
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 多样化
 */
class MultistyleFragment : BaseListFragment<RecommendModel.ItemsDTO>() {
    var mTabData: NewsCategoryBean? = null
    var index = "0"
    var year: String = ""

    companion object {
        const val CATEGORY_DATA = "CATEGORY_DATA"
        const val Index = "Index"
        fun newInstance(category: NewsCategoryBean, index: String): Fragment {
            val fragment = MultistyleFragment()
            val bundle = Bundle()
            bundle.putSerializable(CATEGORY_DATA, category)
            bundle.putString(Index, index)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUser(event: EvenbusYearMsg) {
        // Other indexes ignore year events, so their requests keep the empty year.
        if (index == "17") {
            year = event.year
            refresh!!.autoRefresh()
        }
    }

    override fun initViews() {
        super.initViews()
        index = requireArguments().getString(Index).toString()
        // The fragment object can outlive its view, so this clears a year kept from an earlier
        // event when the view is rebuilt.
        if (index == "17") {
            year = ""
        }
        // The check avoids registering twice when initViews runs again for a new view, because
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setEnableLoadMore(false)
        // The category argument is required: the cast fails if it is absent, and initListData
        // dereferences mTabData with !!.
        mTabData = arguments?.getSerializable(CATEGORY_DATA) as NewsCategoryBean

    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getEmptyLayout() = R.layout.empty_publish_layout

    override fun getLayoutId() = R.layout.fragment_multistyle

    override fun getListAdapter(): BaseQuickAdapter<*, *> = Recommend2Adapter(this, ArrayList(),
        { },
        "", { })

    override fun initListData() {
        val vm =
            ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
        val listData = vm.getVerticalList(mTabData!!.id, year)
        // Removing this view's earlier observers first keeps a reused LiveData from delivering
        // each result to several observers.
        listData.removeObservers(viewLifecycleOwner)
        listData.observe(viewLifecycleOwner) { o ->
            if (o is String) {
                close()
                ToastUtils.showToast(o)
            } else {
                observer.onChanged(o as ArrayList<RecommendModel.ItemsDTO>)
            }
        }
    }


}
