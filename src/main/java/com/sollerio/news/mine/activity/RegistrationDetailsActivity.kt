/*
 * Shows the registration entries for one item, lets the user withdraw one entry or several at
 * once, and opens a follow-up screen for failed entries. The id and position extras from the
 * launch intent feed initListData, which asks the NewSVm model for the entries and hands the list
 * to the base list's observer. A String result means an error: the screen closes and shows a
 * toast. Withdrawals from a row button or from the title button all go through cancel. After a
 * successful withdrawal, cancel posts a sticky event and refreshes the list.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.news.R
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.mine.model.RegistrationDetailsModel
import com.sollerio.news.newpublish.activity.signUp.EpidemicPreventionActivity
import com.sollerio.news.newpublish.vm.NewSVm
import com.hyphenate.easeim.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class RegistrationDetailsActivity : BaseListActivity<RegistrationDetailsModel>() {

    companion object {

        const val KEY_id = "KEY_id"
        const val KEY_positoion = "KEY_positoion"

        /**
         * Position is put in as a String because initListData reads it with getStringExtra. An Int
         * extra would read back as null there, and the !! would throw.
         */
        fun startActivity(activity: AppCompatActivity, id: String, position: Int) {
            var mIntent = Intent(activity, RegistrationDetailsActivity::class.java);
            mIntent.putExtra(KEY_id, id);
            mIntent.putExtra(KEY_positoion, position.toString());
            activity.startActivityForResult(mIntent, 1111);
        }
    }

    /**
     * The first callback asks for confirmation before withdrawing a single entry; only the right
     * button acts. The second callback opens the follow-up screen with the entry's optionId.
     */
    override fun getListAdapter(): BaseQuickAdapter<RegistrationDetailsModel, *> {
        return Adapter({
            NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                override fun onRigthClick(v: View) {
                    cancel(it.id)
                }

                override fun onLeftClick(v: View) {

                }

            }).apply {
                show()
                setNorTitle("确定撤销报名吗？")
                setRightText("确定")
            }
        }, {
            EpidemicPreventionActivity.startActivity(this, it, it, "", "", "", "")
        }, ArrayList())
    }

    /**
     * Registers layout types 0 and 1, but convert chooses which views to fill by item.index.
     */
    class Adapter(var ondel: (RegistrationDetailsModel) -> Unit,
                  var onyiqing: (String) -> Unit,
                  data: MutableList<RegistrationDetailsModel>) : BaseMultiItemQuickAdapter<RegistrationDetailsModel, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_registration_details_layout)
            addItemType(1, R.layout.item_registration_details_fail_layout)
        }

        override fun convert(helper: BaseViewHolder, item: RegistrationDetailsModel) {
            when (item.index) {
                0 -> {
                    // In this adapter library's setGone, true shows the view and false hides it.
                    // So input is always hidden, and buttom_layout shows only when a reason
                    // exists. The state label hides for state 3, del shows only for state 0, and
                    // del0 only for state 3.
                    helper
                            .setText(com.scio.news.R.id.username, item.realName)
                            .setText(R.id.isPress, item.reporterTypeName)
                            .setText(R.id.postName, item.post)
                            .setText(com.scio.news.R.id.phone, item.phone)
                            .setText(R.id.reason, item.reason)
                            .setGone(R.id.input, false)
                            .setGone(com.scio.news.R.id.buttom_layout, !TextUtils.isEmpty(item.reason))
                            .setGone(R.id.state, item.state != 3)
                            .setGone(R.id.del, item.state == 0)
                            .setGone(R.id.del0, item.state == 3)
                            .setText(R.id.state, item.getState1())
                            .setTextColor(R.id.state, item.getState2(mContext))

                    // Clears any drawables on every bind, because the views are recycled.
                    helper.getView<TextView>(R.id.isPress).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    helper.getView<View>(R.id.del).setOnClickListener { ondel.invoke(item) }
                }
                1 -> {
                    helper
                            .setText(R.id.problem, item.problem)
                            .getView<View>(R.id.tvYiQing).setOnClickListener {
                                onyiqing.invoke(item.optionId)
                            }
                }
            }
        }

    }

    override fun initListData() {
        //请求数据
        val positon: String
        // The "NewSVm" key gives the same model instance that cancel uses on this activity.
        val vm = ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
        // Both extras must be present; a missing one throws here.
        val id = intent.getStringExtra(KEY_id)!!
        positon = intent.getStringExtra(KEY_positoion)!!
        vm.getSituationInfo(id, positon).observe(this, object : Observer<Any> {
            override fun onChanged(t: Any?) {
                // A String carries an error message, so the screen closes instead of showing an
                // empty list.
                if (t is String) {
                    close()
                    ToastUtils.showToast(t)
                } else {
                    observer.onChanged(t as ArrayList<RegistrationDetailsModel>)
                }
            }
        })

    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun initView() {
        super.initView()
        // Every entry arrives in one response, so paging is turned off.
        setEnableLoadMore(false)
        var tvRight = findViewById<TextView>(R.id.right_title);
        tvRight.setText("一键撤销")
        tvRight.setTextColor(resources.getColor(R.color.color_D21600))
        tvRight.setOnClickListener {
            // The dialog appears only when rows exist.
            if (listAdapter.data.size > 0) {
                NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                    override fun onRigthClick(v: View) {
                        var ids = ""
                        for (s in listAdapter.data as List<RegistrationDetailsModel>) {
                            // Only index-0 rows whose state is neither 1 nor 3 are collected. For
                            // example, rows a(state 0), b(1), c(3) and d(2) give "a,d". If nothing
                            // qualifies, the ids string stays empty and cancel shows the
                            // already-withdrawn toast.
                            if (s.index == 0 && (s.state != 3) && (s.state != 1)) {
                                if (ids.isNotEmpty()) {
                                    ids += ",${s.id}"
                                } else {
                                    ids = s.id
                                }
                            }
                        }
                        cancel(ids)
                    }

                    override fun onLeftClick(v: View) {

                    }

                }).apply {
                    show()
                    setNorTitle("确定全部撤销吗？")
                    setRightText("确定")
                }
            }
        }
    }

    /**
     * Takes one id or a comma-joined list of ids.
     */
    fun cancel(ids: String) {
        if (ids.isEmpty()) {
            ToastUtils.showToast("已经全部撤销")
        } else {
            showLoading("撤销中")
            ViewModelProvider(this).get("NewSVm", NewSVm::class.java)
                .updateState(ids)
                .observe(this, object : Observer<Any> {
                    override fun onChanged(t: Any?) {
                        // The loading indicator is dismissed on any result. Only a String result
                        // shows a toast or triggers a refresh.
                        cancelLoading()
                        if (t is String) {
                            if (t == "success") {
                                ToastUtils.showToast("撤销成功")
                                // Posts an empty model as a sticky event so that later subscribers
                                // still receive it.
                                EventBus.getDefault().postSticky(RegistrationDetailsModel());
                                // Reloads the list so withdrawn entries show their new state.
                                refresh.autoRefresh()
                            } else {
                                ToastUtils.showToast(t)
                            }
                        }
                    }
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_registration_details
    }
}
