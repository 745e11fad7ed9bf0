/*
 * Lists the reporter service entries from UserManager and opens the activity stored on a tapped
 * entry, but only after getCheckPress returns a result that is not a String. initListData asks
 * ReporterVm for the reporter authorization status and rewrites the entry at index 1: its target
 * activity, status and subtitle. This rewrite reads and writes the same dataList object that was
 * handed to the adapter, so dataList must hold at least two entries. onResume runs the status
 * query again, so coming back from the application screens updates that entry.
 */
package com.sollerio.news.newpublish.activity.reporter

import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.main.adapter.PublishFamilyAdapter
import com.sollerio.news.main.model.MineRecyModel
import com.sollerio.news.newpublish.activity.reporter.model.AuthStatusBean
import com.sollerio.news.newpublish.activity.reporter.vm.ReporterVm
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.UserManager
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_remember_service.*

/**
 * 记者服务
 */
class RememberServiceActivity : CnoBaseActivity() {


    var publishFamilyAdapter: PublishFamilyAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_remember_service
    }

    override fun initView() {
        setNarTitle("记者服务")
        rvList.layoutManager = LinearLayoutManager(this)
        // Tapping a row goes through checkPress rather than opening item.aClass directly.
        publishFamilyAdapter = PublishFamilyAdapter { checkPress(it) }
        rvList.adapter = publishFamilyAdapter

        dataList = UserManager.getRememberServiceData()
        publishFamilyAdapter!!.setNewData(dataList)
        initListData()

    }

    // Shared with the adapter; initListData changes element 1 in place.
    private var dataList: List<MineRecyModel>? = null

    private fun checkPress(item: MineRecyModel) {
        showLoading("加载中")
        ViewModelProvider(this).get("NewSVm", NewSVm::class.java).getCheckPress("")
            .observe(this, Observer {
                cancelLoading()
                // A String is an error message, and it stops the navigation.
                if (it is String) {

                    ToastUtils.showToast(it.toString())

                } else {
                    startActivity(Intent(this, item.aClass))
                }
            })
    }

    fun initListData() {

        // The key "UserVm" with ReporterVm gives a different stored instance from the NewSVm that
        // checkPress uses.
        ViewModelProvider(this).get("UserVm", ReporterVm::class.java).pressAuthStatus()
            .observe(this, Observer {
                if (it is String) {
                    ToastUtils.showToast(it.toString())
                } else {


                    it as AuthStatusBean
                    // Status -1 means nothing has been applied for, so the entry opens the
                    // reporter application; any other status opens the press card application.
                    if (it.authStatus == -1) {
                        //记者
                        dataList!![1].aClass = ReporterApplyActivity::class.java
                    } else {
                        //记者证
                        dataList!![1].aClass = JournalistIDApplyActivity::class.java
                    }
                    //默认-1 0待审核，1审核不通过，2制证中，3可领取，4已领取 5可续签,6续签审核中,7待制证,8续签审核失败

                    dataList!![1].setStatus(it.authStatus)
                    // A status outside -1 to 8 keeps whatever subtitle the entry already had.
                    when (it.authStatus) {
                        -1 -> {
                            dataList!![1].setSubTitle("未申请")
                        }
                        0 -> {
                            dataList!![1].setSubTitle("审核中")
                        }
                        1 -> {
                            dataList!![1].setSubTitle("未通过")
                        }
                        2 -> {
                            dataList!![1].setSubTitle("制证中")
                        }
                        3 -> {
                            dataList!![1].setSubTitle("可领取")
                        }
                        4 -> {
                            dataList!![1].setSubTitle("已领取")
                        }
                        5 -> {
                            // effectiveTime is compared with System.currentTimeMillis(), so a
                            // renewable card whose time has passed shows as expired.
                            if (System.currentTimeMillis() > it.effectiveTime) {
                                dataList!![1].setSubTitle("已过期")
                            } else {
                                dataList!![1].setSubTitle("可续签")
                            }

                        }

                        6 -> {
                            dataList!![1].setSubTitle("续签审核中")
                        }
                        7 -> {
                            dataList!![1].setSubTitle("待制证")
                        }
                        8 -> {
                            dataList!![1].setSubTitle("续签审核失败")
                        }
                    }

                    publishFamilyAdapter!!.setData(1, dataList!![1])
                }

                // This also runs after an error, so the list redraws whether or not the entry
                // changed.
                publishFamilyAdapter!!.notifyDataSetChanged()
            })
    }

    override fun onResume() {
        super.onResume()
        // Skips the query if initView has not yet created the adapter.
        if (publishFamilyAdapter != null) {
            //刷新记者证和记者状态
            initListData()
        }
    }
}
