/*
 * Binds each IMSearchBean search result to a list row: the avatar is loaded with Glide, and the
 * user name and the office and department line are shown with the current keywords drawn in the
 * D21600 color. Callers set keywords before rows are bound, because convert reads the field on
 * every bind and stores nothing per item. Matching uses String.contains and indexOf, so it is
 * case-sensitive and only the first hit in each text is colored.
 */
package com.sollerio.news.main.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.login.model.IMSearchBean

class SearchUserAdapter : BaseQuickAdapter<IMSearchBean, BaseViewHolder>(R.layout.search_user_list_item) {

    /**
     * The JVM setter of this property is renamed so that it does not clash with the explicit
     * setKeywords(String?) method, which has the same signature as the generated setter.
     */
    @set:JvmName("keywordsValue")
    var keywords: String? = ""

    /**
     * Only stores the text; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    fun setKeywords(keywords: String?) {
        this.keywords = keywords
    }

    override fun convert(helper : BaseViewHolder?, item : IMSearchBean?) {
        val ivHead=helper?.getView<ImageView>(R.id.civHeadView)
        val tvName=helper?.getView<TextView>(R.id.tvName)
        val tvOffice=helper?.getView<TextView>(R.id.tvOffice)

        if (ivHead!=null)
            // If the load fails, the default head icon is shown instead.
            Glide.with(mContext).load(item?.picture)
                .error(R.mipmap.icon_user_head)
                .into(ivHead)
        val username=item?.username
        // Null keywords or a null username both give null here, so the row takes the plain,
        // unhighlighted branch.
        val isNameContains = keywords?.let { username?.contains(it) }
        if (isNameContains == true){
            val nameBuilder= SpannableString(username)
            val nameColorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D21600))
            // indexOf returns the first occurrence only, so for "Wei" in "Wei Wei" just indexes 0
            // to 3 are colored.
            val nameStart = username?.indexOf(keywords!!)!!
            // A match found by contains never runs past the end, so both branches give the same
            // end; for username "Zhang Wei" and keywords "Wei", nameStart is 6 and 6 + 3 = 9
            // equals the length, so the else branch colors 6 to 9.
            if(nameStart + keywords!!.length < username!!.length){
                nameBuilder.setSpan(nameColorSpan, nameStart, nameStart + keywords!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }else{
                nameBuilder.setSpan(nameColorSpan, nameStart, username.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            tvName?.text=nameBuilder
        }else{
            tvName?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            tvName?.text=username
        }


        val officeName=item?.officeName
        val departmentName=item?.depName

        // When both names are set they are joined by one space and searched as one string, so a
        // keyword that spans the space, such as "A B" for office "A" and department "B", is
        // highlighted as well.
        if (!TextUtils.isEmpty(officeName)&&!TextUtils.isEmpty(departmentName)){
            //单位和部门
            var title="${officeName} ${departmentName}"
            val isContains=title.contains(keywords!!)
            if (isContains){
                val builder= SpannableString(title)
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D21600))
                val start = title.indexOf(keywords!!)
                if(start + keywords!!.length < title.length){
                    builder.setSpan(colorSpan, start, start + keywords!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }else{
                    builder.setSpan(colorSpan, start, title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                tvOffice?.text=builder
            }else{
                tvOffice?.text=title
            }
        }else {
            // Only one of the two names is set here. The office is shown if present, otherwise the
            // department; if neither is set, tvOffice is cleared.
            if (!TextUtils.isEmpty(officeName)){
                //单位
                var title=officeName
                // title is non-empty in this branch, so contains gives a non-null result for the
                // next line.
                val isContains=title?.contains(keywords!!)
                if (isContains!!){
                    val builder= SpannableString(title)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D21600))
                    val start = title!!.indexOf(keywords!!)
                    if(start + keywords!!.length < title.length){
                        builder.setSpan(colorSpan, start, start + keywords!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }else{
                        builder.setSpan(colorSpan, start, title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    tvOffice?.text=builder
                }else{
                    tvOffice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                    tvOffice?.text=title
                }
            }else if (!TextUtils.isEmpty(departmentName)){
                //部门
                var title=departmentName
                // Same highlight steps as the office branch, applied to the department name.
                val isContains=title?.contains(keywords!!)
                if (isContains!!){
                    val builder= SpannableString(title)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_D21600))
                    val start = title!!.indexOf(keywords!!)
                    if(start + keywords!!.length < title.length){
                        builder.setSpan(colorSpan, start, start + keywords!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }else{
                        builder.setSpan(colorSpan, start, title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    tvOffice?.text=builder
                }else{
                    tvOffice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                    tvOffice?.text=title
                }
            }else{
                // Clearing the text stops a recycled row from still showing the office line of the
                // item it showed before.
                tvOffice?.text=""
            }
        }
    }
}
