/*
 * Covers two reporter-service helper screens in Robolectric. The nationality search returns the
 * tapped country to its caller as an activity result. The sample-photo page shows a picture chosen
 * by the type extra it is started with.
 */
package com.sollerio.news.newpublish

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.newpublish.activity.reporter.CheckDemoImgActivity
import com.sollerio.news.newpublish.activity.reporter.SearchCitizenshipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReporterServicesTest {

    /** A keyword search lists the matching countries; a tapped row goes back as the result. */
    @Test
    fun pickANationality() {
        // Only the backend is started; no login comes before this screen in this test.
        TestHost.startBackend()
        val activity = Robolectric.buildActivity(SearchCitizenshipActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.editSearch)
        edit.setText("国")
        // typing shows the clear button
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivClear).visibility)
        // The search runs on the IME search action. With 国 as the keyword the backend answers with
        // seven countries.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val list = activity.findViewById<RecyclerView>(R.id.rcyCitizenship)
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measure and layout give the rows view holders, so position 0 can be read and clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // 中国 美国 英国 法国 德国 韩国 泰国
        assertEquals(7, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("中国", (first.findViewById<TextView>(R.id.tvItem)).text.toString())

        // Tapping a row sets RESULT_OK with the country under KEY_COUNTRY and finishes the
        // activity; the three assertions check each of these.
        first.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("中国", shadowOf(activity).resultIntent.getStringExtra(SearchCitizenshipActivity.KEY_COUNTRY))
    }

    /** The sample for the press-card scan. */
    @Test
    fun viewASamplePhoto() {
        // With KEY_TYPE 2 the page must show icon_demo_idcard. createdFromResId tells which
        // resource the drawable was loaded from.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckDemoImgActivity::class.java)
            .putExtra(CheckDemoImgActivity.KEY_TYPE, 2)
        val activity = Robolectric.buildActivity(CheckDemoImgActivity::class.java, intent).setup().get()
        val image = activity.findViewById<ImageView>(R.id.ivDemoImg)
        assertNotNull(image.drawable)
        assertEquals(R.mipmap.icon_demo_idcard, shadowOf(image.drawable).createdFromResId)
    }
}
