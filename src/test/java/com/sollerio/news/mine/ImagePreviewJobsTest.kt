/*
 * Checks the big image preview that opens from a photo slot of the press-card application form.
 * setUp starts the backend and logs in; each test then sets the application's review status
 * directly in the backend's in-memory data through authStatus, before the form loads it.
 * previewFromForm opens the form, taps the first photo slot and returns the form with the intent
 * it started for a result. The test builds the preview from that intent and, in the delete case,
 * feeds the preview's result back to the form. Controllers are kept so tearDown can take every
 * activity through pause, stop and destroy.
 */
package com.sollerio.news.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.mine.activity.BigImagePrewActivity
import com.sollerio.news.newpublish.activity.reporter.JournalistIDApplyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The big image preview with delete, from the press-card form's photos. */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewJobsTest {

    /**
     * Controllers are kept, not the activities, so tearDown can drive the whole lifecycle.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        TestHost.startBackend()
        // 陈静's press-card application (the store lives on between the tests: each sets its state)
        TestHost.login("13800000005")
    }

    @After
    fun tearDown() {
        // pause, stop and destroy run the activities' lifecycle callbacks in order, which finish
        // alone would not do under Robolectric.
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * The controller is recorded after setup, so only activities that were fully set up are torn
     * down.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()

    /** Sets the review state of 陈静's application in the stand-in. */
    private fun authStatus(status: Int) {
        // Reads the private static store field of backend.Backend by reflection, then its data
        // object.
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val data = store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store) as JsonObject
        // addProperty replaces the value on the first pressAuths entry in place, so the form's
        // next load sees the new status.
        data.getAsJsonArray("pressAuths")[0].asJsonObject.addProperty("authStatus", status)
    }

    /** The form, with the photo of slot 0 tapped; the preview it asks for. */
    private fun previewFromForm(): Pair<JournalistIDApplyActivity, Intent> {
        val form = start(JournalistIDApplyActivity::class.java, Intent(RuntimeEnvironment.getApplication(), JournalistIDApplyActivity::class.java))
        // The form is ready once the English-name field shows the stored value.
        TestHost.waitUntil { form.findViewById<EditText>(R.id.editUserEnName).text.toString() == "CHEN JING" }
        TestHost.texts(form)
        // The slot tapped is the first bound child of the photo list.
        form.findViewById<RecyclerView>(R.id.rcyPic).getChildAt(0).findViewById<View>(R.id.ivPhoto).performClick()
        // The intent is consumed here, so a later start for a result can be seen on its own.
        return form to shadowOf(form).nextStartedActivityForResult.intent
    }

    @Test
    fun aRejectedApplicationsPhotoIsPreviewedAndDeleted() {
        authStatus(1)
        val (form, intent) = previewFromForm()
        // The preview receives the stored photo's path under KEY_FIEL_PATH.
        assertTrue(intent.getStringExtra(BigImagePrewActivity.KEY_FIEL_PATH)!!.endsWith("img/press/10005_photo.png"))
        // The preview is built from the same intent the form started.
        val preview = start(BigImagePrewActivity::class.java, intent)
        // One photo path gives one pager page.
        assertEquals(1, preview.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        // 删除 hands "isDel" back; the form's slot is empty again, and a tap asks for a new photo
        preview.findViewById<View>(R.id.btnDel).performClick()
        assertTrue(preview.isFinishing)
        // The delete result carries isDel set to true.
        assertTrue(shadowOf(preview).resultIntent.getBooleanExtra("isDel", false))
        // Delivers the preview's result code and intent to the form against the original request,
        // as a return from the preview would.
        shadowOf(form).receiveResult(intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        TestHost.texts(form)
        form.findViewById<RecyclerView>(R.id.rcyPic).getChildAt(0).findViewById<View>(R.id.ivPhoto).performClick()
        // peek leaves the queue as it is; null means the tap on the emptied slot started no
        // activity for a result.
        assertNull(shadowOf(form).peekNextStartedActivityForResult())
    }

    @Test
    fun aHeldCardsPhotoIsPreviewedWithoutDelete() {
        // With status 4 the same preview opens, but without a delete button.
        authStatus(4)
        val (_, intent) = previewFromForm()
        val preview = start(BigImagePrewActivity::class.java, intent)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.btnDel).visibility)
    }
}
