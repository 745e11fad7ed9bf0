/*
 * Shows a list of provinces for picking a region, with the saved or default choice in row 0 and a
 * location-based suggestion in row 1. initView builds the rows and wires the Adapter's click
 * callback. It then asks for location permission at once. Once permission is granted, initLocation
 * runs a one-shot AMap location request whose listener fills row 1 in the adapter's data. A click
 * on a row with a name and id saves it as "name,id" in shared preferences, posts a sticky
 * AddressMsg on EventBus and closes the screen, while a click on the still-empty row 1 restarts
 * the permission and location flow.
 */
package com.sollerio.news.newpublish.activity

import android.Manifest
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.ui.CityUtil

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.newpublish.model.AddressMsg
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.NotificationUtil

import kotlinx.android.synthetic.main.activity_switch_address.*

import org.greenrobot.eventbus.EventBus

class SwitchAddressActivity : CnoBaseActivity() {

    /**
     * Created in initView and read by the location listener, which edits row 1 of its data in
     * place.
     */
    var adapter: Adapter? = null
    override fun initView() {
        setNarTitle("切换地方")
        rv_list.layoutManager = LinearLayoutManager(this)
        val provinceVector = CityUtil.getCityVectorList()
        val provinceList: ArrayList<AddressPicker.Province> = ArrayList();

        // Assumes a non-empty list: the last entry is dropped and a custom entry with areaId "1"
        // is appended, so the entry count stays the same.
        provinceVector.removeAt(provinceVector.size - 1)

        // Row 0 holds the saved choice if one exists, otherwise a Beijing entry whose id is looked
        // up in the province list.
        val locationitem = AddressPicker.Province()
        val mprovice = AddressPicker.Province()
        mprovice.areaId = "1"
        mprovice.areaName = "新疆建设兵团"
        provinceVector.add(mprovice)
        // Expected as "name,id", the format written by the click handler below, so split[0] is the
        // name and split[1] the id.
        val localAddress = ShareprefManager.getaddress(this)
        if (localAddress.isNotEmpty()) {
            val split = localAddress.split(",")
            locationitem.setAreaName(split[0])
            locationitem.setAreaId(split[1])
        } else {
            locationitem.setAreaName("北京市")
            // If several entries match the name, the last one's id wins.
            provinceVector.forEachIndexed { index, it ->
                if ("北京市" == it.areaName) {
                    locationitem.setAreaId(it.areaId)
                }
            }
        }
        provinceList.add(locationitem)
        // Empty placeholder for row 1: it stays empty until a location result is copied into it,
        // and the adapter shows a retry text while it is empty.
        provinceList.add(AddressPicker.Province())
        provinceList.addAll(provinceVector)
        // Any row whose name or id is empty, in practice row 1 before location succeeds, starts a
        // new permission and location attempt instead of making a selection.
        adapter = Adapter(object : Adapter.OnItemClickListener {
            override fun onItemClick(areaName: String?, areaId: String?) {
                if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(areaId)) {
                    ShareprefManager.saveaddress("$areaName,$areaId", this@SwitchAddressActivity)
                    // Sticky, so a subscriber that registers after this activity has finished
                    // still receives the last choice.
                    EventBus.getDefault()
                        .postSticky(AddressMsg(areaName!!, areaId!!, true))
                    finish()
                } else {
                    requestPermissions()
                }
            }
        }, provinceList)
        rv_list.adapter = adapter


        // Location starts at once, without waiting for a click on row 1.
        requestPermissions()
    }

    /**
     * Goes straight to initLocation when both location permissions are already held; otherwise it
     * asks for them and locates on grant.
     */
    private fun requestPermissions() {
        if (XXPermissions.isGranted(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            initLocation()
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        initLocation()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // leaves row 1 empty until the user taps it again.
                        if (never) {
                            showGoSetDialog(12)
                        }
                    }

                })
        }

    }

    var mLocationClient: AMapLocationClient? = null
    /**
     * Each call stops and destroys any earlier client before creating a new one, so a retry from
     * row 1 or the dialog does not leave the previous client running.
     */
    fun initLocation() {
        showLoading("获取位置中")


        val mLocationListener = AMapLocationListener { location: AMapLocation ->
            cancelLoading()


            // On a non-zero errorCode only the loading indicator is cleared. Row 1 keeps its retry
            // text and the client lives until the next attempt or onDestroy.
            if (location.errorCode == 0) { // 定位成功
                var area: String =
                    location.getProvince();
                val province = adapter!!.data

                // Rows 0 (saved choice) and 1 (location slot) are skipped, so only real provinces
                // are matched. If the located province text contains an entry's areaName, that
                // entry's name and id are copied into row 1, and with several matches the last one
                // wins.
                var index = 0;
                province.forEach {
                    if (index > 1) {
                        val areaName = it.areaName
                        if (area.contains(areaName)){
                            val item = province.get(1)
                            item.areaId = it.areaId
                            item.areaName = it.areaName
                        }
                    }
                    index++
                }
                // A full refresh rebinds row 1, which replaces the retry text with the matched
                // name.
                adapter!!.notifyDataSetChanged()
                // With once-location set, the client is not needed after a successful fix.
                mLocationClient!!.stopLocation();
                mLocationClient!!.onDestroy();

            }
        }
        val mLocationOption =
            AMapLocationClientOption()
        //初始化定位
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient =
            AMapLocationClient(this)
        //设置定位监听
        mLocationClient!!.setLocationListener(mLocationListener);
        //单次定位
        mLocationOption.setOnceLocation(true)
        //设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption);
        mLocationClient!!.startLocation(); // 启动定位
    }

    // type 为 12 时表示定位权限被永久拒绝，引导去设置；否则为定位失败重试
    private fun showGoSetDialog(type:Int) {
        NormalDialog(this, object :NormalDialog.OnDialogClickListener{
            // The left button has no action of its own.
            override fun onLeftClick(v: View) {

            }

            override fun onRigthClick(v: View) {

                if (12 == type){

                    // Hands over to NotificationUtil.goNotifiSett for the settings route the
                    // dialog text asks for, with the 0 argument passed as given.
                    NotificationUtil.goNotifiSett(this@SwitchAddressActivity, 0)
                }else{
                    initLocation()
                }
            }

        }).apply {
            show()
            setNorTitle( if (type == 12)"请在应用信息权限管理中开启定位权限"
            else "定位失败，请重试")
            setRightText(if (type == 12) resources.getString(R.string.btn_go_set)
            else "重试")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_address
    }

    /**
     * Binds three kinds of rows by adapter position. Row 0 shows only the title, row 1 only the
     * location layout, and all others the title again. Every row reports its own name and id
     * through listener on click.
     */
    class Adapter(val listener: OnItemClickListener, data: ArrayList<AddressPicker.Province>) :
        BaseQuickAdapter<AddressPicker.Province, BaseViewHolder>(
            R.layout.item_address_layout,
            data
        ) {
        override fun convert(helper: BaseViewHolder, item: AddressPicker.Province?) {
            helper.setText(R.id.title, item?.areaName)
            // Positions, not item types, choose the layout, so the order built in initView (saved
            // choice, location slot, provinces) must be kept.
            if (0 == helper.adapterPosition) {
                helper.getView<View>(R.id.locationlayout).visibility = View.GONE
                helper.getView<View>(R.id.title).visibility = View.VISIBLE
                helper.setText(R.id.title, item!!.areaName)
            } else if (1 == helper.adapterPosition) {
                // Reset first because the view holder may be reused after row 1 was marked as
                // failed.
                helper.getView<View>(com.scio.news.R.id.subtitle).isSelected = false
                helper.getView<View>(R.id.locationlayout).visibility = View.VISIBLE
                helper.getView<View>(R.id.title).visibility = View.GONE
                helper.setText(com.scio.news.R.id.subtitle, item!!.areaName)
                // An empty name means no location result yet: the subtitle then shows the retry
                // text and is marked selected.
                if (TextUtils.isEmpty(item!!.areaName)) {

                    helper.setText(
                        com.scio.news.R.id.subtitle, "定位失败，点击重试"
                    )
                    helper.getView<View>(com.scio.news.R.id.subtitle).isSelected = true
                }

            } else {
                helper.getView<View>(R.id.locationlayout).visibility = View.GONE
                helper.getView<View>(R.id.title).visibility = View.VISIBLE
            }
            // Set on every bind so a reused holder reports the item it now shows, not an earlier
            // one.
            helper.getView<View>(com.scio.news.R.id.layout)
                .setOnClickListener {
                    val areaName = item?.areaName
                    val areaId = item?.areaId
                    listener?.onItemClick(areaName, areaId)
                }
        }

        interface OnItemClickListener {
            fun onItemClick(areaName: String?, areaId: String?)
        }
    }

    /**
     * Releases the location client if the screen closes before a result arrives.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.stopLocation();
        mLocationClient?.onDestroy();
    }


}
