/*
 * Shows the press conferences booked by the user as a single non-paged list from the
 * activity-scoped NewSVm, with a showMore link that opens MorReleaseConferenceActivity.
 * initListData uses the size of the result to decide whether to show the link or append a tail
 * marker row. It then passes the list to the base fragment's observer.
 */
package com.sollerio.news.mine.fragment

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListFragment
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.mine.activity.MorReleaseConferenceActivity
import com.sollerio.news.mine.adapter.ReleaseConferenceAdapter
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import androidx.lifecycle.ViewModelProvider

class ReleaseConferenceFragment : BaseListFragment<PressConferenceRegistrationModel>() {

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return ReleaseConferenceAdapter(arrayListOf())
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_release_conference
    }

    override fun initViews() {
        super.initViews()
        setEnableLoadMore(false)
        // The layout must contain showMore as a CnoTextView, otherwise the !! throws.
        view?.findViewById<CnoTextView>(R.id.showMore)!!
            .setOnClickListener {
                startActivity(
                    Intent(activity, MorReleaseConferenceActivity::class.java)
                )
            }
    }

    override fun getEmptyText(): String {
        return "当前无预约的发布会～"
    }

    override fun initListData() {
        val model = ViewModelProvider(requireActivity()).get("NewSVm", NewSVm::class.java)
        // The result is observed with the fragment as lifecycle owner, while the model itself is
        // shared across the activity under the key NewSVm.
        model.getQueryConferenceByUser( "1").observe(this) {
            when (it) {
                is String -> {
                    close()
                    ToastUtils.showToast(it)
                }
                else -> {
                    var temp = it as ArrayList<PressConferenceRegistrationModel>
                    val size = temp.size
                    // An empty result reveals the showMore link and is passed on without a marker
                    // row.
                    if (size == 0) {
                        view?.findViewById<CnoTextView>(R.id.showMore)!!.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<CnoTextView>(R.id.showMore)!!.visibility = View.GONE
                        // Tail marker item appended after the loaded entries
                        val registrationModel = PressConferenceRegistrationModel()
                        registrationModel.index = PressConferenceRegistrationModel.TAIL
                        temp.add(registrationModel)
                    }
                    observer.onChanged(temp)
                }
            }
        }
    }
}
