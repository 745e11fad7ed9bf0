/*
 * Extends the group detail screen so that tapping the invite item also opens GroupChatActivity for
 * this group, passing whether the user owns it. The companion launches this screen with the group
 * id in the "groupId" extra.
 */
package com.sollerio.news.chat.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.sollerio.news.R
import com.sollerio.news.chat.contact.activity.GroupChatActivity
import com.hyphenate.easeim.section.group.activity.GroupDetailActivity

class CnoGroupDetailActivity:GroupDetailActivity() {


    override fun onClick(v: View?) {
        // The base handler runs first, so the invite tap keeps the parent's behaviour and then
        // opens the chat screen.
        super.onClick(v)
        when(v?.id){
            R.id.tv_group_invite ->{
                GroupChatActivity.startActivity(this,groupId,true,isOwner)
            }
        }
    }

    companion object{
        fun startActivity(context: Context, groupId: String) {
            val intent = Intent(context, CnoGroupDetailActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
