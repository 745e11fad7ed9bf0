/*
 * Drives the app's screens under Robolectric against the backend that TestHost starts. It checks
 * the region and department filters of the feed channels, the "more" lists opened from section
 * headers, search history and the routing of search results, the routing of scanned codes, and
 * pages that are only reached through their intents. Every activity is built through open or host
 * and recorded in opened, so tearDown can finish it, drop sticky EventBus events and log the IM
 * client out if a test logged in. Robolectric never starts the next page by itself, so navigation
 * reads the Intent recorded by the current activity's shadow and builds the named activity from
 * it. Lists get a full-size layout before their row texts are read, and every asynchronous load is
 * awaited with TestHost.waitUntil.
 */
package com.sollerio.news.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.qqtheme.framework.ui.CityUtil
import com.google.zxing.client.android.Intents
import com.hyphenate.chat.EMClient
import com.sollerio.basemodule.utils.AESUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.login.activity.EnterLogoActivity
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.main.activity.LiveArticleDetialActivity
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.main.activity.NewSearchActivity
import com.sollerio.news.data.fragments.NewsPublishFragment
import com.sollerio.news.main.fragment.DataFragment
import com.sollerio.news.main.fragment.NewsFragment
import com.sollerio.news.main.model.SearchKeyWord
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.newpublish.activity.ImageDetailsActivity
import com.sollerio.news.newpublish.activity.MoreActivity
import com.sollerio.news.newpublish.activity.MoreYuGaoActivity
import com.sollerio.news.newpublish.activity.NewMoreYuGaoActivity
import com.sollerio.news.newpublish.activity.QAActivity
import com.sollerio.news.newpublish.activity.SwitchAddressActivity
import com.sollerio.news.newpublish.fragment.AddressFragment
import com.sollerio.news.newpublish.fragment.DepartmentFragment
import com.sollerio.news.newpublish.fragment.MultistyleFragment
import com.sollerio.news.newpublish.model.RecommendModel
import com.sollerio.news.newsitems.fragment.NewFragment
import com.sollerio.news.newsitems.fragment.PhotosFragment
import com.sollerio.news.publish.activity.MiniVideoActivity
import com.sollerio.news.publish.activity.PicIntroduceActivity
import com.sollerio.news.publish.fragment.LiveBroadcastFragment
import com.sollerio.news.publish.fragment.VideoFragment
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.scan.CustomCaptureActivity
import com.sollerio.news.setting.activity.PhotoActivity
import com.sollerio.news.view.TagTextView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Filtering by region and department, a section's "more" lists, the search
 * history and the routing of results, the scan entry, and the screens nothing in the
 * app opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * A getter, so each access asks RuntimeEnvironment for the current test's application instead
     * of keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every activity built by open and by host, so tearDown can finish all of them.
     */
    private val opened = ArrayList<Activity>()

    /**
     * The backend must be running before any screen is built, because the screens ask it for data
     * as soon as they are set up.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
    }

    /**
     * Runs after every test, whether it passed or failed, so that no screen, sticky event or IM
     * session reaches the next test.
     */
    @After
    fun tearDown() {
        // Only activities that are not yet destroyed are finished.
        opened.forEach { if (!it.isDestroyed) it.finish() }
        // The default EventBus is process-wide, so a sticky event posted in one test would
        // otherwise reach subscribers registered in the next.
        EventBus.getDefault().removeAllStickyEvents()
        // Only a test that logged in to the IM client needs this; the wait blocks until the client
        // no longer reports a saved login, so the next test starts logged out.
        if (EMClient.getInstance().isLoggedInBefore) {
            IModel().goIMLogout()
            TestHost.waitUntil { !EMClient.getInstance().isLoggedInBefore }
        }
    }

    /**
     * setClass changes the passed Intent and returns it, so a default empty Intent or one recorded
     * by a shadow gets its component set to cls. setup() then runs the activity through create,
     * start, resume and visible before it is recorded.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get().also { opened.add(it) }

    /** Opens the page [from] started last, as Android would. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each recorded start
        // is followed only once; if nothing was started, reading its component fails the test.
        val started = shadowOf(from).nextStartedActivity
        // Checking the class first makes a wrong route fail here rather than build an unintended
        // page.
        assertEquals(cls.name, started.component!!.className)
        // The recorded intent is reused with all its extras, so the new page sees exactly what the
        // app put in.
        return open(cls, started)
    }

    /** The texts of a list's rows, laid out whole. */
    private fun rows(list: RecyclerView): List<String> {
        // A RecyclerView binds no rows until it is measured and laid out. The 1080 by 20000 bounds
        // are tall enough for the tested lists to bind their rows together, so their texts can be
        // read in one pass.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // The texts are those that TestHost.texts collects from the list after this layout.
        return TestHost.texts(list)
    }

    /** The main screen's tab [page], with its channel pager on channel [channel]. */
    private fun channelTab(main: MainActivity, page: Int, channel: Int): Fragment {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
        // so the tab at position page is found by that tag; !! fails if the pager has not created
        // that page.
        val tab = main.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.contentViewPager}:$page")!!
        // The channel pager's adapter fills once the channels load. The wait needs more than
        // channel entries, so channel 2 needs a count of at least 3.
        TestHost.waitUntil { (tab.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0) > channel }
        // Selecting the channel makes the pager create that channel's fragment as a child of tab.
        tab.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = channel
        return tab
    }

    /**
     * reified lets filterIsInstance test for T at run time. Only a fragment whose view already
     * exists counts, so the caller can use requireView at once; if several match, the first is
     * taken.
     */
    private inline fun <reified T : Fragment> channel(tab: Fragment): T {
        var found: T? = null
        // The lambda stores its match in found and reports whether one was found, so the loop ends
        // as soon as a T with a view shows up.
        TestHost.waitUntil { found = tab.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; found != null }
        return found!!
    }

    /** The local channel's region picker narrows the feed to the chosen province. */
    @Test
    fun localChannelFiltersByTheChosenRegion() {
        // The permissions are granted before the main screen is built, so any location check made
        // while it sets up finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = open(MainActivity::class.java)
        // This switches the bottom bar to the page at position 1 of contentViewPager; the local
        // channel is channel 2 of that page.
        main.findViewById<View>(R.id.ll_data).performClick()
        val local = channel<AddressFragment>(channelTab(main, 1, 2))
        val list = local.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Before a region is chosen, the feed lists items from both provinces, so the later check
        // shows that the choice removed one of them.
        TestHost.waitUntil { rows(list).containsAll(listOf("北京市发布城市更新行动计划", "四川：大熊猫国家公园建设取得新进展")) }

        // The picker's province rows come from CityUtil, so the test waits for its city list
        // before following the started picker.
        local.requireView().findViewById<View>(R.id.selectAddress).performClick()
        TestHost.waitUntil { CityUtil.getCityVectorList().isNotEmpty() }
        // The picker is started from the fragment's host activity, so the intent is read from
        // main's shadow.
        val picker = follow(main, SwitchAddressActivity::class.java)
        val provinces = picker.findViewById<RecyclerView>(R.id.rv_list)
        // This lays out the province list so its view holders exist; the search below starts at
        // adapter position 2, so the first two rows are never matched.
        rows(provinces)
        (2 until provinces.adapter!!.itemCount).map { provinces.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.title).text == "北京市" }
            .findViewById<View>(R.id.layout).performClick()
        // Choosing a province finishes the picker and stores the choice as "name,code" in shared
        // preferences.
        assertTrue(picker.isFinishing)
        assertEquals("北京市,110000", ShareprefManager.getaddress(app))

        // The channel updates its tab label and reloads its feed without being recreated, so the
        // test polls the same views it read before.
        TestHost.waitUntil { local.requireView().findViewById<TextView>(R.id.selectTab).text == "北京市" }
        TestHost.waitUntil {
            val shown = rows(list)
            shown.contains("北京市发布城市更新行动计划") && !shown.contains("四川：大熊猫国家公园建设取得新进展")
        }
    }

    /** The department channel's account tabs narrow the feed to one publisher account. */
    @Test
    fun departmentChannelFiltersByTheTappedAccount() {
        // No permission is granted here; the department channel is channel 1 of the same bottom
        // tab.
        val main = open(MainActivity::class.java)
        main.findViewById<View>(R.id.ll_data).performClick()
        val department = channel<DepartmentFragment>(channelTab(main, 1, 1))
        val list = department.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Both publishers' items are listed before any tab is tapped, so the later check shows the
        // filter at work.
        TestHost.waitUntil { rows(list).containsAll(listOf("外交部介绍重要外事活动安排", "国家统计局发布5月份居民消费价格")) }

        val tabs = department.requireView().findViewById<RecyclerView>(R.id.rv_tab)
        // The tab row scrolls sideways, so a wide, short layout of 5000 by 300 binds every tab
        // needed for the lookup below.
        tabs.measure(0, 0)
        tabs.layout(0, 0, 5000, 300)
        val names = (0 until tabs.adapter!!.itemCount).map { tabs.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tab_title) }
        // subList(1, size - 1) drops the first and the last tab and keeps the account tabs between
        // them; with four tabs it keeps positions 1 and 2.
        assertEquals(listOf("国务院新闻办公室", "外交部"), names.subList(1, names.size - 1).map { it.text.toString() })
        // Position 2 is the second account tab checked in the assertion above.
        names[2].performClick()
        TestHost.waitUntil {
            val shown = rows(list)
            shown.contains("外交部介绍重要外事活动安排") && !shown.contains("国家统计局发布5月份居民消费价格")
        }
    }

    /** A section's header opens its "more" list; the activity-preview section opens the previews list. */
    @Test
    fun sectionHeadersOpenTheirMoreLists() {
        // The main screen opens without any tab tap; the topics list is channel 2 of the bottom
        // tab at pager position 2.
        val main = open(MainActivity::class.java)
        val topics = channel<MultistyleFragment>(channelTab(main, 2, 2))
        val list = topics.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // All three section headers must be bound before header can find them.
        TestHost.waitUntil { rows(list).containsAll(listOf("活动发布预告", "政策解读", "图说")) }
        // Only rows that are attached right now are searched, so the list must have been laid out;
        // first throws if no visible headLayout carries the given title.
        fun header(title: String): View = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.headLayout) }
            .first { it != null && it.visibility == View.VISIBLE && it.findViewById<TextView>(R.id.headtitle).text == title }

        header("政策解读").performClick()
        val more = follow(main, MoreActivity::class.java)
        // The "more" page loads that section's items itself; the test waits for one of them.
        TestHost.waitUntil { rows(more.findViewById(R.id.rv_list)).contains("文化和旅游部：假日文旅市场平稳有序") }
        // The section title appears on the "more" page, so the page knows which section it lists.
        assertTrue(TestHost.texts(more).contains("政策解读"))

        // the picture-strip section (图说) opens its list too
        rows(list)
        // The list is laid out again just before this, because returning from the first "more"
        // page may have left it unbound.
        header("图说").performClick()
        val pictures = follow(main, MoreActivity::class.java)
        TestHost.waitUntil { rows(pictures.findViewById(R.id.rv_list)).contains("组图：春到田间农事忙") }

        header("活动发布预告").performClick()
        // The previews section opens NewMoreYuGaoActivity instead of MoreActivity.
        val previews = follow(main, NewMoreYuGaoActivity::class.java)
        TestHost.waitUntil { rows(previews.findViewById(R.id.rv_list)).contains("往期活动发布预告") }
        val shown = rows(previews.findViewById(R.id.rv_list))
        // The upcoming preview must come before the past-previews label. If either text is
        // missing, its index is -1 and the range is empty or excludes it, so the assertion fails
        // and the message shows the row texts.
        assertTrue(shown.toString(), shown.indexOf("外交部将举行中外记者见面会") in 0 until shown.indexOf("往期活动发布预告"))
    }

    /**
     * The search is started as the keyboard's search key would start it.
     */
    private fun search(page: NewSearchActivity, keyword: String) {
        val edit = page.findViewById<EditText>(R.id.editSearch)
        edit.setText(keyword)
        // onEditorAction calls the EditText's OnEditorActionListener with IME_ACTION_SEARCH.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** A searched word is kept (LitePal) for the next visit; tapping it searches again; clearing forgets it. */
    @Test
    fun searchHistoryIsKeptTappedAndCleared() {
        // The page is opened with the keyHint extra it is normally given.
        val first = open(NewSearchActivity::class.java, Intent().putExtra("keyHint", "搜索"))
        // The test waits for the hot-search section, so the page has finished loading before a
        // search is typed.
        TestHost.waitUntil { TestHost.texts(first).contains("热门搜索") }
        search(first, "外交部")
        // The recent-searches header appears on the same visit, right after the search.
        assertTrue(TestHost.texts(first.findViewById<View>(R.id.History)).contains("最近搜索"))
        // Finishing the first page makes the second open a new instance, which must read the
        // history back from storage.
        first.finish()

        val again = open(NewSearchActivity::class.java, Intent().putExtra("keyHint", "搜索"))
        val history = again.findViewById<RecyclerView>(R.id.History)
        TestHost.waitUntil { rows(history).containsAll(listOf("最近搜索", "外交部")) }
        // The history block is the one child row whose head1 header is visible.
        val tag = (0 until history.childCount).map { history.getChildAt(it) }
            .first { it.findViewById<View>(R.id.head1).visibility == View.VISIBLE }
        // A depth-first search that returns the first TextView whose whole text equals text; the
        // sequence stops at the first match.
        fun find(v: View, text: String): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
            else -> null
        }
        // The test clicks the tag text inside the flow layout, not the row itself.
        find(tag.findViewById(R.id.flLayout), "外交部")!!.performClick()
        assertEquals("外交部", again.findViewById<EditText>(R.id.editSearch).text.toString())
        // Tapping a history tag fills the search box, shows the results pager and runs the search
        // again.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.vpLayout).visibility)
        TestHost.waitUntil { TestHost.texts(again).contains("外交部：中方愿同各方一道维护地区和平稳定") }

        // ivClear is tapped first, then the clear control in the history header; after that the
        // stored history must be empty at once and the header must disappear from the list.
        again.findViewById<View>(R.id.ivClear).performClick()
        rows(history)
        (0 until history.childCount).map { history.getChildAt(it) }
            .first { it.findViewById<View>(R.id.head1).visibility == View.VISIBLE }
            .findViewById<View>(R.id.clear).performClick()
        assertTrue(SearchKeyWord.getHistory().isEmpty())
        TestHost.waitUntil { !rows(history).contains("最近搜索") }
    }

    /** A result row highlights the searched word as plain text, even one with signs a regex reads. */
    @Test
    fun aSearchWordWithRegexSignsIsHighlightedAsText() {
        // TagTextView is built directly, with no activity, because setmContext computes the
        // highlight by itself.
        val title = TagTextView(app)
        // The keyword "(直播" would be an unclosed group if read as a regex; here it must be matched
        // as literal text.
        title.setmContext("发布会(直播)", "(直播")
        val text = title.text as Spanned
        val marks = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // In "发布会(直播)" the "(" is at index 3, so the three keyword characters give exactly one
        // ForegroundColorSpan from 3 to 6, with 6 exclusive.
        assertEquals(listOf(3 to 6), marks.map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }

    /** Each result opens the page its type names: live, picture set, article. */
    @Test
    fun searchResultsOpenThePageOfTheirType() {
        val page = open(NewSearchActivity::class.java, Intent().putExtra("keyHint", "搜索"))
        search(page, "国务院")
        // initFragment[0] is the page's first result fragment, and its list holds the results
        // checked here.
        val all = page.initFragment[0].requireView().findViewById<RecyclerView>(R.id.rv_list)
        // At least ten results are awaited so that all three news types are present before routing
        // is checked.
        TestHost.waitUntil { (all.adapter?.itemCount ?: 0) >= 10 }
        rows(all)
        @Suppress("UNCHECKED_CAST")
        val items = (all.adapter as com.chad.library.adapter.base.BaseQuickAdapter<RecommendModel.ItemsDTO, *>).data
        val routes = HashMap<String, String>()
        items.forEachIndexed { i, item ->
            val row = all.findViewHolderForAdapterPosition(i)?.itemView ?: return@forEachIndexed
            (row.findViewById<View>(R.id.noticView) ?: row.findViewById(R.id.layout)).performClick()
            // Each tap's started intent is consumed right away. A later item of the same newsType
            // overwrites the earlier entry, so one route is checked per type.
            routes[item.newsType] = shadowOf(page).nextStartedActivity.component!!.className
        }
        assertEquals(LiveArticleDetialActivity::class.java.name, routes["live"])
        assertEquals(ImageDetailsActivity::class.java.name, routes["img"])
        assertEquals(ArticleDetailsActivity::class.java.name, routes["article"])
    }

    /**
     * "+" > scan asks for the camera and opens the capture screen; a scanned user card opens
     * that user's profile, any other code the web-login confirmation.
     */
    @Test
    fun scanEntryRoutesTheScannedCode() {
        // Logs in to both the backend and the IM client; tearDown logs the IM client out again.
        TestHost.login("13800000001")
        TestHost.imLogin("zhangwei", "13800000001")
        // The camera permission is granted ahead of the scan, so scanning goes straight to the
        // capture screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = open(MainActivity::class.java)
        // ll_contact switches to the contacts tab, where ivAddcontact becomes visible once the tab
        // is ready.
        main.findViewById<View>(R.id.ll_contact).performClick()
        val plus = main.findViewById<View>(R.id.ivAddcontact)
        TestHost.waitUntil { plus.visibility == View.VISIBLE }
        plus.performClick()
        // The scan action is found in the window's decor view after the "+" tap, so the test waits
        // for it there.
        TestHost.waitUntil { main.window.decorView.findViewById<View>(R.id.action_scan) != null }
        main.window.decorView.findViewById<View>(R.id.action_scan).performClick()
        // The capture screen is started for a result; its intent is kept so the result can be
        // delivered against the same request.
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals(CustomCaptureActivity::class.java.name, capture.intent.component!!.className)

        // A user card is a JSON object with userid and imaccount, encrypted with AESUtil and
        // Base64-encoded.
        val card = AESUtil.encryptToBase64("{\"userid\":\"10002\",\"imaccount\":\"lina\"}", "YOUR_AES_KEY_16B")
        // receiveResult hands main the scan text as the capture screen's RESULT_OK result, matched
        // to the request made by the earlier start.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, card))
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(EmployerActivity::class.java.name, profile.component!!.className)
        // The profile gets a parcelable UserOfficeBean under KEY_USEROFFICE, built from the card's
        // userid.
        assertEquals("10002", profile.getParcelableExtra<UserOfficeBean>(EmployerActivity.KEY_USEROFFICE)!!.userId)

        // Text that is not a user card goes to EnterLogoActivity, which is given the raw text as
        // its KEYS extra.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "web-login-7f3a"))
        val web = shadowOf(main).nextStartedActivity
        assertEquals(EnterLogoActivity::class.java.name, web.component!!.className)
        assertEquals("web-login-7f3a", web.getStringExtra("KEYS"))
    }

    /**
     * Hosts a bare fragment in a plain AppCompatActivity; commitNow attaches it at once, so its
     * view exists when host returns. The host is recorded for tearDown.
     */
    private fun host(fragment: Fragment): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { opened.add(it) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** A photo set of the grid opens its album, with the count and the pictures. */
    @Test
    fun photoSetOpensItsAlbum() {
        // The photo grid is given a default NewsCategoryBean and loads its sets from the backend.
        val grid = host(PhotosFragment.newInstance(NewsCategoryBean()))
        val list = grid.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        TestHost.waitUntil { rows(list).contains("新闻发布会现场") }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The album is started from the host activity, so the intent is read from that activity's
        // shadow.
        val album = follow(grid.requireActivity(), PhotoActivity::class.java)
        // The count label and the adapter both reflect the two pictures of the first set.
        TestHost.waitUntil { album.findViewById<TextView>(R.id.tvCount).text == "2张" }
        assertEquals(2, album.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    /** The data tab shows its channels (the press-release one with its text and video tabs); the news tab its photo sets and transcripts. */
    @Test
    fun dataAndNewsTabsShowTheirChannels() {
        // The data tab's channel labels and its first channel's items are awaited before the pager
        // moves on.
        val data = host(DataFragment.newInstance())
        TestHost.waitUntil { TestHost.texts(data.requireView()).containsAll(listOf("数据", "发布会")) }
        TestHost.waitUntil { TestHost.texts(data.requireView()).contains("国家统计局发布5月份居民消费价格") }
        // Pager position 1 is the press-release channel, which holds the text and video tabs.
        data.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        TestHost.waitUntil { TestHost.texts(data.requireView()).containsAll(listOf("文字", "视频")) }
        // it opens on 2021: the text and the video tab list that year's items
        val publish = channel<NewsPublishFragment>(data)
        val text = channel<NewFragment>(publish).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val video = channel<VideoFragment>(publish).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        TestHost.waitUntil { rows(text).contains("2021年新闻发布工作综述") && rows(video).contains("视频｜2021年新闻发布会精彩回顾") }

        // The news tab is hosted in a second host activity; its pager position 1 lists
        // transcripts.
        val news = host(NewsFragment.newInstance())
        TestHost.waitUntil { TestHost.texts(news.requireView()).containsAll(listOf("图片", "实录")) }
        TestHost.waitUntil { TestHost.texts(news.requireView()).contains("新闻发布会现场") }
        news.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        TestHost.waitUntil { TestHost.texts(news.requireView()).contains("外交部例行记者会") }
    }

    /** The Q&A page and the by-type previews list start from their intents (nothing in the app opens them). */
    @Test
    fun qaPageAndTypeListStartFromTheirIntents() {
        // resolveActivity is non-null only if the manifest declares QAActivity.
        assertNotNull(app.packageManager.resolveActivity(Intent(app, QAActivity::class.java), 0))
        val qa = open(QAActivity::class.java)
        // The page has to stay open after setup, which it must do without any extras.
        assertFalse(qa.isFinishing)

        // The section item tells the page which title and news type to list.
        val section = RecommendModel.ItemsDTO().apply { categoryName = "视频"; newsType = "article_video" }
        val list = open(MoreYuGaoActivity::class.java, Intent().putExtra(MoreYuGaoActivity.DATA, section))
        TestHost.waitUntil { rows(list.findViewById(R.id.rv_list)).containsAll(listOf("短视频｜春耕时节田间忙", "航拍｜长江岸线生态修复")) }
        assertTrue(TestHost.texts(list).contains("视频"))
    }

    /** The v1 video and picture lists and the v1 live list (nothing opens them) show their items. */
    @Test
    fun v1VideoPictureAndLiveLists() {
        // The title extra is a string resource id, and id is the category whose items the page
        // loads.
        val videos = open(MiniVideoActivity::class.java, Intent().putExtra("id", "12").putExtra("title", R.string.minivideo))
        TestHost.waitUntil { rows(videos.findViewById(R.id.recycler_view)).contains("航拍｜长江岸线生态修复") }
        val pictures = open(PicIntroduceActivity::class.java, Intent().putExtra("id", "13").putExtra("title", R.string.pic_says))
        TestHost.waitUntil { rows(pictures.findViewById(R.id.recycler_view)).contains("组图：春到田间农事忙") }
        // The live list is a fragment and is hosted the same way as the grids above.
        val lives = host(LiveBroadcastFragment.newInstance())
        TestHost.waitUntil { rows(lives.requireView().findViewById(R.id.recycler_view)).contains("国务院新闻办公室举行新闻发布会：介绍稳外贸稳外资有关情况") }
    }
}
