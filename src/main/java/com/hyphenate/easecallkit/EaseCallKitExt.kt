package com.hyphenate.easecallkit

/**
 * The fork's EaseCallKit.notifyReset(): clears the call kit's notifications, as
 * DemoHelper's notifier reset does for messages.
 */
fun EaseCallKit.notifyReset() {
    notifier?.reset()
}
