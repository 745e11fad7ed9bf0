package com.sollerio.basemodule.network

/**
 * Every reply of the backend: code 200 is success, message the server's text, data the payload.
 * timestamp is the server time (epoch ms, as a string) of the reply.
 * T is `out` so that a reply of String can be observed as a reply of String?.
 */
class HttpResultBean<out T> {
    var code: Int = 0
    var message: String = ""
    val data: T? = null
    var timestamp: String? = null
}
