/*
 * Immutable event data carrying a single office id string.
 */
package com.sollerio.news.event

data class OrgEvent(val officeId:String)
