/*
 * Immutable event payload carrying a single integer index, with value equality from the data
 * class.
 */
package com.sollerio.news.event

data class IndexChangeEvent(val index:Int)
