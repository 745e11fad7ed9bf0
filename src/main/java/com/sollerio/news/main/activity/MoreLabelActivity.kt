/*
 * Lets the user arrange news categories between a displayed grid and an extra grid, using the list
 * from NewsVm merged with an order saved through ShareprefManager. initListData splits the server
 * list between the two adapters. Taps in either grid move an item across and re-save the displayed
 * list as JSON. Click toggles edit mode, which enables long-press dragging and blocks opening a
 * channel. Leaving by back or by tapping a channel posts an IndexChangeEvent.
 */
package com.sollerio.news.main.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.event.IndexChangeEvent
import com.sollerio.news.main.adapter.AllAdapter
import com.sollerio.news.main.adapter.MoreAdapter
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.publish.vm.NewsVm
import com.sollerio.news.utils.DefaultItemTouchHelpCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hyphenate.easeim.common.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class  MoreLabelActivity:  CnoBaseActivity() {
    var  allAdapter:AllAdapter?=null
    var  moreAdapter:MoreAdapter?=null
    var  itemTouchHelpCallback: DefaultItemTouchHelpCallback? = null;
    /**
     * isEdit is true while editing. isChange records that the displayed list was altered and
     * decides whether back saves and posts an event.
     */
    var  isEdit:Boolean = false
     var isChange:Boolean= false
    override fun getLayoutId(): Int {
        return R.layout.activity_more_label
    }

    override fun initView() {
        findViewById<View>(com.scio.news.R.id.iv_back)!!.setOnClickListener {
            // Back saves only when editing with a change, because moves made outside edit mode
            // were already saved by notifyDataSetChanged. Any change posts index 0.
            if (isEdit && isChange)
                ShareprefManager.saveTagData(Gson().toJson(allAdapter!!.data), this)
            if (isChange){
            EventBus.getDefault()
               .post(IndexChangeEvent(0))}
            finish()
        }
        initRecycler()
        getCategory()
    }

     fun initRecycler(){
        findViewById<RecyclerView>(R.id.recycler_all)!!.layoutManager=GridLayoutManager(this,4)
        findViewById<RecyclerView>(R.id.recycler_more)!!.layoutManager=GridLayoutManager(this,4)
        // The first callback moves a tapped item from the displayed grid to the extra grid. The
        // second gets a position and, outside edit mode, posts it as the selected index before
        // closing.
        allAdapter=AllAdapter({
            allAdapter!!.data.remove(it)
            moreAdapter!!.data.add(it)
            isChange=true
            notifyDataSetChanged()
       },{position->
           if (isEdit) return@AllAdapter
            isChange=false

           EventBus.getDefault()
               .post(IndexChangeEvent(position))
            finish()
       })
        moreAdapter= MoreAdapter{
            allAdapter!!.data.add(it)
            moreAdapter!!.data.remove(it)
            isChange=true
            ShareprefManager.saveTagData(Gson().toJson(allAdapter!!.data),this)
            notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.recycler_all)!!.adapter=allAdapter
        findViewById<RecyclerView>(R.id.recycler_more)!!.adapter=moreAdapter
        allAdapter!!.setOnEnter(isEdit)
         // The drag listener only flags a change. Dragging starts disabled because isEdit is false
         // here and is switched on by Click.
         itemTouchHelpCallback =  DefaultItemTouchHelpCallback(allAdapter!!, DefaultItemTouchHelpCallback.OnListener {
                isChange = true
        });
        var  helper= ItemTouchHelper(itemTouchHelpCallback!!)
        helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_all))
        itemTouchHelpCallback!!.setLongPressDragEnabled(isEdit)
    }
    /**
     * Runs after every tap move, refreshing both grids and writing the displayed list, so the
     * saved order follows each move.
     */
    fun  notifyDataSetChanged(){
        allAdapter!!.notifyDataSetChanged()
        moreAdapter!!.notifyDataSetChanged()
        isChange=true


        ShareprefManager.saveTagData(Gson().toJson( allAdapter!!.data),this) //缓存顺序
    }
    fun   Click(view:View){
        isEdit=!isEdit
        findViewById<CnoTextView>(R.id.editList)!!.text = if (isEdit) getString(R.string.accomplish) else getString(R.string.edit)
        findViewById<CnoTextView>(R.id.subtitle)!!.text = if (isEdit) getString(R.string.rv_sort) else getString(R.string.Enter_the_channel)
        // Dragging only sets isChange, so the new order is saved when editing ends or on back.
        if (isEdit == false) {
            ShareprefManager.saveTagData(Gson().toJson( allAdapter!!.data),this)
        }
        itemTouchHelpCallback!!.setLongPressDragEnabled(isEdit)
        allAdapter!!.setOnEnter(isEdit)
        allAdapter!!.notifyDataSetChanged()
    }
    fun   getCategory(){
        showLoading("加载中")
        // The observed value is either a String, shown as a toast error, or the category list.
        ViewModelProvider(this).get("NewsVm",NewsVm::class.java).getParentCodeNew("1").observe(this) {
            cancelLoading()
            if (it is String){
                ToastUtils.showToast(it)
            }else{
               initListData(it as ArrayList<NewsCategoryBean>)
            }
        }
    }
    /**
     * Returns the server's own entry for a saved id unless it is fixed. This lets the saved order
     * carry fresh server objects without adding fixed items a second time.
     */
    fun   getIsExit( ds:ArrayList<NewsCategoryBean>,d:NewsCategoryBean):NewsCategoryBean?{
            ds.forEach {
                if (it.id==d.id&&it.isFixed!="1") return it
            }
        return null
    }
    fun   getIsExit1( ds:ArrayList<NewsCategoryBean>,d:NewsCategoryBean):Boolean{
        ds.forEach {
            if (it.id==d.id) return true
        }
        return false
    }
    fun   initListData(ds:ArrayList<NewsCategoryBean>){
        var   allList=ArrayList<NewsCategoryBean>()
        var   moreList=ArrayList<NewsCategoryBean>()
        var   fixList=ArrayList<NewsCategoryBean>()//保存 不可移动数据标识
        var listJson= ShareprefManager.getTagJson(this);
        var oldList = Gson().fromJson<ArrayList<NewsCategoryBean>>(
            listJson,
            object : TypeToken<java.util.ArrayList<NewsCategoryBean>>() {}.type

        )
        // With no usable saved order, fixed items and items without moreShow "1" go to the
        // displayed grid in server order. Items with moreShow "1" go to the extra grid.
        if (listJson.isEmpty()||oldList==null||oldList.size<=0){
            ds.forEach {
                if (it.isFixed=="1"){
                    fixList.add(it)
                    allList.add(it)
                }else{
                    if (it.moreShow=="1"){
                      moreList.add(it)
                    }else{
                        allList.add(it)
                    }
                }
            }
        }else{
           // With a saved order, fixed items come first, then saved ids the server still sends in
           // saved order, and any leftover server item goes to the extra grid. For example, server
           // [A fixed, B, C, D] with saved [C, B] gives displayed [A, C, B] and extra [D].
           ds.forEach {
               if (it.isFixed=="1"){
                   fixList.add(it)
                   allList.add(it)
               }
           }
            oldList.forEach {
              var   nd= getIsExit(ds,it)
                if (nd!=null)
                allList.add(nd)
            }
            ds.forEach {
               if (getIsExit1(allList,it)==false) moreList.add(it)
            }
        }
        // Re-saving drops saved ids the server no longer sends. The fixed count is then handed to
        // both the drag callback and the adapter.
        ShareprefManager.saveTagData(Gson().toJson( allList),this) //缓存顺序
        itemTouchHelpCallback!!.setEnbleSize(fixList.size)
        allAdapter!!.setOnIndex(fixList.size)
        allAdapter!!.setNewData(allList)
        moreAdapter!!.setNewData(moreList)
    }
}
