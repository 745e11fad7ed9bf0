/*
 * Lists the contacts currently held by IMChatManager in a full-width dialog at the bottom of the
 * screen and lets the user remove them one by one. The list is copied from the manager's map when
 * the dialog is created. Each delete removes the row, drops the contact from the manager by
 * userId, posts an OrgEvent for the contact's officeId and calls back to recount. The count label
 * reads the manager's size, so it follows removals made here.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.chat.contact.manager.IMChatManager
import com.sollerio.news.chat.utils.sortpin.ContactorBean
import com.sollerio.news.event.OrgEvent
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus

class ChatSelUserDialog(context: Context) : Dialog(context, R.style.AlertDialogStyle) {

    private var tvSelUserCount: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chat_sel_user)

        tvSelUserCount = findViewById(R.id.tvSelUserCount)
        val listData = IMChatManager.getInstance().data
        val datas = ArrayList<ContactorBean>()
        // Only the map's values are used. Each must be a ContactorBean, or the cast throws
        // ClassCastException.
        for ((k, v) in listData) {
            datas.add(v as ContactorBean)
        }

        // Runs after tvSelUserCount is found, so the label shows the starting count before any
        // removal.
        getSelSize()
        val btnOk = findViewById<Button>(R.id.btnOk)
        val rcyView = findViewById<RecyclerView>(com.scio.news.R.id.rcyView)
        rcyView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The callback ignores its View and just refreshes the count after a delete.
        val chatGroupAdapter = ChatGroupAdapter { getSelSize() }
        rcyView.adapter = chatGroupAdapter

        chatGroupAdapter.addData(datas)

        // OK only closes the dialog. Removals have already been applied to IMChatManager as they
        // happened.
        btnOk.setOnClickListener {
            dismiss()
        }

    }


    private fun getSelSize() {
        val selSize = IMChatManager.getInstance().size()
        tvSelUserCount?.text = "已选择  " + selSize + "人"
    }

    inner class ChatGroupAdapter(val block: (View) -> Unit) : BaseQuickAdapter<ContactorBean, BaseViewHolder>(R.layout.dialog_chat_sel_user_list_item) {

        override fun convert(helper: BaseViewHolder?, item: ContactorBean?) {

            val civHeadView = helper?.getView<CircleImageView>(com.scio.news.R.id.civHeadView)
            val tvName = helper?.getView<TextView>(com.scio.news.R.id.tvName)
            val tvPost = helper?.getView<TextView>(R.id.tvPost)
            val ivDelete = helper?.getView<ImageView>(com.scio.news.R.id.ivDelete)

            if (civHeadView != null) {
                Glide.with(mContext).load(item?.picture).error(R.mipmap.icon_user_head).into(civHeadView)
            }

            if (tvName != null) {
                tvName.text = item?.content
            }

            if (tvPost != null) {
                tvPost.text = item?.postName
            }

            if (ivDelete != null) {
                ivDelete.setOnClickListener {
                    // layoutPosition is read at click time, so the correct row is removed even
                    // after earlier removals have shifted positions.
                    remove(helper!!.layoutPosition)
                    IMChatManager.getInstance().removeData(item?.userId)
                    EventBus.getDefault().post(item?.officeId?.let { it1 -> OrgEvent(it1) })
                    // block runs after removeData, so getSelSize sees the reduced size. With three
                    // contacts selected and one deleted, the label shows 2.
                    block(it)
                }
            }
        }
    }

    /**
     * Window placement is set after super.show(). The width is the display's full pixel width, so
     * the dialog spans the screen along the bottom.
     */
    override fun show() {
        super.show()
        window!!.setGravity(Gravity.BOTTOM)
        val m = window!!.windowManager
        val d: Display = m.getDefaultDisplay()
        val p: WindowManager.LayoutParams = window!!.getAttributes()
        p.width = d.width
        window!!.setAttributes(p)
    }
}
