/*
 * Event payload with one mutable flag telling whether IM login succeeded.
 */
package com.sollerio.news.event

data class IMStatueEvent(
    var isIMLogin:Boolean //是否登录成功
)
