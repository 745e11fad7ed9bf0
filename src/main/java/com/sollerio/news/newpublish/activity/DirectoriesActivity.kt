/*
 * Shows one directory entry passed as a Serializable extra under DATA. Its title becomes the bar
 * title, and a DirectoriesFragment for its id fills the container. startActivity builds the
 * matching intent.
 */
package com.sollerio.news.newpublish.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.R
import com.sollerio.news.newpublish.fragment.DirectoriesFragment
import com.sollerio.news.publish.model.SpokesmanDirectoryListModel

/**
 * 发言人名录：标题为名录名称，内容为该名录的部门与发言人联系方式列表（DirectoriesFragment）
 */
class DirectoriesActivity : CnoBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_directories
    }

    override fun initView() {
        // The cast throws if the extra is missing or of another type, so open this screen through
        // startActivity.
        val data = intent.getSerializableExtra(DATA) as SpokesmanDirectoryListModel.ItemsDTO
        // A null title shows as an empty bar title, and a null id is passed on as empty.
        setNarTitle(data.title ?: "")
        // 名录不分部门类型，officeType 传空即取全部
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DirectoriesFragment.newInstance(data.id ?: "", ""))
            .commit()
    }

    companion object {
        const val DATA = "DATA"
        fun startActivity(activity: AppCompatActivity, data: SpokesmanDirectoryListModel.ItemsDTO) {
            val intent = Intent(activity, DirectoriesActivity::class.java)
            intent.putExtra(DATA, data)
            activity.startActivity(intent)
        }
    }
}
