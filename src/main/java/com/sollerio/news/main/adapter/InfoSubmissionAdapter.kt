/*
 * Binds report records into rows that offer a fill-in button or a view-details button, chosen by
 * the constructor's index. Both buttons route on the record's type string to a statistics screen
 * with the same category, office and record ids, and differ only in the boolean: true from
 * fill-in, false from details. Type 1 opens the city/county screen, and types 2 and 3 open the
 * provincial-or-department screen with a fixed title and the type as an int. Any other type makes
 * the tap do nothing.
 */
package com.sollerio.news.main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.InfoReportModelList
import com.sollerio.news.notice.activity.CityCountyStatisticsActivity
import com.sollerio.news.notice.activity.ProvincialOrDepartStatisticsActivity
import com.sollerio.news.utils.DateTimeUtils

/**
 * 填报、查看的Adapter
 */

class InfoSubmissionAdapter(var index:Int) : BaseQuickAdapter<InfoReportModelList.RecordsDTO, BaseViewHolder>
(R.layout.item_infosubmission_layout) {
    override fun convert(h: BaseViewHolder, d: InfoReportModelList.RecordsDTO) {
        // setGone's second argument means visible, so fill-in shows only for index 0 and details
        // only for index 1, and any other index hides both.
        h.setGone(R.id.fillIn, index == 0)
            .setGone(R.id.showDetails, index == 1)
        // The office name is prefixed to the content text, and the update time is visible only
        // when index is 0, alongside fill-in.
        h.setText(R.id.content, d.officeName + d.content).setText(R.id.title, d.type1).setText(R.id.updateTime, DateTimeUtils.getDateStringMDHM(d.pushTime)).setGone(R.id.updateTime,index==0)
        h.getView<View>(R.id.fillIn).setOnClickListener {
            // The type is matched as a string, and with no else branch, values other than 1, 2 or
            // 3 are ignored.
            when(d.type){
                "1"->{
                    CityCountyStatisticsActivity.startActivity(mContext,d.categoryId.toLong(),d.officeId,
                        d.id,true)
                }
                "2"->{
                    ProvincialOrDepartStatisticsActivity.startActivity(mContext,"省级发布会单独统计",d.categoryId.toLong(),d.officeId,d.type.toInt(),true,
                        d.id)
                }
                "3"->{
                    ProvincialOrDepartStatisticsActivity.startActivity(mContext,"部委发布会单独统计",d.categoryId.toLong(),d.officeId,d.type.toInt(),true,
                        d.id)
                }
            }
        }
        // This mirrors the fill-in handler but passes false where that one passes true.
        h.getView<View>(R.id.showDetails).setOnClickListener {
            when(d.type){
                "1"->{
                    CityCountyStatisticsActivity.startActivity(mContext,d.categoryId.toLong(),d.officeId,
                        d.id,false)
                }
                "2"->{
                    ProvincialOrDepartStatisticsActivity.startActivity(mContext,"省级发布会单独统计",d.categoryId.toLong(),d.officeId,d.type.toInt(),false,
                        d.id)
                }
                "3"->{
                    ProvincialOrDepartStatisticsActivity.startActivity(mContext,"部委发布会单独统计",d.categoryId.toLong(),d.officeId,d.type.toInt(),false,
                        d.id)
                }
            }
        }
    }

}
