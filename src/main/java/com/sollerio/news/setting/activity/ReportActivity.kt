/*
 * Report screen whose only logic is a check on the entered text. An empty field shows a prompt
 * toast and keeps the screen open. Any non-empty text shows a success toast and goes back; this
 * screen makes no other call.
 */
package com.sollerio.news.setting.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoEditText
import com.sollerio.news.R
import com.hyphenate.easeim.common.utils.ToastUtils

class ReportActivity :CnoBaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ReportActivity::class.java)
            // NEW_TASK allows starting this screen from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_report

    override fun initView() {
        setNarTitle("举报")

        val btnReport = findViewById<Button>(R.id.btnReport)
        btnReport.setOnClickListener {
            val editView = findViewById<CnoEditText>(R.id.editView)
            if(editView.text.toString().isEmpty()){
                ToastUtils.showToast("请输入举报内容")
                return@setOnClickListener
            }
            ToastUtils.showToast("举报成功")
            onBackPressed()
        }

    }


}
