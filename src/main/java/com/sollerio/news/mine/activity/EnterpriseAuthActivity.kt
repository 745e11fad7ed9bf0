/*
 * Hosts the enterprise authentication screen and picks its fragment from an integer state passed
 * through the companion startActivity. initView reads "state", defaulting to 0. States 0 and 3 get
 * UnAuthFragment, with the state forwarded as "authState". Every other value gets AuthFragment.
 * The chosen fragment is added under a tag into contentView.
 */
package com.sollerio.news.mine.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.mine.fragment.AuthFragment
import com.sollerio.news.mine.fragment.UnAuthFragment

class EnterpriseAuthActivity : CnoBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_enterprise
    }

    companion object{
        fun startActivity(activity: AppCompatActivity,state:Int){
            val intent=Intent(activity,EnterpriseAuthActivity::class.java)
            intent.putExtra("state",state)
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        setNarTitle(R.string.enterpirse_auth)
        // A missing extra yields 0, which routes to UnAuthFragment.
        val state = intent.getIntExtra("state", 0)
        val fragmentManager = supportFragmentManager.beginTransaction()
        if(state==0||state==3) {
            val fragment = UnAuthFragment()
            val bundle=Bundle()
            bundle.putInt("authState",state)
            fragment.arguments=bundle
            fragmentManager.add(com.scio.news.R.id.contentView, fragment,"UnAuthFragment")
        }else {
            val fragment = AuthFragment()
            fragmentManager.add(com.scio.news.R.id.contentView, fragment,"AuthFragment")
        }
        // commitAllowingStateLoss commits even after the state has been saved, but the add can
        // then be lost when the activity is restored.
        fragmentManager.commitAllowingStateLoss()
    }

}
