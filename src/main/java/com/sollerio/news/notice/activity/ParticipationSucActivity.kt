/*
 * Confirmation screen shown after taking part: its main-page button opens MainActivity and closes
 * this screen, and the companion's startActivity opens it from any Context.
 */
package com.sollerio.news.notice.activity

import android.content.Context
import android.content.Intent
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.databinding.ActivityParticipationSucBinding
import com.sollerio.news.main.activity.MainActivity

class ParticipationSucActivity : CnoBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_participation_suc
    }

    override fun initView() {
        setNarTitle("")
        val binding = viewDataBinding as ActivityParticipationSucBinding
        binding.tvGoMainPage.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing here keeps the confirmation screen off the back stack, so Back from the
            // main page does not return to it.
            finish()
        }
        binding.tvCheckDetial.setOnClickListener {

        }
    }

    companion object {
        /**
         * No intent extras are passed, so the screen shows the same content every time.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ParticipationSucActivity::class.java)
            context.startActivity(intent)
        }
    }
}
