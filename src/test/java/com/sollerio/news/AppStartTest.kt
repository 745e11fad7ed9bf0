/*
 * Checks app start-up under Robolectric. The registered application is a stub that hands over to
 * one MyApp instance, and the other modules' singletons return that same instance. Running
 * onCreate again after a token is saved must pass that token to both Retrofit managers.
 */
package com.sollerio.news

import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeui.api.RetrofitNetServiceManager
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startHandsOverToMyAppAndSetsTheSavedTokenOnBothClients() {
        val stub = RuntimeEnvironment.getApplication()
        assertTrue(stub is SophixStubApplication)
        // The !! fails the test if the stub never created the real app.
        val app = MyApp.instance!!
        assertSame(app, DemoApplication.getInstance())
        assertSame(app, BaseApp.getInstance())

        ShareprefManager.saveToken("t-123", app)
        // a new start reads the saved token
        app.onCreate()
        assertEquals("t-123", RetrofitServiceManager.instance.mToken)
        assertEquals("t-123", RetrofitNetServiceManager.getInstance().mToken)
    }
}
