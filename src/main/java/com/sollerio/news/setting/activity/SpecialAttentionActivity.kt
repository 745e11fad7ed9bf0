/*
 * Shows the user's special-attention list in a vertical RecyclerView, filled from
 * UserVm.getConcernedList. Each row's delete action calls removeConcerned with that row's id. On
 * success the whole list is fetched again, so the adapter always mirrors the last server list and
 * is never patched locally. Both calls use the UserVm stored under the key "UserVm", and the count
 * label and empty view switch according to the list size.
 */
package com.sollerio.news.setting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.chat.contact.model.AttentionBean
import com.sollerio.news.databinding.ActivitySpecialAttentionBinding
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.setting.adapter.SpecialAttentionAdapter
import com.hyphenate.easeim.common.utils.ToastUtils

class SpecialAttentionActivity : CnoBaseActivity() {

    /**
     * Assigned in initView; later callbacks reach it with safe calls.
     */
    private var databinding: ActivitySpecialAttentionBinding? = null
    private var specialAttentionAdapter: SpecialAttentionAdapter? = null

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SpecialAttentionActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special_attention
    }

    override fun initView() {
        setNarTitle("特别关注")
        // The right-side add title is registered with an empty click handler.
        setRightTitleClick(R.string.btn_add) {
        }
        databinding = getViewDataBinding() as ActivitySpecialAttentionBinding
        databinding!!.apply {
            val linearLayoutManager = LinearLayoutManager(
                this@SpecialAttentionActivity,
                LinearLayoutManager.VERTICAL, false
            )
            rcyView.layoutManager = linearLayoutManager
            specialAttentionAdapter = SpecialAttentionAdapter()
            rcyView.adapter = specialAttentionAdapter
            // The adapter reports the row id as a Long, and it is passed on as a String. The
            // position is not used because the list is reloaded.
            specialAttentionAdapter!!.listener = (object : SpecialAttentionAdapter.OnDeleteItemListener{
                override fun onDelete(id: Long, position: Int) {
                    removeConcerned(id.toString())
                }

            })
            getConcernedList()
        }
    }

    private fun getConcernedList() {
        ViewModelProvider(this).get("UserVm", UserVm::class.java)
            .getConcernedList().observe(this) {
                // The LiveData emits either a String error, null, which is ignored, or the list.
                when (it) {
                    is String -> ToastUtils.showToast(it)
                    null -> {}
                    else -> {
                        val attentionList = it as List<AttentionBean>
                        // Clearing before addData makes a reload after a removal replace the rows
                        // instead of appending them again.
                        specialAttentionAdapter?.data?.clear()
                        specialAttentionAdapter?.addData(attentionList)
                        // For example, 3 users show "共3人" and hide the empty view, while 0 users
                        // hide the count and show the empty view.
                        if (attentionList.isEmpty()) {
                            databinding?.tvUserCount?.visibility = View.GONE
                            databinding?.tvEmpty?.visibility = View.VISIBLE
                        } else {
                            databinding?.tvUserCount?.text = "共${attentionList.size}人"
                            databinding?.tvUserCount?.visibility = View.VISIBLE
                            databinding?.tvEmpty?.visibility = View.GONE
                        }
                    }
                }
            }
    }

    private fun removeConcerned(userId: String){
        // removeConcerned takes a list, so the single id is wrapped in one.
        val ids = ArrayList<String>()
        ids.add(userId)
        ViewModelProvider(this).get("UserVm", UserVm::class.java)
            .removeConcerned(ids).observe(this){
                // The String "true" means success and triggers a full reload. Any other non-null
                // value is cast to String and shown as a message.
                when (it) {
                    "true" -> {
                        getConcernedList()
                    }
                    null -> {}
                    else -> ToastUtils.showToast(it as String)
                }
            }
    }
}
