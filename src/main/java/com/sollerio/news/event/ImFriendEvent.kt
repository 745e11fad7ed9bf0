/*
 * Immutable event payload with one flag telling receivers whether to refresh.
 */
package com.sollerio.news.event

data class ImFriendEvent(val isRefresh: Boolean)
