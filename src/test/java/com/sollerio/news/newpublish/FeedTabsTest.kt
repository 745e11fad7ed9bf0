/*
 * Hosts two channel fragments in a bare AppCompatActivity, as main-screen tabs are hosted, and
 * checks that their lists show the test backend's feed. showTab starts the backend, adds the
 * fragment, waits until its RecyclerView has enough items and lays it out over a tall area so rows
 * are bound. It then collects the text of every visible TextView. Channels are described by
 * NewsCategoryBean objects built in category.
 */
package com.sollerio.news.newpublish

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.newpublish.fragment.MultistyleFragment
import com.sollerio.news.newpublish.fragment.PublishRecommend2Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedTabsTest {

    /** Hosts a channel fragment as a main-screen tab does and returns the texts its list shows. */
    private fun showTab(fragment: Fragment, rows: Int): List<String> {
        // Started here rather than in a @Before, because each test goes through showTab.
        TestHost.startBackend()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow creates the fragment's view at once, so requireView can be used on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Items arrive asynchronously; waits until the adapter holds at least the number of rows
        // asked for.
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) >= rows }
        // RecyclerView binds only children that are laid out; 20000 px of height lets every row
        // the test looks for get a view.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val texts = ArrayList<String>()
        // Walks the tree depth-first and keeps the text of each visible TextView in layout order;
        // hidden views are skipped, but their children are still visited.
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        return texts
    }

    private fun category(id: String, code: String, bannerCategoryId: String = "", bannerShowCount: String = "0") =
        NewsCategoryBean().apply {
            this.id = id; this.code = code; this.bannerCategoryId = bannerCategoryId; this.bannerShowCount = bannerShowCount
        }

    /** A layout-"1" channel (推荐) lists its articles, with the activity previews above. */
    @Test
    fun recommendChannelFeed() {
        // Channel id "1" with banner category "50" and a show count of "5".
        val texts = showTab(PublishRecommend2Fragment.newInstance(category("1", "tj", "50", "5"), "0"), 3)
        // the marquee of upcoming activities, then the articles
        assertTrue(texts.toString(), texts.contains("外交部将举行中外记者见面会"))
        assertTrue(texts.toString(), texts.contains("国家统计局：4月份国民经济持续恢复向好"))
    }

    /** A multi-section channel (专题) shows each section's header and its articles. */
    @Test
    fun multistyleChannelFeed() {
        val texts = showTab(MultistyleFragment.newInstance(category("3", "zt"), "1"), 3)
        assertTrue(texts.toString(), texts.containsAll(listOf("活动发布预告", "政策解读", "图说")))
        assertTrue(texts.toString(), texts.contains("生态环境部发布全国生态环境质量状况"))
    }
}
