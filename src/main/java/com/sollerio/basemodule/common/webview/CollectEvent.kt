/*
 * Carries two mutable flags, collected and shared, both false by default.
 */
package com.sollerio.basemodule.common.webview

class CollectEvent {
    var isCollected = false
    var isShared = false
}
