/*
 * Binds each ArrangeModel to one schedule row, setting its name, location and telephone. The
 * conference date is formatted through DateTimeUtils.getDateYMDHM.
 */
package com.sollerio.news.newpublish.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sollerio.news.R
import com.sollerio.news.newpublish.model.ArrangeModel
import com.sollerio.news.utils.DateTimeUtils

class WeekScheduleAdapter :
    BaseQuickAdapter<ArrangeModel, BaseViewHolder>(R.layout.item_weekschedule_layout) {
    override fun convert(helper: BaseViewHolder, item: ArrangeModel) {
        helper.setText(com.scio.news.R.id.name, item.name)
            .setText(R.id.location, item.location)
            .setText(R.id.conferenceDate, DateTimeUtils.getDateYMDHM(item.conferenceDate))
            .setText(com.scio.news.R.id.telephone, item.telephone)
    }
}
