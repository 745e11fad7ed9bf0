/*
 * Binds each NoticeBean into an event notice row: an unread dot, the push time formatted as month,
 * day, hour and minute, the content, and up to four event details read from the item's JSON extend
 * string. Taps on the detail and registration views go to one optional OnItemSelClickListener,
 * with the row's adapter position.
 */
package com.sollerio.news.notice.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sollerio.basemodule.base.DataBinddingViewHolder
import com.sollerio.news.R
import com.sollerio.news.databinding.EventNoticeListItemBinding
import com.sollerio.news.notice.model.NoticeBean
import com.sollerio.news.utils.DateTimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class EventNoticeAdapter : BaseQuickAdapter<NoticeBean, DataBinddingViewHolder>(R.layout.event_notice_list_item){

    /**
     * The property setter gets its own JVM name so it does not clash with the explicit
     * setOnItemClickListener function, which has the same JVM signature.
     */
    @set:JvmName("setOnItemSelClickListener")
    var onItemClickListener:OnItemSelClickListener?=null
    fun setOnItemClickListener(listener: OnItemSelClickListener) { onItemClickListener = listener }

    override fun convert(
        helper: DataBinddingViewHolder?,
        item: NoticeBean?
    ) {
        val binding = helper?.viewDataBinding as EventNoticeListItemBinding

        // Any isRead other than 1, including a null item or field, shows the unread dot.
        if (item?.isRead != 1) {
            binding.msgNitifyView.visibility = View.VISIBLE
        } else {
            binding.msgNitifyView.visibility = View.GONE
        }

        binding.tvDateTime.text = item?.let { DateTimeUtils.dateFormat(it.pushTime,"MM月dd日 HH:mm") }
        helper.setTextColor(R.id.tvCheckDetial,mContext.resources.getColor(R.color.black))
        binding.tvCotent.text = item?.content

        val extend = item?.extend
        // The four detail views are blanked first, so a recycled row does not keep text from an
        // earlier item whose extend had keys this one lacks.
        binding.tvJBDate.text = ""
        binding.tvJBUnit.text = ""
        binding.tvLocal.text = ""
        binding.tvEndDate.text = ""

        if(!TextUtils.isEmpty(extend)){
         // extend is read as a flat JSON object, and each key found fills only its own view; for
         // example, an object holding only 举办单位 sets tvJBUnit and leaves the other three empty.
         val hashMap: HashMap<String?, Any?> =   Gson().fromJson(extend, object : TypeToken<HashMap<String?, Any?>?>(){}.type)
          if(hashMap.containsKey("举办时间")){
              binding.tvJBDate.text = "举办时间：${hashMap["举办时间"]}"
          }
          if(hashMap.containsKey("举办单位")){
              binding.tvJBUnit.text = "${hashMap["举办单位"]}"
          }
          if(hashMap.containsKey("发布会地址")){
              binding.tvLocal.text =  "${hashMap["发布会地址"]}"
          }
          if(hashMap.containsKey("截止报名时间")){
              val dateStr = hashMap["截止报名时间"] as String
              binding.tvEndDate.text = "截止报名时间：$dateStr"
          }
        }


        // Listeners are attached again on every bind and read adapterPosition only at click time.
        binding.tvCheckDetial.setOnClickListener {
            onItemClickListener?.onCheckDetialClick(helper.adapterPosition)
        }
        binding.tvRegistration.setOnClickListener {
            onItemClickListener?.onRegistrationClick(helper.adapterPosition)
        }
    }

    interface OnItemSelClickListener{
        fun onCheckDetialClick(position: Int)
        fun onRegistrationClick(position: Int)
    }

}
