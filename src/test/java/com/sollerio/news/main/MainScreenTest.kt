/*
 * Opens the main, search and colleague-search screens under Robolectric against TestHost's
 * backend, and checks them by the texts they show. texts() lays the decor view out at 1080 by 1920
 * and walks it, gathering the text of each visible TextView; the tests poll it through
 * TestHost.waitUntil until the strings from the backend appear. Two tests log in with
 * TestHost.login first, and tearDown saves an empty "user" entry and empties the Retrofit token,
 * so the next test starts without that log-in.
 */
package com.sollerio.news.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.model.SearchKeyWord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The main screen and the search. MainActivity and NewSearchActivity come into the build with the
 * login, contact, mine, feed and detail screens they open; until then the tests are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    @After
    fun tearDown() {
        ShareprefManager.saveData("user", "", RuntimeEnvironment.getApplication())
        RetrofitServiceManager.instance.setMToken("")
    }


    private fun open(cls: Class<out Activity>, intent: Intent = Intent()): Activity {
        // setClass sets the component on the given intent, so callers pass only extras; the
        // default is an empty intent.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()
    }

    /** The texts of the visible views, after a layout pass of the whole window. */
    private fun texts(activity: Activity): List<String> {
        // Measures and lays out the window on every call, so views the backend filled in since the
        // last call, such as RecyclerView rows, are created before their texts are read.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    /**
     * A hidden or gone view drops its whole subtree; a TextView gives its text and nothing below
     * it, and other leaf views give nothing.
     */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    @Test
    fun startShowsTheMainNewsTabWithItsChannelsAndTheFirstChannelsFeed() {
        val activity = open(com.sollerio.news.main.activity.MainActivity::class.java)
        // The main screen opens on pager page 2, the news tab.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        // the channels of category 1, then a row of the first channel "推荐"
        TestHost.waitUntil { texts(activity).containsAll(listOf("推荐", "发布会")) }
        TestHost.waitUntil { texts(activity).contains("外交部：中方愿同各方一道维护地区和平稳定") }
    }

    @Test
    fun searchShowsTheMatchingArticlesAndKeepsTheKeywordInTheHistory() {
        val activity = open(com.sollerio.news.main.activity.NewSearchActivity::class.java,
            Intent().putExtra("keyHint", "搜索"))
        // hot keywords from the backend
        TestHost.waitUntil { texts(activity).contains("热门搜索") }
        val edit = activity.findViewById<EditText>(R.id.editSearch)
        edit.setText("外交部")
        // Sends the search action as the keyboard would; the results pager is shown at once,
        // before the backend replies.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.vpLayout).visibility)
        TestHost.waitUntil { texts(activity).contains("外交部：中方愿同各方一道维护地区和平稳定") }
        // The keyword is kept in the search history SearchKeyWord returns.
        assertTrue(SearchKeyWord.getHistory().any { it.title == "外交部" })
    }

    @Test
    fun mineTabShowsTheUsersNameAndTheMenuOfASuperUser() {
        TestHost.login("13800000001")
        val activity = open(com.sollerio.news.main.activity.MainActivity::class.java)
        // The button switches the pager to page 4, the mine tab; the expected menu entries assume
        // the account logged in above.
        activity.findViewById<View>(R.id.ll_publish_family).performClick()
        assertEquals(4, activity.findViewById<ViewPager>(R.id.contentViewPager).currentItem)
        TestHost.waitUntil { texts(activity).containsAll(listOf("张伟", "发布号", "记者服务", "信息报送", "设置")) }
    }

    @Test
    fun colleagueSearchListsTheMatchingColleagues() {
        TestHost.login("13800000001")
        val activity = open(com.sollerio.news.main.activity.SearchOfficeUserActivity::class.java)
        val edit = activity.findViewById<EditText>(R.id.editSearch)
        edit.setText("李")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestHost.waitUntil { texts(activity).contains("李娜") }
        // With results found the empty-state view stays gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty).visibility)
    }
}
