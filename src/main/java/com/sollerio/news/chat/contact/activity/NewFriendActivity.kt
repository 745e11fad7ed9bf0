/*
 * Shows ContactListFragment under a fixed title; start opens the screen from any context.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import com.sollerio.basemodule.base.CnoBaseActivity
import com.hyphenate.easeim.section.contact.fragment.ContactListFragment
import com.scio.news.R

open class NewFriendActivity : CnoBaseActivity() {

    companion object{
         fun start(context: Context){
            val intent = Intent(context, NewFriendActivity::class.java)
            context!!.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.sollerio.news.R.layout.activity_new_friend;
    }

    override fun initView() {
        setNarTitle("我的好友")

        // A fragment restored under this tag, for example after recreation, is kept instead of
        // adding a second one.
        if (supportFragmentManager.findFragmentByTag("ContactListFragment") != null) return
        val easeUser = ContactListFragment()

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(R.id.contentView, easeUser, "ContactListFragment")
        // Allowing state loss keeps the commit from throwing if initView runs after state has been
        // saved.
        ft.commitAllowingStateLoss()
    }
}
