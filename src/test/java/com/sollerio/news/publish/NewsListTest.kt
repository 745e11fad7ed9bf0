/*
 * Opens NewsActivity for category 11 against the started backend and checks two rendered titles by
 * adapter position, after forcing a layout tall enough to bind them.
 */
package com.sollerio.news.publish

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.publish.activity.NewsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsListTest {

    /** A v1 category list (NewsActivity) shows the top articles, then the whole list, newest first. */
    @Test
    fun categoryArticleList() {
        TestHost.startBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java)
            .putExtra("id", "11").putExtra("title", "要闻")
        val activity = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits only for a non-empty adapter, not for any particular title.
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and then laying out to 1080 by 5000 makes the RecyclerView bind rows, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        fun title(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.newTitle).text.toString()
        assertEquals("外交部：中方愿同各方一道维护地区和平稳定", title(0))
        // Position 8, written as 3 + 5, is checked; title() throws if that row wasn't bound within
        // the 5000 px height.
        assertEquals("多部门联合部署今年防汛抗旱工作", title(3 + 5))
    }
}
