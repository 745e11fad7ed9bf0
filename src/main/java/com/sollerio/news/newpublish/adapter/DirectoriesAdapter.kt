/*
 * Lists spokesman directory entries, each either an office with a fax line or an individual
 * spokesman, and routes taps on the row and on its phone number. An empty officeName marks the
 * individual case. It decides both which views are visible and which screen a tap opens, while
 * type decides whether the row reacts at all.
 */
package com.sollerio.news.newpublish.adapter

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.newpublish.activity.IssueNumberActivity
import com.sollerio.news.newpublish.activity.SpokesmanNewsActivity
import com.sollerio.news.newpublish.model.SpokesmanListModel
import com.sollerio.news.newpublish.model.SpokesmanModel
import com.hyphenate.easeim.common.utils.ToastUtils

class DirectoriesAdapter: BaseQuickAdapter<SpokesmanModel,BaseViewHolder>(R.layout.item_directories_layout) {
    override fun convert(helper: BaseViewHolder, item: SpokesmanModel) {
        // Individual rows hide the office name, fax and divider, and show the person header and
        // phone instead.
        if (TextUtils.isEmpty(item.officeName)){
            helper.setGone(R.id.tv_buwei,false)
                .setGone(com.scio.news.R.id.phone,false)
                .setGone(R.id.ll_head,true)
                .setGone(R.id.tv_phone,true)
                .setGone(com.scio.news.R.id.line,false)
        }else {
            helper.setGone(R.id.tv_buwei,true)
                .setGone(R.id.ll_head,false)
                .setGone(R.id.tv_phone,false)
                .setGone(com.scio.news.R.id.line, helper.adapterPosition!=0)
                .setGone(com.scio.news.R.id.phone, !TextUtils.isEmpty(item.officeFax))
        }
        helper.setText(R.id.tv_buwei,item.officeName)
            .setText(com.scio.news.R.id.phone,"传真:${item.officeFax}")
            .setText(R.id.tvname,item.spokesmanName)
            .setText(R.id.tv_post,item.spokesmanPost)
            .setText(R.id.tv_phone,item.spokesmanPhone)
            .setGone(R.id.iv_right,item.type=="1")//只有类型1显示箭头
        // mContext is cast to FragmentActivity or AppCompatActivity, so the adapter must be
        // attached inside such an activity or the cast throws on tap.
        helper.getView<View>(com.scio.news.R.id.layout).setOnClickListener {
            if (item.type=="0")return@setOnClickListener//类型0无点击交互
            if (TextUtils.isEmpty(item.officeName)) {//个人
                SpokesmanNewsActivity.newInstance(mContext as FragmentActivity, SpokesmanListModel().apply {
                    id = item.spokesmanResumeId
                    mpId = item.mpId
                    username = item.spokesmanName
                    description = ""
                })
            }else{
                IssueNumberActivity.startActivity(mContext as AppCompatActivity, item.mpId, 3)
            }
        }
        helper.getView<View>(R.id.tv_phone).setOnClickListener {
            if (TextUtils.isEmpty(item.spokesmanPhone)) {
                ToastUtils.showToast("当前电话为空")
                return@setOnClickListener
            }
            var phone = item.spokesmanPhone
            // Hyphens are stripped before dialing, e.g. 010-1234 becomes 0101234.
            phone = phone.replace("-", "")
            PhoneUtils.dial(phone)
        }
    }
}
