/*
 * Adds offices and users lists; the JvmName avoids a clash with getOfficeUsers.
 */
package com.sollerio.news.chat.contact.model

class OrgOfficeData() :OrgOfficeBean(){
    var offices: List<OrgOfficeBean>? = null//数据
    @get:JvmName("officeUsersValue")
    var officeUsers: List<DepartBean>? = null//数据
    fun getOfficeUsers() = officeUsers

}
