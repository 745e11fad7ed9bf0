/*
 * Searches users by keyword and opens a profile for the row the user taps. The search key passes
 * the field's text to search(), which shows a loading state, hands the keyword to the adapter and
 * observes UserVm.searchRelationUser. A String result is shown as a toast; a list replaces all
 * rows, and the empty label is shown or hidden to match. Tapping a row copies its IMSearchBean
 * fields into a UserOfficeBean for EmployerActivity. The delete button clears the keyword, the
 * text and the rows.
 */
package com.sollerio.news.main.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.main.adapter.SearchUserAdapter
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.mine.vm.UserVm
import com.hyphenate.easeim.common.utils.ToastUtils

class SearchOfficeUserActivity:CnoBaseActivity() , TextWatcher {

    /**
     * It is created in initView and stays null until then.
     */
    private var searchUserAdapter: SearchUserAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search_office_user
    }

    override fun initView() {
        // Views are looked up by id on each use rather than kept in fields.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {onBackPressed()}
        findViewById<CnoEditText>(R.id.editSearch).requestFocus()
        findViewById<CnoEditText>(R.id.editSearch).addTextChangedListener(this)
        findViewById<CnoEditText>(R.id.editSearch).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search key runs a query; other actions return false so the editor
                // handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    val toString = v?.text.toString()
                    search(toString)

                    return true
                }

                return false
            }

        })
        // The adapter's keyword is reset along with the text, and the empty label is shown without
        // a check because the rows were just removed.
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            searchUserAdapter?.setKeywords("")
            findViewById<CnoEditText>(R.id.editSearch).setText("")
            searchUserAdapter?.data?.clear()
            searchUserAdapter?.notifyDataSetChanged()
            findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.rcyView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        searchUserAdapter = SearchUserAdapter()
        findViewById<RecyclerView>(R.id.rcyView).adapter = searchUserAdapter
        // The cast assumes every row holds an IMSearchBean.
        searchUserAdapter?.setOnItemClickListener { adapter, view, position ->
            val it = adapter.getItem(position) as IMSearchBean
            goUserInfo(it)


        }

    }

    /**
     * depName on the search result goes into deptName; the other four fields copy across by name.
     * The title comes from a string resource, and false is passed as the last argument.
     */
    private fun goUserInfo(it: IMSearchBean) {
        val officeBean = UserOfficeBean()
        officeBean.officeId = it.officeId
        officeBean.userId = it.userId
        officeBean.officeName = it.officeName
        officeBean.deptName = it.depName
        officeBean.imAccount = it.imAccount

        val title = resources.getString(R.string.title_user_info)
        EmployerActivity.startActivity(this,officeBean,title,false)
    }

    private fun search(toString: String) {
        showLoading("正在搜索")
        // The adapter receives the keyword before the request is sent.
        searchUserAdapter?.setKeywords(toString)
        ViewModelProvider(this).get("UserVm",UserVm::class.java)
                .searchRelationUser(toString)
                .observe(this, androidx.lifecycle.Observer {
                    // Loading ends first on every result, whether an error message or data.
                    cancelLoading()
                    if (it is String) {
                        ToastUtils.showToast(it)

                    } else if (it != null) {
                        // The cast is unchecked; the rows are cleared and then refilled, so each
                        // search replaces the list, with no paging.
                        it as List<IMSearchBean>
                        searchUserAdapter?.data?.clear()
                        searchUserAdapter?.addData(it)
                        // The empty label follows the row count after the list is replaced.
                        if (searchUserAdapter?.itemCount!! > 0) {

                            findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.GONE
                        } else {
                            findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
                        }
                    }
                })

    }

    override fun afterTextChanged(p0: Editable?) {
        // The delete icon shows only while the field has text.
        if (p0?.isNotEmpty()!!){
            findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object{
        fun startActivity(context: Context){
            val intent = Intent(context, SearchOfficeUserActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun onDestroy() {
        super.onDestroy()

    }
}
