/*
 * Robolectric tests of push delivery through PushDelivery, on both the JPush and the Xiaomi calls.
 * A delivered push that is not opened is expected to raise the unread count kept by
 * ShareprefManager to 1. Opening one is expected to start MainActivity in a new task and set the
 * count back to 0. The main looper is idled after each delivery, so any work the delivery posted
 * there has run before the assertions read state.
 */
package com.sollerio.news.push

import android.content.Intent
import cn.jpush.android.api.PushDelivery
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A push arriving (JPush and the Xiaomi channel) and being opened. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushIsCountedAndOpensTheConversationList() {
        val app = RuntimeEnvironment.getApplication()
        val extras = "{\"Route\":{\"to\":\"conversationList\"}}"
        PushDelivery.deliver(app, "新消息", "您有一条新消息", extras, false)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShareprefManager.getJPushUnReadCount(app))
        // The same extras are delivered with the last argument true, which marks the push as
        // opened.
        PushDelivery.deliver(app, "新消息", "您有一条新消息", extras, true)
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(0, ShareprefManager.getJPushUnReadCount(app))
    }

    @Test
    fun pushOnTheXiaomiChannelIsCounted() {
        val app = RuntimeEnvironment.getApplication()
        PushDelivery.deliverXiaomi(app, "新消息", "您有一条新消息", "{\"newsId\":\"3001\"}", false)
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShareprefManager.getJPushUnReadCount(app))
    }
}
