/*
 * Login response holder: token defaults to empty, while user and code may be null.
 */
package com.sollerio.news.login.model

/**
 * 登录结果：token、用户信息和 code
 */
class LoginDataBean {
    var token: String = ""
    var user: UserBean? = null
    var code: String? = null
}
