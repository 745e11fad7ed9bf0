/*
 * Checks four v1 list screens by the visible texts they render once data arrives from the backend.
 * Activities are built from intents carrying a category id and title; fragments are attached to a
 * bare AppCompatActivity by host. waitForText collects the texts again on each poll until one
 * contains the awaited string and returns that snapshot. The assertions then check that snapshot
 * for order or presence, passing it as the failure message.
 */
package com.sollerio.news.publish

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.family.activity.NewestSpokeMenuActivity
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newsitems.fragment.PhotosFragment
import com.sollerio.news.publish.activity.ActivityPredictionActivity
import com.sollerio.news.publish.fragment.PublishRecommendFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class V1ListsTest {

    /** The texts shown under [root], once its views are laid out. */
    private fun texts(root: View): List<String> {
        // Measured exactly 1080 wide and at most 20000 high, then laid out to that size, so lists
        // lay out rows far down before their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, 20000)
        val out = ArrayList<String>()
        fun collect(v: View) {
            // Only the TextView's own visibility is checked; children of a GONE group are still
            // visited, so a visible TextView inside a hidden group is collected. Depth-first order
            // keeps texts in view order, which indexOf comparisons rely on.
            if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return out
    }

    /**
     * root is a function, so the view is looked up again on every poll; requireView throws if the
     * fragment has no view yet.
     */
    private fun waitForText(root: () -> View, text: String): List<String> {
        var shown = listOf<String>()
        // shown is overwritten on each poll, so the returned list comes from the poll where the
        // text first appeared.
        TestHost.waitUntil { shown = texts(root()); shown.any { it.contains(text) } }
        return shown
    }

    /**
     * Starts the backend and commits the fragment into the content view of a plain activity with
     * commitNow, so its view exists when host returns.
     */
    private fun host(fragment: Fragment): Fragment {
        TestHost.startBackend()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The latest releases of a category (NewestSpokeMenuActivity), newest first. */
    @Test
    fun latestReleases() {
        TestHost.startBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewestSpokeMenuActivity::class.java)
            .putExtra("categoryBean", NewsCategoryBean().apply { id = "11" })
        val activity = Robolectric.buildActivity(NewestSpokeMenuActivity::class.java, intent).setup().get()
        val shown = waitForText({ activity.findViewById(R.id.recycler_view) }, "多部门联合部署今年防汛抗旱工作")
        // The first text collected under the recycler view must be the newest title.
        assertTrue(shown.toString(), shown.first() == "外交部：中方愿同各方一道维护地区和平稳定")
    }

    /** Activity previews: the upcoming ones on top, the past ones below. */
    @Test
    fun activityPreviews() {
        TestHost.startBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPredictionActivity::class.java)
            .putExtra("id", "50").putExtra("title", "活动发布预告")
        val activity = Robolectric.buildActivity(ActivityPredictionActivity::class.java, intent).setup().get()
        val shown = waitForText({ activity.findViewById(R.id.smartRefreshLayout) }, "外交部将举行中外记者见面会")
        // indexOf gives -1 for a missing text; the awaited title is present after the wait, so a
        // missing past-previews header makes the comparison false.
        assertTrue(shown.toString(), shown.indexOf("外交部将举行中外记者见面会") < shown.indexOf("往期活动发布预告"))
        assertTrue(shown.toString(), shown.any { it.startsWith("国家统计局新闻发布会") })
    }

    /** The recommend home: section headers with their articles. */
    @Test
    fun recommendHome() {
        val fragment = host(PublishRecommendFragment.newInstance("recommend"))
        // Waits for a section header, then checks that an article title is among the texts of that
        // same snapshot.
        val shown = waitForText({ fragment.requireView() }, "要闻")
        assertTrue(shown.toString(), shown.contains("一图读懂政府工作报告"))
    }

    /** The photo-set grid shows each set's title and picture count. */
    @Test
    fun photoSets() {
        // An empty NewsCategoryBean is enough to load the grid here.
        val fragment = host(PhotosFragment.newInstance(NewsCategoryBean()))
        val shown = waitForText({ fragment.requireView() }, "新闻发布会现场")
        assertTrue(shown.toString(), shown.contains("2张"))
    }
}
