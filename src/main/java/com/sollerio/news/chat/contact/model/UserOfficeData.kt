/*
 * An office extended with its departments list, null until set.
 */
package com.sollerio.news.chat.contact.model

import java.util.ArrayList

class UserOfficeData : OrgOfficeBean() {
    var officeDepartments: ArrayList<OfficeDepartmentBean>? = null//部门列表
}
