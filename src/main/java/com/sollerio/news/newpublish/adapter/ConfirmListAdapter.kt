/*
 * Renders a meeting-registration confirmation list from one mutable list of ParticipantTypeModel
 * rows, choosing a banner, head, participant or free-text layout by each item's INDEX_TYPE. Text
 * typed into participant and free-text rows is written straight back into the bound item, so the
 * list itself holds the form state. Adding, choosing a card and deleting are forwarded to the
 * three constructor callbacks, which receive the adapter position read at tap time.
 */
package com.sollerio.news.newpublish.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.ParticipantTypeModel
import com.sollerio.news.utils.DateTimeUtils

class ConfirmListAdapter(var onAddData: () -> Unit,
                         var onSelectCard: (Int, ParticipantTypeModel) -> Unit,
                         var onDel: (Int, ParticipantTypeModel) -> Unit,
    data: MutableList<ParticipantTypeModel>) : BaseMultiItemQuickAdapter<ParticipantTypeModel, BaseViewHolder>(data){
    /**
     * Layouts per view type are 4 banner, 1 head, 2 participant and 3 free-text. convert branches
     * on item.INDEX_TYPE, so that value has to match the type each row was inflated with.
     */
    init {
        addItemType(4, R.layout.item_confirm_list_banner_layout)
        addItemType(1, R.layout.item_confirm_list_head_layout)
        addItemType(2, R.layout.item_confirm_list_body_layout)
        addItemType(3, R.layout.item_confirm_list_fail_layout)
    }
    override fun convert(helper: BaseViewHolder, item: ParticipantTypeModel) {
        // Every bind adds fresh TextWatchers instead of removing old ones, so the holder is kept
        // out of recycling. A reused holder would still carry watchers that write into whichever
        // item it showed before.
        helper.isRecyclable = false
        when (item.INDEX_TYPE) {
            1 -> {
                // The head row puts item.title into the quota sentence, e.g. title 5 reads
                // 单位仅限报5人.
                helper.setText(com.lihang.R.id.content, "单位仅限报${item.title}人")
                    .getView<View>(com.scio.news.R.id.layout).setOnClickListener { onAddData() }
            }
            2 -> {
                // The label counts every row above it, banner and head included, so a participant
                // item at adapter position 2 is shown as 参会人2.
                helper.setText(R.id.position, "参会人${helper.adapterPosition}")
                    .setText(com.scio.news.R.id.username,item.username)
                    .setText(R.id.postName,item.postName)
                    .setText(com.scio.news.R.id.phone,item.phone)
                    .setText(R.id.isPress,item.value)
                    .setGone(R.id.input, item.key == "press_type_participate_6")
                    .setText(R.id.inputCard,item.title)
                helper.getView<View>(R.id.isPress).setOnClickListener { onSelectCard(helper.adapterPosition,item) }
                helper.getView<View>(R.id.del).setOnClickListener { onDel(helper.adapterPosition,item) }
                helper.getView<EditText>(R.id.inputCard).addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Trimmed text overwrites item.title on every keystroke, so title carries
                        // the typed card number for this row.
                        item.title = s.toString().trim()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
                helper.getView<EditText>(com.scio.news.R.id.phone).addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        item.phone = s.toString().trim()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            3 -> {
                helper.setText(com.scio.news.R.id.editSearch, item.title)
                // The counter shows the trimmed length against 800, e.g. title " abc " gives
                // 3/800.
                helper.setText(R.id.number, "${item.title.toString().trim().length}/800")
                helper.getView<EditText>(com.scio.news.R.id.editSearch).addTextChangedListener(object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The counter and item.title are refreshed together from the trimmed text
                        // on each change.
                        helper.setText(R.id.number, "${s.toString().trim().length}/800")
                        item.title = s.toString().trim()
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }

                })
            }
            4 -> {
                helper.setText(R.id.title, item.title)
                    .setText(R.id.holdDate1,DateTimeUtils.getDateStringYMDHM(item.holdDate))
                    .setText(R.id.applyDate1,DateTimeUtils.getDateStringYMDHM(item.applyDate))
                    .setText(R.id.address1,item.address)
                    .setText(R.id.orgHold1,item.orgHold)
            }
        }
    }
}
