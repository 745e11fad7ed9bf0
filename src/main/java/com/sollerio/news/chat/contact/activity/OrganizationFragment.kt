/*
 * Lists the offices the user belongs to and opens SubOrgActivity for the tapped one. initView
 * attaches a single UserOfficeAdapter to the RecyclerView and then subscribes to the office list
 * from UserOfficeVm. Each delivered list replaces the adapter's items.
 */
package com.sollerio.news.chat.contact.activity

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.news.R
import com.sollerio.news.chat.contact.adapter.UserOfficeAdapter
import com.sollerio.news.chat.contact.model.OrgOfficeBean
import com.sollerio.news.chat.contact.model.UserOfficeData
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.hyphenate.easeim.common.utils.ToastUtils

class OrganizationFragment : CnoBaseFragment() {
    /**
     * Created along with the fragment, so the same adapter is reattached if the fragment's view is
     * rebuilt.
     */
    private val userOfficeAdapter = UserOfficeAdapter()

    companion object {
        fun newFragment(): OrganizationFragment {
            return OrganizationFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_organization
    }

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.rcyOrg).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcyOrg).adapter = userOfficeAdapter

        // A row whose officeName is null does nothing on tap, because SubOrgActivity is only
        // started with a non-null name.
        userOfficeAdapter.setOnItemClickListener { adapter, view, position ->
            val userOfficeData = adapter.getItem(position) as UserOfficeData
            userOfficeData.officeName?.let {
                SubOrgActivity.startActivity(requireActivity(), userOfficeData.officeId, it)
            }

        }
        getOfficeData()
    }

    private fun getOfficeData() {
        // The ViewModel is scoped to the host activity; the observer is scoped to this fragment's view.
        val userOfficeViewModel: UserOfficeVm = ViewModelProvider(requireActivity()).get(UserOfficeVm::class.java)
        // A String is an error message shown as a toast, and a null delivery is ignored.
        userOfficeViewModel.getUerOffice().observe(viewLifecycleOwner, {
                if (it is String) {
                    ToastUtils.showToast(it)
                } else  if (it != null) {
                    // setNewData replaces, so each delivered list takes the place of the items already
                    // shown.
                    val list = it as ArrayList<UserOfficeData>
                    userOfficeAdapter.setNewData(list.toMutableList<OrgOfficeBean>())
                }
        })
    }
}
