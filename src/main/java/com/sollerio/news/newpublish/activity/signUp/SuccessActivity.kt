/*
 * Confirms a finished sign-up and offers three exits, all handled in Click. Back closes the
 * screen. toMain opens MainActivity and posts a sticky MainEvent. showDetails opens
 * RegistrationDetailsActivity using the two ids that the companion startActivity put into the
 * launching intent, so the screen must be started through it.
 */
package com.sollerio.news.newpublish.activity.signUp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.event.MainEvent
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.RegistrationDetailsActivity
import org.greenrobot.eventbus.EventBus

class SuccessActivity : CnoBaseActivity() {
    companion object {
        /**
         * Stores the ids under "NEWSID" and "ARTICLEID", the keys Click reads back.
         */
        fun startActivity(
            activity: AppCompatActivity,
            newsid: String,
            articleid: String
        ) {
            val intent = Intent(activity, SuccessActivity::class.java)
            intent.putExtra("NEWSID", newsid)
            intent.putExtra("ARTICLEID", articleid)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success)
    }

    /**
     * Compares the clicked view with each view looked up by id, so views other than these three do
     * nothing.
     */
    fun Click(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_back1)) {
            finish()
        } else if (v == findViewById<CnoTextView>(R.id.toMain)) {
            startActivity(Intent(this, MainActivity::class.java))
            // Being sticky, the MainEvent stays available to a subscriber that registers after
            // this post; this branch does not finish the screen.
            EventBus.getDefault().postSticky(MainEvent())

        } else if (v == findViewById<CnoTextView>(R.id.showDetails)) {
            // Both extras must be present or !! throws. The article id must parse as an Int, so
            // "42" becomes 42 and non-numeric text throws.
            val newid = intent.getStringExtra("NEWSID")!!
            val articleid = intent.getStringExtra("ARTICLEID")!!
            RegistrationDetailsActivity.startActivity(
                this,
                newid,
                articleid.toInt()
            )
            // Finishing after the launch means going back from the details screen skips this
            // confirmation.
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_success
    }

    override fun initView() {
    }
}
