/*
 * Plain data holder pairing a city and date with a conference count.
 */
package com.sollerio.news.notice.model

data class StatisticsBean(
   var city: String,
   var conferenceCount: Int,
   var date: String
)
