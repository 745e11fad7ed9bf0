/*
 * Displays the add-organization layout through the base activity's layout hook, with no view setup
 * of its own.
 */
package com.sollerio.news.chat.contact.activity

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R

class AddOrganizationActivity: CnoBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_add_organization
    }

    override fun initView() {
    }

}
