/*
 * Binds each EditParticipateInfo of a participant form: number, name, reporter type, and three
 * text fields for other type, post and phone, whose edits are written back into the item. Taps on
 * name, reporter type and delete go to an optional OnItemOptListener with the row position; when
 * no listener is set they do nothing. bindEdit handles view recycling by swapping in one
 * TextWatcher per field through the view's tag.
 */
package com.sollerio.news.notice.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.ConfirmParticipationListItemBinding
import com.sollerio.news.notice.model.EditParticipateInfo

// 确认参会人员列表：选择人员、选择记者类型、删除交给调用方，岗位、电话、其他类型随输入写回条目
class ConfirmParticipationAdapter :
    BaseQuickAdapter<EditParticipateInfo, DataBinddingViewHolder>(R.layout.confirm_participation_list_item) {

    private var onItemOptListener: OnItemOptListener? = null

    fun setOnItemOptListener(listener: OnItemOptListener) {
        onItemOptListener = listener
    }

    override fun convert(helper: DataBinddingViewHolder, item: EditParticipateInfo) {
        val binding = helper.viewDataBinding as ConfirmParticipationListItemBinding
        // Labels are one-based, so position 0 reads 参会人员1.
        binding.tvParticipantNo.text = "参会人员${helper.position + 1}"
        // 第一位参会人员不可删除
        binding.tvDelete.visibility = if (helper.position == 0) View.GONE else View.VISIBLE
        binding.tvName.text = item.realName
        binding.tvJournalistID.text = item.reporterTypeName
        // The other-type field is hidden unless isOther, but it is still bound, so its watcher is
        // already in place when the field appears.
        binding.editJournalistID.visibility = if (item.isOther) View.VISIBLE else View.GONE
        bindEdit(binding.editJournalistID, item.otherStr) { item.otherStr = it }
        bindEdit(binding.editJobTitle, item.post) { item.post = it }
        bindEdit(binding.editMobile, item.phone) { item.phone = it }

        binding.tvName.setOnClickListener { onItemOptListener?.onSelConferenceUser(helper.position) }
        binding.tvJournalistID.setOnClickListener { onItemOptListener?.onSelJournalistID(it, helper.position) }
        binding.tvDelete.setOnClickListener { onItemOptListener?.onDelete(helper.position) }
    }

    /**
     * Order matters here. The old watcher comes off first, then setText runs, then the new watcher
     * goes on. This way, setting the bound value never writes into any item, and a leftover
     * watcher never writes into the wrong item. A null value shows an empty field. An edit writes
     * the full text, and clearing the field writes an empty string.
     */
    private fun bindEdit(editText: EditText, value: String?, write: (String) -> Unit) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                write(s?.toString() ?: "")
            }
        }
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }

    /**
     * Callbacks for the three row actions; each one receives the holder position as read at tap
     * time.
     */
    interface OnItemOptListener {
        fun onSelConferenceUser(position: Int)

        fun onSelJournalistID(view: View, position: Int)

        fun onDelete(position: Int)
    }
}
