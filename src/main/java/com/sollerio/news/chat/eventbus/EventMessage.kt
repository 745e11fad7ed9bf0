/*
 * Pairs an Int message code with an optional payload of type T.
 */
package com.sollerio.news.chat.eventbus

class EventMessage<T>(
    var message:Int,
    var t:T?
){
    constructor(message: Int):this(message,null)

    object Code{
        const val NOTIFY_MESSAGE_LIST="NOTIFY_MESSAGE_LIST"
    }
}
