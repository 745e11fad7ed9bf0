/*
 * Clicks ReportActivity's report button twice. With no text it should toast and stay open; once
 * text is entered it should toast success and finish. The test asserts right after each click, so
 * both outcomes must happen synchronously on the click.
 */
package com.sollerio.news.setting

import android.widget.Button
import android.widget.EditText
import com.sollerio.news.R
import com.sollerio.news.setting.activity.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportTest {

    @Test
    fun reportNeedsTextThenConfirmsAndCloses() {
        val activity = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        val report = activity.findViewById<Button>(R.id.btnReport)

        report.performClick()
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.findViewById<EditText>(R.id.editView).setText("发布广告")
        report.performClick()
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
