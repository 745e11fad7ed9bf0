/*
 * Lists the registration situation for the item whose id comes in KEY_id, shown as grouped rows.
 * initListData fetches the groups through NewSVm. A String result is treated as an error: the
 * screen calls close() and shows a toast. Any other result is handed to the base list observer.
 * Each group is a List<SituationModel> drawn by Adapter, which nests a CAdapter listing each
 * person's name, state and reason. Load-more is off, and any RegistrationDetailsModel event posted
 * on EventBus triggers a pull-to-refresh reload.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.mine.model.RegistrationDetailsModel
import com.sollerio.news.newpublish.model.SituationModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登记情况
 *
 */
class RegistrationActivity : BaseListActivity<List<SituationModel>>() {
    /**
     * KEY_title must be present because of the !!. The companion startActivity always supplies it.
     */
    protected override fun getListAdapter(): BaseQuickAdapter<*, *> {
        val title = intent.getStringExtra(KEY_title)
        return Adapter(title!!)
    }

    override fun getEmptyLayout(): Int
        = R.layout.empty_publish_layout

    override fun initView() {
        super.initView()
        setEnableLoadMore(false)
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception, if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_registration

    override fun initListData() {
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        val id = intent.getStringExtra(KEY_id)
        vm.getSituation(id).observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                if (o is String) {
                    close()
                    ToastUtils.showToast(o)
                } else {
                    // A non-String result is cast unchecked to the list of groups expected by the
                    // base observer.
                    observer.onChanged(o as ArrayList<List<SituationModel>>)
                }
            }
        })
    }

    class Adapter(title: String) : BaseQuickAdapter<List<SituationModel>, BaseViewHolder>(R.layout.item_registration_list_layout) {
        var title = ""
        protected override fun convert(helper: BaseViewHolder, item: List<SituationModel>) {
            // The position label is 1-based, so the first group shows "1". The same title is shown
            // on every row.
            helper.setText(R.id.title, title).setText(R.id.position, "" + (helper.adapterPosition + 1))
            // The user name and the click target both come from the first element of the group, so
            // an empty group sets no name and opens nothing.
            if (item.size > 0) {
                helper.setText(R.id.userName, item[0].username)
            }
            val list = helper.getView<RecyclerView>(R.id.listc)
            // A fresh layout manager and inner adapter are created each time a row is bound.
            list.layoutManager = LinearLayoutManager(mContext)
            list.adapter = CAdapter(item)
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
                if (item.size > 0) {
                    RegistrationDetailsActivity.Companion.startActivity(mContext as AppCompatActivity, item[0].enlistId, item[0].count)
                }
            }
        }

        init {
            this.title = title
        }
    }

    class CAdapter(item: List<SituationModel>) : BaseQuickAdapter<SituationModel, BaseViewHolder>(R.layout.item_registration_listc_layout, item) {
        protected override fun convert(helper: BaseViewHolder, item: SituationModel) {
            helper.setText(R.id.realName, item.realName).setText(R.id.state, item.state1).setText(R.id.reason, item.reason)
            // The state text colour comes from the model and depends on the context passed in.
            helper.getView<TextView>(R.id.state).setTextColor(item.getState2(mContext))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsgCountEvent(event: RegistrationDetailsModel) {
        if (refresh != null) {
            refresh.autoRefresh()
        }
    }

    companion object {
        const val KEY_id = "KEY_id"
        const val KEY_title = "KEY_title"
        fun startActivity(activity: AppCompatActivity, id: String, title: String) {
            val intent = Intent(activity, RegistrationActivity::class.java)
            intent.putExtra(KEY_id, id)
            intent.putExtra(KEY_title, title)
            // The screen is started for a result with request code 1111.
            activity.startActivityForResult(intent, 1111)
        }
    }
}
