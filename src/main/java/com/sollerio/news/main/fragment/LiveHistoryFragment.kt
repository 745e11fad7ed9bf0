/*
 * Shows the history entries of one live stream in a list and lets logged-in reporters pick entries
 * and have them sent to an email address. The live id is passed in through the fragment arguments.
 * initView wires the adapter, its selection listener and the click handlers, then asks the shared
 * NewsVm for the list. The send-email button switches the adapter into edit mode, where each
 * selection change runs through hasSelList to update the count, the select-all label and whether
 * sending is enabled. A checked address from EditDialog goes to reqSendEmail together with the
 * joined ids of the selected entries, and a successful send returns the screen to its default
 * mode.
 */
package com.sollerio.news.main.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.EditDialog
import com.sollerio.news.main.adapter.LiveHistoryAdapter
import com.sollerio.news.main.model.VideoQABean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils

class LiveHistoryFragment : CnoBaseFragment(), View.OnClickListener {
    private var liveHistoryAdapter: LiveHistoryAdapter? = null
    /**
     * Tracks whether the select-all control is in its cancel state; onClick reads it to choose
     * between setAllSel and setCancelAllSel, so every path that changes that label also sets this
     * flag.
     */
    private var isAllSel = false
    /**
     * A new dialog is built on each showEditEmail call and stored here.
     */
    private var editEmailDialog: EditDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_live_history
    }

    @SuppressLint("SetTextI18n")
    override fun initView(view: View) {
        // The adapter starts in TYPE_DEFAULT, and showEditStateView switches it between default
        // and edit types.
        liveHistoryAdapter = LiveHistoryAdapter(LiveHistoryAdapter.TYPE_DEFAULT)
        requireView().findViewById<RecyclerView>(R.id.rcyView).adapter = liveHistoryAdapter
        // The adapter reports selection changes here, and hasSelList recomputes the whole
        // selection state from its data each time.
        liveHistoryAdapter?.setListener(object : LiveHistoryAdapter.OnItemChangeListener {
            override fun onItemChange(isChange: Boolean) {
                hasSelList()
            }
        })
        // Edit controls are hidden before any data arrives.
        showEditStateView(false)
        requireView().findViewById<Button>(R.id.btnSelSendEmail).setOnClickListener(this)
        requireView().findViewById<CnoTextView>(R.id.tvAllSel).setOnClickListener(this)
        requireView().findViewById<CnoTextView>(R.id.btnFinish).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sendEmailView).setOnClickListener(this)
        getLiveStripList()
    }

    private fun getLiveStripList() {
        // A missing argument or key gives an empty live id, which is still passed on to the
        // ViewModel.
        val liveId = arguments?.getString(KEY_LIVE_ID, "") ?: ""
        // The ViewModel is taken from the activity under the key "NewsVm", which reqSendEmail also
        // uses.
        ViewModelProvider(requireActivity())
            .get("NewsVm", NewsVm::class.java).getLiveStripList(liveId).observe(viewLifecycleOwner) {
            // The LiveData carries a String error message, null (ignored), or a list of entries.
            when (it) {
                is String -> {
                    ToastUtils.showToast(it)
                    showBtnSelEmailView(false)
                }

                null -> {}

                else -> {
                    val list = it as List<VideoQABean>
                    liveHistoryAdapter?.addData(list)
                    // An empty list takes the same path as an error and shows the empty-state
                    // text.
                    showBtnSelEmailView(!list.isNullOrEmpty())
                }
            }
        }
    }

    private fun showBtnSelEmailView(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
            // The bottom action bar appears only for a logged-in reporter, so other users see the
            // list without any send controls.
            if (UserManager.isLogin() && UserManager.getChaceUserBean()?.isReporter() == true) {
                requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.lineView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.lineView).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.bottomView).visibility = View.GONE
            requireView().findViewById<View>(R.id.lineView).visibility = View.GONE
        }
    }

    private fun hasSelList() {
        // Example: with 5 entries and 3 selected, the count text shows 3, the select-all label is
        // reset and sending is enabled. With 5 of 5 selected, setAllSel runs instead.
        val list = liveHistoryAdapter?.getData()?.filter { it.isSel() }
        requireView().findViewById<CnoTextView>(R.id.tvVideoCount).text =
            resources.getString(R.string.txt_select_video_count, list?.size)
        // With an empty adapter both sizes are 0, so this also takes the select-all branch.
        if (list?.size == liveHistoryAdapter?.getData()?.size) {
            setAllSel()
        } else {
            requireView().findViewById<CnoTextView>(R.id.tvAllSel).isSelected = false
            requireView().findViewById<CnoTextView>(R.id.tvAllSel).text = "全选"
            isAllSel = false
            isCanSendEmail(!list.isNullOrEmpty())
        }
    }

    private fun isCanSendEmail(isEnable: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.sendEmailView).isEnabled = isEnable
        // If the fragment has no context, the enabled flag is still set but the colour is left
        // unchanged.
        context?.let { ctx ->
            requireView().findViewById<LinearLayout>(R.id.sendEmailView)
                .setBackgroundColor(
                    if (isEnable) ContextCompat.getColor(
                        ctx,
                        R.color.color_D21600
                    ) else ContextCompat.getColor(
                        ctx,
                        R.color.color_AAAFBD
                    )
                )
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun setAllSel() {
        // Every entry is marked and the whole list is redrawn, because any row may have changed.
        liveHistoryAdapter?.getData()?.forEach {
            it.setSel(true)
        }
        liveHistoryAdapter?.notifyDataSetChanged()
        requireView().findViewById<CnoTextView>(R.id.tvAllSel).isSelected = true
        requireView().findViewById<CnoTextView>(R.id.tvAllSel).text = "取消"
        isAllSel = true
        isCanSendEmail(true)
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun setCancelAllSel() {
        isAllSel = false
        liveHistoryAdapter?.getData()?.forEach {
            it.setSel(false)
        }
        liveHistoryAdapter?.notifyDataSetChanged()
        requireView().findViewById<CnoTextView>(R.id.tvAllSel).isSelected = false
        requireView().findViewById<CnoTextView>(R.id.tvAllSel).text = "全选"
        isAllSel = false
        // This disables the send view but leaves its colour alone; the tvAllSel click path then
        // calls hasSelList, which recolours it through isCanSendEmail.
        requireView().findViewById<LinearLayout>(R.id.sendEmailView).isEnabled = false
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun showEditStateView(isShow: Boolean) {
        if (isShow) {
            requireView().findViewById<Button>(R.id.btnSelSendEmail).visibility = View.GONE
            requireView().findViewById<CnoTextView>(R.id.tvAllSel).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.sendEmailView).visibility = View.VISIBLE
            // Edit mode opens with sending disabled and a count of 0 until something is selected.
            requireView().findViewById<LinearLayout>(R.id.sendEmailView).isEnabled = false
            requireView().findViewById<LinearLayout>(R.id.sendEmailView)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_AAAFBD
                    )
                )
            requireView().findViewById<CnoTextView>(R.id.btnFinish).visibility = View.VISIBLE
            requireView().findViewById<CnoTextView>(R.id.tvVideoCount).text =
                resources.getString(R.string.txt_select_video_count, 0)
            // setType changes how rows are drawn, so every row is rebound afterwards.
            liveHistoryAdapter?.setType(LiveHistoryAdapter.TYPE_EDIT)
            liveHistoryAdapter?.notifyDataSetChanged()
        } else {
            requireView().findViewById<Button>(R.id.btnSelSendEmail).visibility = View.VISIBLE
            requireView().findViewById<CnoTextView>(R.id.tvAllSel).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sendEmailView).visibility = View.GONE
            requireView().findViewById<CnoTextView>(R.id.btnFinish).visibility = View.GONE
            liveHistoryAdapter?.setType(LiveHistoryAdapter.TYPE_DEFAULT)
            liveHistoryAdapter?.notifyDataSetChanged()
        }
    }

    private fun getLiveIds(): String {
        // Example: selected entries with ids 12 and 40 give "12,40"; no selection gives an empty
        // string.
        val list = liveHistoryAdapter?.getData()?.filter { it.isSel() }
        return if (!list.isNullOrEmpty()) {
            list.joinToString(",") {
                it.id.toString()
            }
        } else ""
    }

    private fun reqSendEmail(email: String) {
        // The loading indicator stays up until the observer receives a value.
        showLoading("正在发送中")
        val liveId = arguments?.getString(KEY_LIVE_ID, "") ?: ""

        ViewModelProvider(requireActivity())
            .get("NewsVm", NewsVm::class.java).liveSendToEmail(
            getLiveIds(), liveId, email
        )
            .observe(this) {
                cancelLoading()
                // Only the exact string "success" counts as success; any other String is shown as
                // an error toast, and other values just close the loading indicator.
                if (it == "success") {
                    sendEmailFinish()
                    ToastUtils.showToast("发送成功，文件较大，邮箱接收稍有延迟")
                } else if (it is String) {
                    ToastUtils.showToast(it)
                }
            }

    }

    private fun showEditEmail() {
        val title = resources.getString(R.string.txt_send_email)
        val tip = resources.getString(R.string.txt_input_email_hint)
        editEmailDialog = EditDialog(
            requireActivity(),
            title,
            tip, 1, object : EditDialog.OnDialogClickListener {
            override fun onClick(dialog: Dialog, any: Any?) {
                // Empty input shows the hint again, and an address that fails RegularUtil.isEmail
                // keeps the dialog open so it can be corrected.
                if (any is String && any.isNotEmpty()) {
                    if (RegularUtil.isEmail(any)) {
                        dialog.dismiss()
                        reqSendEmail(any)
                    } else {
                        ToastUtils.showToast("请输入正确的邮箱")
                    }
                } else {
                    ToastUtils.showToast(tip)
                }
            }
        })
        // The button text is set after show().
        if (!editEmailDialog?.isShowing!!) {
            editEmailDialog!!.show()
            editEmailDialog!!.setBtnText("发送")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun sendEmailFinish() {
        // The screen leaves edit mode first, then every selection is cleared and the select-all
        // state is reset.
        showEditStateView(false)
        setCancelAllSel()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            com.scio.news.R.id.btnSelSendEmail -> {
                showEditStateView(true)
            }

            com.scio.news.R.id.tvAllSel -> {
                // hasSelList runs after either toggle so the selected count shown on screen
                // matches the new state.
                if (!isAllSel) {
                    setAllSel()
                } else {
                    setCancelAllSel()
                }
                hasSelList()
            }

            com.scio.news.R.id.btnFinish -> {
                sendEmailFinish()
            }

            com.scio.news.R.id.sendEmailView -> {
                showEditEmail()
            }
        }
    }

    companion object {
        /**
         * This key is written by newFragment and read by both getLiveStripList and reqSendEmail.
         */
        const val KEY_LIVE_ID = "liveId"
        /**
         * The live id is stored in the arguments Bundle, so it is available to both the initial
         * load and the send request.
         */
        fun newFragment(liveId: String): LiveHistoryFragment {
            val bundler = Bundle()
            val fragment = LiveHistoryFragment()
            bundler.putString(KEY_LIVE_ID, liveId)
            fragment.arguments = bundler
            return fragment
        }
    }
}
