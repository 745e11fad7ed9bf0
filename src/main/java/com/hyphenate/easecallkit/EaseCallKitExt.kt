package com.hyphenate.easecallkit

/**
 * The fork's EaseCallKit.notifyReset(): clears the call kit's notifications, as
 * DemoHelper's notifier reset does for messages. Before the call kit is set up it has no
 * notifier, and so no notifications to clear.
 */
fun EaseCallKit.notifyReset() {
    notifier?.reset()
}
