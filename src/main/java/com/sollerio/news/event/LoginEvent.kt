/*
 * Event data with mutable flags for refreshing the user and finishing, finishing defaulting to
 * false.
 */
package com.sollerio.news.event

data class LoginEvent(var isRefreshUser:Boolean,var isFinish:Boolean=false)
