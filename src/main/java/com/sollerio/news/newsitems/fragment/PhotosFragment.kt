/*
 * Shows a two-column grid of photo entries loaded page by page from the activity-scoped `NewsVm`,
 * ten per page. Tapping an entry opens `PhotoActivity` with that entry's id. The loading cycle
 * matches the news list: refresh resets `pageNo` and clears the adapter, load-more increments
 * `pageNo`, and `autoRefresh` triggers the first load. Each response appends its items and sets
 * the no-more-data flag and the empty view from the reported total. The layout views are looked up
 * again through the fragment's root view each time they are used.
 */
package com.sollerio.news.newsitems.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.data.adapter.PhotoAdapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.publish.model.PhotoData
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.setting.activity.PhotoActivity
import com.hyphenate.easeim.common.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PhotosFragment : CnoBaseFragment() {
    private var photoAdapter: PhotoAdapter? = null
    /**
     * One-based page index; refresh sets it back to 1 and load-more increments it.
     */
    var pageNo = 1
    override fun initView(view: View) {
        photoAdapter = PhotoAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = photoAdapter
        this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(requireContext(), 2)
        photoAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = photoAdapter!!.getItem(position)
            activity?.let {
                // The id is passed as a string; no screen opens when the fragment is detached from
                // its activity.
                PhotoActivity.startActivity(it, item!!.id.toString())
            }
        }
        this.view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).apply {
            setOnRefreshListener {
                // Clearing the adapter before the request makes the first page replace the
                // existing grid.
                it.finishRefresh()
                pageNo = 1
                photoAdapter!!.data.clear()
                photoAdapter!!.notifyDataSetChanged()
                getActicleInfo()
            }
            setOnLoadMoreListener {
                it.finishLoadMore()
                // The page increments before the request and is not decremented if the request
                // fails.
                ++pageNo
                getActicleInfo()
            }
        }.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo
    }

    fun getActicleInfo() {
        ViewModelProvider(requireActivity()).get("NewsVm", NewsVm::class.java)
            .getPhotoPage(pageNo, 10)
            .observe(viewLifecycleOwner, {
                when (it) {
                    is String -> {
                        // An error only shows a toast; the adapter and the load-more state are
                        // left as they were.
                        ToastUtils.showToast(it)
                    }
                    else -> {
                        it as PhotoData
                        var hasNext = false
                        it.items?.let {

                            photoAdapter!!.addData(it)
                        }
                        var total = it.total
                        // With total 12, `itemCount` is 10 after page 1, so more remains; after
                        // page 2 it is 12, so `setNoMoreData(true)`.
                        hasNext = total > photoAdapter!!.itemCount
                        view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(!hasNext)

                        // Unlike the news list, the empty view here depends on the total alone.
                        if (total == 0) {
                            view!!.findViewById<CnoTextView>(R.id.tvEmptyView).visibility = View.VISIBLE
                        } else {
                            view!!.findViewById<CnoTextView>(R.id.tvEmptyView).visibility = View.GONE
                        }
                    }
                }
            })
    }

    companion object {
        fun newInstance(categoryBean: NewsCategoryBean): Fragment {
            var bundle: Bundle = Bundle()
            // The bean is stored under the same key string that `NewFragment` uses.
            bundle.putSerializable("categoryBean", categoryBean)
            return PhotosFragment().apply {
                arguments = bundle
            }
        }
    }
}
