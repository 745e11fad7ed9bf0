package com.sollerio.news.newpublish.model

/**
 * EventBus 事件：切换了地区（address 地区名，ids 地区 id，isSelect 是否由用户选择）
 */
class AddressMsg(var address: String, var ids: String, var isSelect: Boolean)
