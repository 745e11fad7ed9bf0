/*
 * Shows one image full screen under a dark status bar and lets the caller ask for its removal.
 * Callers launch it through the companion startActivity with a delete flag and an image path.
 * initView reads those extras, shows or hides the delete button, and passes the path to the image
 * view. Pressing delete sets RESULT_OK with an "isDel" extra before the screen closes.
 */
package com.sollerio.news.mine.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.news.R
import kotlinx.android.synthetic.main.activity_auth_image_prew.*

class AuthImagePrewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_image_prew)
        initView()
    }

    fun initView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_333333))
        StatusBarUtil.setAndroidNativeLightStatusBar(this,false)
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // The default is true, so an intent without this extra still shows the delete button.
        if(intent.getBooleanExtra(KEY_ISCANDEL,true)){
            btnDel.visibility= View.VISIBLE
        } else {
            btnDel.visibility= View.GONE
        }
        btnDel.setOnClickListener {
            val intent=Intent()
            intent.putExtra("isDel",true)
            // The result is set before onBackPressed so that it is attached when the activity
            // finishes.
            setResult(Activity.RESULT_OK,intent)
            onBackPressed()
        }
        val fielPath=intent.getStringExtra(KEY_FIEL_PATH)
        // A null or empty path leaves the image view blank.
        if(!TextUtils.isEmpty(fielPath)){
            ivPreImageView.setImage(fielPath)
        }
    }

    companion object {
        /**
         * These key strings match those in BigImagePrewActivity, so the same extras work for
         * either screen.
         */
        const val KEY_ISCANDEL = "isCanDel"
        const val KEY_FIEL_PATH = "imageUrl"

        fun startActivity(context: Context, isCanDel: Boolean, filePath: String) {
            val intent = Intent(context, AuthImagePrewActivity::class.java)
            intent.putExtra(KEY_ISCANDEL, isCanDel)
            intent.putExtra(KEY_FIEL_PATH, filePath)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
