package com.sollerio.news

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share: the backend stand-in, and waiting for the app's asynchronous work
 * (network replies arrive on the main looper, which Robolectric runs only when told to).
 */
object TestHost {

    fun startBackend() {
        backend.Backend.start()
    }

    /** Runs the main looper until [done] holds, for at most [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting")
            Thread.sleep(20)
        }
    }
}
