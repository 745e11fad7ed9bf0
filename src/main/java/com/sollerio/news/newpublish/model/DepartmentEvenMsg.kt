package com.sollerio.news.newpublish.model

/**
 * EventBus 事件：选择了部门标签（index 为标签位置）
 */
class DepartmentEvenMsg(var index: Int)
