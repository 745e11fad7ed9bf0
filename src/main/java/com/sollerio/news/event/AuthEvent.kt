/*
 * Event payload holding one mutable flag for whether the user is authenticated.
 */
package com.sollerio.news.event

data class AuthEvent(
    var isAuth:Boolean //是否认证
)
