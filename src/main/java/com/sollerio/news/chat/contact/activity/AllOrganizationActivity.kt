/*
 * Loads the user's offices from UserOfficeVm and shows them as a two-level tree of offices and
 * their departments. initView sets the title, gives the list a vertical layout manager, then
 * starts loading. When the LiveData delivers a list, initTreeView flattens it into departDataList
 * and hands that to DepartTreeAdapter. A String result is shown as a toast and null is ignored.
 * Tapping a node that has a parent opens OrganizationActivity with that parent's and the node's
 * ids and names.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widgets.treeview.Node
import com.sollerio.basemodule.widgets.treeview.OnTreeNodeClickListener
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.UserOfficeData
import com.sollerio.news.chat.contact.vm.UserOfficeVm
import com.sollerio.news.chat.contact.widgets.DepartTreeAdapter
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_organization.*

/**
 * 全部机构或单位
 */
open class AllOrganizationActivity : CnoBaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AllOrganizationActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Flat node list filled by initTreeView, in which each office root node is followed directly
    // by its department child nodes.
    val departDataList: ArrayList<Node<*, *>> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_organization
    }

    override fun initView() {
        setNarTitle("全部机构/单位")
        initRecyclerView()
        laodData()
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
    }

    fun laodData() {
        // The "officeVm" key gives back the same view model instance for this activity each time
        // it is requested.
        val officeVm = ViewModelProvider(this).get("officeVm", UserOfficeVm::class.java)
        officeVm.getUerOffice().observe(this) {
            when (it) {
                is String -> ToastUtils.showToast(it)
                null -> {}
                else -> initTreeView(it as ArrayList<UserOfficeData>)
            }
        }
    }

    private fun initTreeView(dataList: ArrayList<UserOfficeData>) {
        dataList.forEach {
            // A root node gets an empty parent id, and each department node uses root.id as its
            // parent id. For example, office A1 with departments D1 and D2 gives the nodes A1
            // (parent ""), D1 (parent A1) and D2 (parent A1).
            val root: Node<String, String> =
                Node<String, String>(it.officeId, "", it.officeName)
            departDataList.add(root)
            // When officeDepartments is null or empty, the office is added as a node without
            // children.
            it.officeDepartments?.let { departs ->
                if (departs.isNotEmpty()) {
                    departs.forEach {
                        val child =
                            Node<String, String>(it.depId, root.id, it.depName)
                        departDataList.add(child)
                    }
                }
            }
        }

        val treeAdapter =
            DepartTreeAdapter(recycler_view, this, departDataList, 1, 0, 0)
        recycler_view.adapter = treeAdapter

        treeAdapter.setOnTreeNodeClickListener(object : OnTreeNodeClickListener {
            override fun onClick(node: Node<*, *>, position: Int) {
                val parentNode = node.parent
                var parentId = ""
                var parentName = ""
                parentNode?.let {
                    parentId = it.id as String
                    parentName = it.name
                }
                // When the node has no parent, parentId stays empty and no screen opens, so only
                // nodes with a parent navigate.
                if (parentId.isNotEmpty()) {
                    val childId = node.id as String
                    val childName = node.name
                    OrganizationActivity.startActivity(
                        this@AllOrganizationActivity,
                        parentId,
                        parentName,
                        childId,
                        childName
                    )
                }

            }
        })
    }

}
