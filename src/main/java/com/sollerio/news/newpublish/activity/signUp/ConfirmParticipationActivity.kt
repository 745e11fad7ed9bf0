/*
 * Runs a conference sign-up confirmation screen as one list of ParticipantTypeModel rows, told
 * apart by INDEX_TYPE: 4 is the banner, 2 an attendee, 1 the limit header and 3 the remarks input.
 * initView loads a ParticipantsModel through NewSVm, and initListData builds the banner, header
 * and remarks rows from it. onActivityResult then rebuilds the list from members picked in
 * MemberListActivity, keeping existing attendee rows matched by userId. Adapter callbacks open the
 * picker, assign reporter types and delete attendees, and Click validates the rows and submits an
 * EnlistDTDModel. mData, banner, head and fail are dereferenced with !!, so the load must finish
 * before a picker result or a submit is handled.
 */
package com.sollerio.news.newpublish.activity.signUp

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.main.model.PressConferenceRegistrationModel
import com.sollerio.news.newpublish.adapter.ConfirmListAdapter
import com.sollerio.news.newpublish.model.EnlistDTDModel
import com.sollerio.news.newpublish.model.MemberListModel
import com.sollerio.news.newpublish.model.ParticipantTypeModel
import com.sollerio.news.newpublish.model.ParticipantsModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.notice.model.ExtendBean
import com.hyphenate.easeim.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class ConfirmParticipationActivity : BaseListActivity<ParticipantTypeModel>() {
    /**
     * Null until getaddParticipants delivers its model; later code reads it with !!.
     */
    var mData: ParticipantsModel? = null
    /**
     * Currently selected members. Its size is checked against remainLimit before the picker opens,
     * and the list itself is passed to the picker.
     */
    var odlData = arrayListOf<MemberListModel>()
    /**
     * banner, head and fail keep the same instances, so onActivityResult can put them back around
     * the attendee rows. That keeps any remarks text stored on fail.
     */
    var banner: ParticipantTypeModel? = null
    var head: ParticipantTypeModel? = null
    var fail: ParticipantTypeModel? = null
    override fun initView() {
        super.initView()
        setEnableLoadMore(false)
        setRefresh(false)
        val id = intent.getStringExtra(KEY_ID)

        showLoading("加载中")
        // The observer gets either a String, shown as an error toast, or a ParticipantsModel. Any
        // other type would fail the cast below.
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getaddParticipants(id).observe(this, Observer {
            cancelLoading()
            when (it) {
                is String -> ToastUtils.showToast(it)
                else -> {
                    mData = it as ParticipantsModel
                    initListData(mData!!)
                }
            }
        })
    }

    /**
     * The first list is banner, header, remarks. Attendee rows are later inserted between banner
     * and header by onActivityResult.
     */
    fun initListData(d: ParticipantsModel) {
        var ds = arrayListOf<ParticipantTypeModel>()
        val c = d.conference
        // item type 4: conference banner
        banner = ParticipantTypeModel()
        banner?.INDEX_TYPE = 4
        banner?.holdDate = c.holdDate
        banner?.applyDate = c.applyDate
        banner?.address = c.address
        banner?.orgHold = c.orgHold
        banner?.title = c.title
        ds.add(banner!!)

        // item type 1: header showing the attendee limit
        head = ParticipantTypeModel()
        head?.INDEX_TYPE = 1
        // The header carries the limit as text, e.g. a limit of 5 becomes "5".
        head?.title = d.limit.toString()
        ds.add(head!!)

        // item type 3: problem / remarks input
        fail = ParticipantTypeModel()
        fail?.INDEX_TYPE = 3
        ds.add(fail!!)
        listAdapter.setNewData(ds)
    }

    /**
     * Membership, row reuse and deletion are all decided by userId.
     */
    fun getisExd(ds: ArrayList<MemberListModel>, d: MemberListModel): Boolean {
        // Linear scan that stops at the first userId match. An empty list gives false.
        var b = false
        for (item in ds) {
            if (item.userId.equals(d.userId)) {
                b = true
                break
            }
        }
        return b
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. Any other result leaves the list unchanged.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Assumes the returned intent carries "DS_Array". A null intent would throw here.
                val ds = data!!.getSerializableExtra("DS_Array") as ArrayList<MemberListModel>
                val odList = arrayListOf<MemberListModel>()
                val addList = arrayListOf<MemberListModel>()
                // Splits the picked members into ones already selected and new ones. Replacing
                // odlData drops any member deselected in the picker. Example: old [A,B], picked
                // [C,B] gives odList [B], addList [C], so odlData becomes [B,C].
                for (item in ds) {
                    if (getisExd(odlData, item)) {
                        odList.add(item)
                    } else {
                        addList.add(item)
                    }
                }
                odlData = odList
                odlData.addAll(addList)

                // Rebuilt order: banner, attendees, header, remarks.
                var list = arrayListOf<ParticipantTypeModel>()
                list.add(banner!!)
                for (item in odlData) {
                    // Rows already on screen are matched by userId and reused, so a reporter
                    // type or certificate entered earlier survives reselection. A blank username
                    // means there was no match.
                    var mPerson = isExit(item)
                    if (!TextUtils.isEmpty(mPerson.username)) {
                        list.add(mPerson)
                        continue
                    }
                    // item type 2: attendee row
                    var s = ParticipantTypeModel()
                    s.INDEX_TYPE = 2
                    s.phone = item.phone
                    s.postName = item.postName
                    s.userId = item.userId
                    s.username = item.username
                    // Press members start with the type whose key is press_type_participate_1,
                    // copied from mData.types. If several entries match, the last one wins. Other
                    // new rows keep an empty key, which Click rejects until a type is chosen.
                    if (item.isPress.equals("1")) {
                        for (d in mData!!.types) {
                            if (d.key.equals("press_type_participate_1")) {
                                s.createTime = d.createTime
                                s.esUpdateTime = d.esUpdateTime
                                s.id = d.id
                                s.isDelete = d.isDelete
                                s.key = d.key
                                s.name = d.name
                                s.pid = d.pid
                                s.sort = d.sort
                                s.state = d.state
                                s.updateTime = d.updateTime
                                s.value = d.value
                            }
                        }
                    }
                    list.add(s)
                }

                list.add(head!!)
                list.add(fail!!)
                listAdapter.setNewData(list)
            }
        }
    }

    /**
     * Returns the existing attendee row (type 2) with the same userId, or a fresh empty model if
     * there is none. The caller detects a miss by the blank username.
     */
    fun isExit(d: MemberListModel): ParticipantTypeModel {
        var mPerson = ParticipantTypeModel()
        for (item in listAdapter.data as ArrayList<ParticipantTypeModel>) {
            if (item.userId == d.userId && item.INDEX_TYPE == 2) {
                mPerson = item
                break
            }
        }
        return mPerson
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {

        return ConfirmListAdapter(addml@{
            // The picker opens unless remainLimit equals the selected count. For example,
            // remainLimit 3 with 3 selected shows the quota-used-up toast instead.
            val with = mData?.remainLimit
            val len = odlData.size
            if (with != len) {
                MemberListActivity.startActivity(
                    this,
                    mData!!.officeId,
                    mData!!.conference.id,
                    mData?.remainLimit.toString(),
                    odlData
                )
            } else {
                ToastUtils.showToast("单位参会名额已用完，不能再添加参会人员")
            }
        }, addtype@{ position, data ->
            var mDialog = DialogUtils(this)
            var call: ((model: ParticipantTypeModel) ->Unit)? = {
                data.createTime = it.createTime
                data.esUpdateTime = it.esUpdateTime
                data.id = it.id
                data.isDelete = it.isDelete
                data.key = it.key
                data.name = it.name
                data.pid = it.pid
                data.sort = it.sort
                data.state = it.state
                data.updateTime = it.updateTime
                data.value = it.value
                listAdapter.notifyDataSetChanged()
            }
            mDialog.showBottom(call!!, mData!!.types)
        }, addtitle@{ position, data ->
            var dialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                override fun onRigthClick(v: View) {
                    // Matches are collected first and removed afterwards. Removing while iterating
                    // would throw ConcurrentModificationException. Every entry with the same
                    // userId is removed from both lists.
                    var a1 = arrayListOf<MemberListModel>()
                    var a2 = arrayListOf<ParticipantTypeModel>()
                    for (item in odlData) {
                        if (item.userId == data.userId) {
                            a1.add(item)
                        }
                    }
                    // Removes every adapter row with the tapped row's userId, whatever its
                    // INDEX_TYPE.
                    for (item in listAdapter.data as ArrayList<ParticipantTypeModel>) {
                        if (item.userId == data.userId) {
                            a2.add(item)
                        }
                    }
                    for (item in a1) {
                        odlData.remove(item)
                    }
                    for (item in a2) {
                        listAdapter.data.remove(item)
                    }
                    listAdapter.notifyDataSetChanged()
                }

                override fun onLeftClick(v: View) {

                }
            })
            dialog.show()
            dialog.setNorTitle("确定删除参会人吗？")
            dialog.setRightText(resources.getString(R.string.btn_submit))
        },
            arrayListOf())
    }

    /**
     * Returns false. The list content comes only from the load started in initView.
     */
    override fun getIsAutoRefresh(): Boolean = false

    /**
     * This no-argument override calls close(). It is separate from the initListData(d) overload
     * that builds the rows.
     */
    override fun initListData() {
        close()
    }

    /**
     * Acts only when the tapped view is the enter button.
     */
    fun Click(v: View) {
        if (v == findViewById<CnoTextView>(R.id.enter)) {
            // At least one attendee is required.
            if (odlData.size == 0) {
                ToastUtils.showToast("最少添加一人")
                return
            }
            var mDS = EnlistDTDModel()
            mDS.setConferenceId(mData!!.conference.id)
            mDS.setOfficeId(mData!!.officeId)
            mDS.setOfficeName(mData!!.officeName)
            mDS.setNoticeUserId(intent.getStringExtra("noticeUserId"))
            var mList = listAdapter.getData() as List<ParticipantTypeModel>
            var mENmodelList = arrayListOf<EnlistDTDModel.persons>()
            // index counts every row, including the banner at position 0. So the first attendee is
            // reported as 1 in the toast.
            var index = 0
            for (item in mList) {
                when (item.INDEX_TYPE) {
                    2 -> {
                        var mPerson = EnlistDTDModel.persons()
                        mPerson.setPhone(item.phone)
                        mPerson.setPost(item.postName)
                        mPerson.setRealName(item.username)
                        mPerson.setReporterType(item.id)
                        // Type press_type_participate_6 needs a free-text work certificate in
                        // title. That text is sent as the reporter type name instead of value.
                        if (item.key.equals("press_type_participate_6")) {
                            if (TextUtils.isEmpty(item.title)) {
                                ToastUtils.showToast("请输入您所属新闻机构工作证")
                                return
                            }
                        }
                        // A row with no reporter type chosen has an empty key and blocks
                        // submission.
                        if (TextUtils.isEmpty(item.key)) {
                            ToastUtils.showToast("参会人" + index + "请选择记者证")
                            return
                        }
                        mPerson.setReporterTypeName(if (item.key.equals("press_type_participate_6")) item.title else item.value)
                        mPerson.setUserId(item.userId)
                        mENmodelList.add(mPerson)
                    }

                    // The remarks row's title becomes the problem field. If there are several type
                    // 3 rows, the last one wins.
                    3 -> {
                        mDS.setProblem(item.title)
                    }
                }
                index++
            }
            mDS.setPersons(mENmodelList)
            showLoading("加载中...")
            // Same String-or-model contract as the load. On success the result is an ExtendBean.
            ViewModelProvider(this).get("NewSVm", NewSVm::class.java).saveParticipants(mDS).observe(this, Observer {
                cancelLoading()
                when (it) {
                    is String -> ToastUtils.showToast(it)
                    else -> {
                        val extendBean = it as ExtendBean
                        // Posted as sticky, so subscribers that register after this point still
                        // receive it.
                        EventBus.getDefault().postSticky(PressConferenceRegistrationModel())
                        com.sollerio.news.newpublish.activity.signUp.SuccessActivity.startActivity(
                            this,
                            extendBean.enlistId,
                            extendBean.number
                        )
                        // Finishing here means back navigation from the success screen does not
                        // return to this form.
                        finish()
                    }
                }
            })
        }
    }

    override fun getEmptyLayout(): Int = R.layout.empty_publish_layout

    override fun getLayoutId(): Int = R.layout.activity_confirm_participation2

    companion object {
        const val KEY_ID = "KEY_ID"
        /**
         * Puts every argument into the intent. This class reads only KEY_ID and noticeUserId.
         */
        fun startActivity(activity: AppCompatActivity, id: String, newsid:String, articleid:String, newstype:String, noticeUserId:String) {
            var mIntent = Intent(activity, ConfirmParticipationActivity::class.java)
            mIntent.putExtra(KEY_ID, id)
            mIntent.putExtra("NEWSID", newsid)
            mIntent.putExtra("ARTICLEID", articleid)
            mIntent.putExtra("NEWSTYPE", newstype)
            mIntent.putExtra("noticeUserId", noticeUserId)
            activity.startActivity(mIntent)
        }
    }
}
