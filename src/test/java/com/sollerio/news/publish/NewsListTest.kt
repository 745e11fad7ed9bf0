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

    /** B31: a v1 category list (NewsActivity) shows the category's videos, newest first. */
    @Test
    fun categoryArticleList() {
        TestHost.startBackend()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java)
            .putExtra("id", "12").putExtra("title", "视频")
        val activity = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        TestHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        assertEquals(5, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("一图读懂政府工作报告", row.findViewById<TextView>(R.id.newTitle).text.toString())
    }
}
