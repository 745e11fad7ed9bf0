/*
 * Searches related information using the text in the query field and lists the matches with the
 * keyword highlighted. Typing toggles the clear icon. The keyboard's search, done or go action and
 * the Click handler all call refresh.autoRefresh. initListData reads the trimmed query and asks
 * NewSVm.getRelatedData for the current page. Before a result is forwarded, the query is copied
 * into the adapter's title so convert can highlight it, and tapping a row opens
 * RelevantInformationDetailsActivity.
 */
package com.sollerio.news.newpublish.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.basemodule.base.BaseListActivity
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.RelevantInformationModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.KeywordUtil
import com.hyphenate.easeim.common.utils.ToastUtils

class RelevantInformationActivity : BaseListActivity<RelevantInformationModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_relevant_information
    }

    override fun getEmptyLayout(): Int {
        return R.layout.empty_publish_layout
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return RelevantInformationAdapter()
    }

    override fun initView() {
        super.initView()
        findViewById<CnoEditText>(R.id.query).addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the text has non-blank content, so whitespace
                // alone keeps it hidden.
                findViewById<ImageView>(R.id.ivClear).visibility = if (s.toString().trim().isNotEmpty())
                    View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        findViewById<CnoEditText>(R.id.query)?.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH||actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_GO){
                refresh.autoRefresh()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun initListData() {
        ViewModelProvider(this@RelevantInformationActivity).get("NewSVm", NewSVm::class.java).getRelatedData(pager.toString(),"20",findViewById<CnoEditText>(R.id.query).text.toString().trim())
            .observe(this@RelevantInformationActivity, object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    // On a String result the message is toasted and close() runs. Otherwise the
                    // adapter's title is set to the query that produced this page before the list
                    // goes to the inherited observer, so the highlighting matches the results.
                    if (t is String) {
                        ToastUtils.showToast(t)
                        close()
                    } else {
                        (listAdapter as RelevantInformationAdapter).title = findViewById<CnoEditText>(R.id.query).text.toString().trim();
                        observer.onChanged(t as ArrayList<RelevantInformationModel>)
                    }
                }
            })
    }

    /**
     * Tells the two views apart by comparing v with the looked-up views. Both the search button
     * and the clear icon hide the keyboard and refresh, but clear first empties the field, so the
     * next load queries with an empty string.
     */
    fun Click(v: View){
        if (v == findViewById<CnoTextView>(R.id.search)){
            KeyboardUtils.hideSoftInput(this)
            refresh.autoRefresh()
        } else if (v == findViewById<ImageView>(R.id.ivClear)){
            findViewById<CnoEditText>(R.id.query).setText("")
            findViewById<ImageView>(R.id.ivClear).visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
            refresh.autoRefresh()
        }
    }

    class RelevantInformationAdapter:
        BaseQuickAdapter<RelevantInformationModel, BaseViewHolder>(R.layout.item_relevantin_layout) {
        var title = ""
        override fun convert(helper: BaseViewHolder, item: RelevantInformationModel) {
            // With an officeName, the line is officeName, four spaces, then the date. Otherwise it
            // is the date alone, prefixed by the source label and four spaces only when source is
            // non-empty; for example, source "X" gives "来源：X    " followed by the date.
            helper.setText(com.scio.news.R.id.source, (if(item.officeName.isNotEmpty()) (item.officeName+ "    " +DateTimeUtils.getDateYMD(item.publishDate))
            else ((if(TextUtils.isEmpty(item.source)) "" else "来源：" + item.source + "    ")+ DateTimeUtils.getDateYMD(item.publishDate))))
                .setText(R.id.title, KeywordUtil.matcherSearchTitle(mContext.resources.getColor(R.color.color_D21600),item.listTitle, title))

            // Titles that RegularUtil does not treat as Chinese switch both the source text and
            // the title text to the Georgia font.
            if (!RegularUtil.isChineseText(item.listTitle)){
                helper.getView<TextView>(com.scio.news.R.id.source).typeface = TypefaceUtil.getGeorgiaFont(mContext)
                helper.getView<TextView>(R.id.title).typeface = TypefaceUtil.getGeorgiaFont(mContext)
            }
            // Tapping the row opens the details screen for item.id, casting mContext to
            // FragmentActivity.
            helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener { RelevantInformationDetailsActivity.newInstance(mContext as FragmentActivity, item.id) }
        }
    }
}
