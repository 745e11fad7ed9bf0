/*
 * Extends the one-to-one chat settings screen with handlers for viewing the peer's profile,
 * searching the chat history, clearing it and reporting. To open the profile it first fetches
 * fresh user data through IMVm. It then opens EmployerActivity with a bean built from the first
 * match.
 */
package com.sollerio.news.chat.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sollerio.news.R
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.setting.activity.ReportActivity
import com.hyphenate.easeim.section.chat.activity.SingleChatSetActivity
import com.hyphenate.easeim.section.search.SearchSingleChatActivity

class CnoSingleChatSetActivity :SingleChatSetActivity(){

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.item_user_info ->{
                goUserDetial(toChatUsername)
            }
            R.id.item_search_history->{
                SearchSingleChatActivity.actionStart(mContext,toChatUsername)
            }
            R.id.item_clear_history ->{
                clearHistory()
            }
            R.id.item_report ->{
                ReportActivity.startActivity(this)
            }
        }
    }

    companion object{
        fun startActivity(context: Context, conversationId: String) {
            val intent = Intent(context, CnoSingleChatSetActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            // The same id is sent both as the conversation id and as the peer's username.
            intent.putExtra("toChatUsername", conversationId)
            context.startActivity(intent)
        }
    }

    fun goUserDetial(userid: String) {
        // 在进行跳转之前，需要获取最新的用户信息
        val viewModel = ViewModelProvider(this).get("IMVm", IMVm::class.java)
        viewModel.getIMUser(userid).observe(this) {

            // A String result marks a failed request, and null means there is no data; in both
            // cases nothing opens and no message is shown.
            if (it is String || it == null) {
                return@observe
            }

            val searchBeanList = it as List<IMSearchBean>
            if (searchBeanList.isEmpty()) {
                return@observe
            }

            // Only the first match is used, even if the search returns more than one user.
            val iMSearchBean = searchBeanList[0]

            // Only the office id, user id and IM account are copied; the profile screen works from
            // these ids.
            val imUser = UserOfficeBean()
            imUser.officeId = iMSearchBean.officeId
            imUser.userId = iMSearchBean.userId
            imUser.imAccount = iMSearchBean.imAccount

            val title = resources.getString(R.string.title_user_info)

            EmployerActivity.startActivity(this, imUser, title, false)

        }
    }
}
