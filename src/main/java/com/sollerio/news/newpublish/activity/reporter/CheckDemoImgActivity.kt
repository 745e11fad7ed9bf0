/*
 * Full-screen viewer for one sample image, chosen by the integer "type" extra: 1 shows the photo
 * sample, 2 the ID card sample and 3 the file sample.
 */
package com.sollerio.news.newpublish.activity.reporter

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import kotlinx.android.synthetic.main.activity_check_demo_img.*

/**
 * 查看示例图
 */
class CheckDemoImgActivity : CnoBaseActivity() {
    companion object {
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, CheckDemoImgActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        const val KEY_TYPE = "type"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_demo_img
    }

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_333333))
        StatusBarUtil.setStatusBarDarkTheme(this, false)

        backView.setOnClickListener { onBackPressed() }

        // A missing extra falls back to 1, and any value outside 1 to 3 leaves the image view
        // unchanged.
        val type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                ivDemoImg.setImageResource(R.mipmap.icon_demo_photo)
            }
            2 -> {
                ivDemoImg.setImageResource(R.mipmap.icon_demo_idcard)
            }
            3 -> {
                ivDemoImg.setImageResource(R.mipmap.icon_demo_file)
            }
        }

    }
}
