/*
 * Lets the user sort channels into a selected set and a pool of further channels, shown as two
 * three-column grids. A tap in either grid moves the entry to the other grid, and
 * notifyDataSetChanged then writes the selected list as JSON through ShareprefManager.saveMpList.
 * On start, getCategory rebuilds both lists from that saved JSON and the channel list passed in
 * the intent. Click toggles edit mode, which turns on drag reordering of the selected grid.
 * Outside edit mode, AllAdapter's second callback posts a value on EventBus and closes the screen,
 * while back posts 0 when anything changed.
 */
package com.sollerio.news.newpublish.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.main.adapter.AllAdapter
import com.sollerio.news.main.adapter.MoreAdapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.model.DepartmentEvenMsg
import com.sollerio.news.utils.DefaultItemTouchHelpCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

class MoreMpListActivity : CnoBaseActivity() {

    override fun getLayoutId(): Int {
       return R.layout.activity_more_label
    }
    /**
     * Channel bean taken from the intent; getCategory reads its mpList as the full set of channels
     * to split.
     */
    var tab: NewsCategoryBean? = null
    /**
     * Set by any move or drag, and reset only before a tap closes the screen; back uses it to
     * decide whether to save and post the refresh message.
     */
    var isChange = false
    var isEdit = false
    var moreAdapter: MoreAdapter? = null
    var allAdapter: AllAdapter? = null

    companion object {
        var DATA_: String = "DATA_"
        /**
         * Callers must open the screen this way, because getCategory casts the DATA_ extra without
         * a null check and a missing extra throws.
         */
        fun startActivity(activity: Activity, ids: NewsCategoryBean) {
            var intent = Intent(activity, MoreMpListActivity::class.java)
            intent.putExtra(DATA_, ids as Serializable)
            activity.startActivity(intent)
        }
    }
    override fun initView() {
        findViewById<View>(com.scio.news.R.id.iv_back).setOnClickListener{
            if (isEdit && isChange)
                // Saves here only while still in edit mode, since leaving edit mode through Click
                // already saves and each move saves at once in notifyDataSetChanged.
                ShareprefManager.saveMpList(Gson().toJson(allAdapter!!.data), this@MoreMpListActivity)
            if (isChange)
                EventBus.getDefault().post(DepartmentEvenMsg(0))
            finish()
        }
        findViewById<CnoTextView>(R.id.subtitle).setText(resources.getString(R.string.Enter_the_channel1))
        findViewById<CnoTextView>(R.id.title3).setText( resources.getString(R.string.add_the_channel1))
        findViewById<CnoTextView>(R.id.title1).setText(resources.getString(R.string.all_channel1))
        findViewById<CnoTextView>(R.id.title2).setText(resources.getString(R.string.more_channel1))
        initRecycler()
        getCategory()
    }

    var itemTouchHelpCallback: DefaultItemTouchHelpCallback? = null
    fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler_all).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recycler_more).layoutManager = GridLayoutManager(this, 3)
        allAdapter = AllAdapter({ item ->
            allAdapter!!.data.remove(item)
            moreAdapter!!.data.add(item)
            notifyDataSetChanged()
        },{ item ->
            if (!isEdit){
                isChange = false
                // The value is offset by one, so the first entry posts 1 and stays distinct from
                // the 0 that back posts for a changed list.
                EventBus.getDefault().post(DepartmentEvenMsg(item+1))
                finish()
            }
        })
        moreAdapter = MoreAdapter { item ->
            allAdapter!!.data.add(item)
            moreAdapter!!.data.remove(item)
            notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.recycler_all).adapter = allAdapter
        findViewById<RecyclerView>(R.id.recycler_more).adapter = moreAdapter
        // The adapter's edit state and drag both start off, matching the initial false of isEdit.
        allAdapter!!.setOnEnter(isEdit)
        // A drag only sets isChange; the new order is saved when edit mode ends in Click or on back.
        var listener = DefaultItemTouchHelpCallback.OnListener {
            isChange = true
        }
        itemTouchHelpCallback=DefaultItemTouchHelpCallback(allAdapter!!,listener=listener)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelpCallback!!)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_all))
        itemTouchHelpCallback!!.setLongPressDragEnabled(isEdit)
    }
    //数据更新
    fun notifyDataSetChanged(){
        allAdapter!!.notifyDataSetChanged()
        moreAdapter!!.notifyDataSetChanged()
        // Each move is persisted at once, so after a tap the saved order always matches the
        // selected grid.
        isChange = true
        val list = allAdapter!!.data
        val json = Gson().toJson(list)
        ShareprefManager.saveMpList(json, this@MoreMpListActivity)

    }

    //编辑
    fun Click(v: View){
        isEdit = !isEdit
        findViewById<CnoTextView>(R.id.editList).setText(if (isEdit) getString(R.string.accomplish) else getString(R.string.edit))
        findViewById<CnoTextView>(R.id.subtitle).setText(if (isEdit) getString(R.string.rv_sort) else getString(R.string.Enter_the_channel  ))
        // Turning edit mode off saves the current selected order; turning it on only enables drag
        // and the adapter's edit state.
        if (!isEdit){//编辑结束-- 保存数据
            val json = Gson().toJson(allAdapter!!.data)
            ShareprefManager.saveMpList(json,this@MoreMpListActivity)
        }
        itemTouchHelpCallback!!.setLongPressDragEnabled(isEdit)
        allAdapter!!.setOnEnter(isEdit)
        allAdapter!!.notifyDataSetChanged()
    }



    fun getCategory() {
        tab =intent.getSerializableExtra(DATA_) as NewsCategoryBean
        val json = ShareprefManager.getMpList(this)
        val allList = ArrayList<NewsCategoryBean>()
        val fixedList =ArrayList<NewsCategoryBean>()
        val moreList = ArrayList<NewsCategoryBean>()
        // orEmpty lets a null mpList produce two empty grids instead of failing.
        val currentList = tab!!.mpList.orEmpty()
        // With nothing saved, the split follows the server flag: entries whose recommend is "1" go
        // to the selected grid and the rest go to the more grid.
        if (json.isEmpty()) {
            for (item in currentList) {
                if (item.recommend == "1") allList.add(item)
                else  moreList.add(item)//更多的频道

            }
        }else{
            val type: Type = object : TypeToken<ArrayList<NewsCategoryBean?>?>() {


            }.type
            val localData = Gson().fromJson<ArrayList<NewsCategoryBean>>(json, type)
             // The outer loop walks the saved list, so the selected grid keeps the saved order,
             // keeps the saved copy of each entry, and drops saved ids that are no longer offered.
             // For example, saved [B, A] with current [A, B, C] gives selected [B, A] and more
             // [C].
             for (item in localData){
                for (bean in currentList){
                    if (item.id == bean.id ){
                        bean.isExit = true
                        allList.add(item)
                    }
                }
             }
             // Only beans that were not matched above carry isExit false, and those form the more
             // list.
             for (item in currentList) if (!item.isExit)  moreList.add(item)//更多的频道
        }
        allAdapter!!.setNewData(allList)
        moreAdapter!!.setNewData(moreList)
    }









}
