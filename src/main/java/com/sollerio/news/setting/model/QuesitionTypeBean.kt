/*
 * Holds a question type's id and description, both nullable.
 */
package com.sollerio.news.setting.model

data class QuesitionTypeBean(var id:String?,var describe:String?)
