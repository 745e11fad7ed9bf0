/*
 * Hosts a search-chat screen. Its only behaviour is a back view that acts like the system back
 * button, and it can only be opened from an existing AppCompatActivity.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivitySearchChatBinding

class SearchChatActivity : CnoBaseActivity() {

    var databinding: ActivitySearchChatBinding? = null

    override fun initView() {
        databinding = viewDataBinding as ActivitySearchChatBinding
        databinding?.backView?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_chat
    }

    companion object {
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, SearchChatActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
