/*
 * Pairs a sender name with a drawable resource id for SelectSenderAdapter.
 */
package com.sollerio.news.chat.contact.model

data class SenderBean(var name: String, var icon: Int)
