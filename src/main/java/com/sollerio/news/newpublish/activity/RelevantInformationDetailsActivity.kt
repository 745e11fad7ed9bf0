/*
 * Shows the details of one related-information item whose key arrives as a string extra.
 * newInstance packs that key and starts the activity; initView shows a loading message, prepares
 * the web view inside the content layout, then observes the view model's result for the key. The
 * observer receives either a String, shown as a toast, or a RelevantInformationModel whose title,
 * date, body, authors and source fill the screen.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.basemodule.utils.TypefaceUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.newpublish.model.RelevantInformationModel
import com.sollerio.news.newpublish.vm.NewSVm
import com.sollerio.news.R
import com.sollerio.news.utils.DateTimeUtils
import com.hyphenate.easeim.common.utils.ToastUtils

class RelevantInformationDetailsActivity : BaseDetailsActivity() {
    companion object {
        const val KEY_DATA = "KEY_DATA"
        fun newInstance(activity: FragmentActivity, s : String){
            val intent = Intent(activity,RelevantInformationDetailsActivity::class.java)
            intent.putExtra(KEY_DATA,s)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        showLoading("加载中")
        val content: LinearLayout = findViewById(R.id.content)
        // The web view is set up before the request, so it exists by the time loadUrl runs in the
        // observer.
        initWebView(content)

        // Asking for the fixed key "NewSVm" returns the same view model instance for this activity
        // on every call with that key.
        val newSVm = ViewModelProvider(this).get("NewSVm",NewSVm::class.java)
        newSVm.getRelatedDataDetails(intent.getStringExtra(KEY_DATA)!!).observe(this,object :
            Observer<Any> {
            override fun onChanged(t: Any?) {
                cancelLoading()
                // A String result is taken as an error message. Loading was already cancelled
                // above, so it ends in both branches.
                if(t is String){
                    ToastUtils.showToast(t)
                    return
                }
                // Any other value is cast without a check, so a null or a different type throws
                // here.
                val model = t as RelevantInformationModel
                // Non-Chinese titles are rendered in the Georgia typeface
                val isGeorgia = !RegularUtil.isChineseText(model.title)
                // The same flag is passed to loadUrl so the body can match the title's typeface.
                if (isGeorgia){
                    findViewById<CnoTextView>(R.id.tv_title).typeface = TypefaceUtil.getGeorgiaFont(this@RelevantInformationDetailsActivity)
                }
                findViewById<CnoTextView>(R.id.tv_title).text = model.title
                findViewById<CnoTextView>(R.id.publishDate).text = DateTimeUtils.getDateYMD(model.publishDate)
                // The content must be non-null, or the !! throws before the authors and source
                // labels are set.
                loadUrl(model.content!!,isGeorgia)
                // If authors or source is null, string concatenation shows the literal text "null"
                // after the label.
                findViewById<CnoTextView>(R.id.authors).text = "责任编辑："+model.authors
                findViewById<CnoTextView>(R.id.source).text = "来源："+model.source

            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_relevant_information_details
    }

    fun Click(v : View){
    }
}
