/*
 * Exercises the pages reached from the mine tab: favourites, browse and push history, live
 * reminders, profile edits, phone rebinding, avatar upload, training, conference registrations,
 * colleague search and the older MineActivity. Each test starts the backend and logs in, and
 * several prepare data first through the app's own CnoService so that the page has something to
 * list. The pages are driven by clicks and by building the activity named in each recorded intent.
 * Outcomes are checked through the same service with blockingFirst, so each call completes before
 * the assertion. smsCode reads the codes the backend sent, by reflection, and findRow locates list
 * rows by their text.
 */
package com.sollerio.news.mine

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.sollerio.news.mine.activity.FavoriteActivity
import com.sollerio.news.mine.activity.MineActivity
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.mine.activity.HistoryActivity
import com.sollerio.news.mine.fragment.BrowseHistoryFragment
import com.sollerio.news.mine.fragment.PushHistoryFragment
import com.sollerio.news.mine.activity.ModifyPhoneActivity
import com.sollerio.news.mine.activity.NewPhoneActivity
import com.sollerio.news.mine.activity.RegistrationActivity
import com.sollerio.news.mine.activity.RegistrationDetailsActivity
import com.sollerio.news.main.activity.SearchOfficeUserActivity
import android.view.inputmethod.EditorInfo
import com.sollerio.news.mine.activity.TrainingActivity
import com.sollerio.news.mine.activity.TrainingDetialActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The jobs of the mine tab that MineTest and MainScreenTest don't run. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    /**
     * A getter, so each access creates a CnoService from the shared Retrofit instance that the app
     * itself uses.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every test starts the backend and logs in as one account; some tests then log in again as
     * another.
     */
    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login("13800000001")
    }

    /**
     * Builds a JSON request body for the service calls that take one.
     */
    private fun json(s: String) = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s)

    /** The mine tab of the app's start. */
    private fun mineTab(): Activity {
        // The main screen is built fresh each time; ll_publish_family switches it to the mine tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_publish_family).performClick()
        return main
    }

    /** Taps [id] on [act] and starts the page it opens. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(act: Activity, id: Int): T {
        // Taps the view and builds whatever activity the tap started; the unchecked cast means a T
        // that does not match the started class fails where the result is used.
        act.findViewById<View>(id).performClick()
        val next = shadowOf(act).nextStartedActivity
        val cls = Class.forName(next.component!!.className) as Class<T>
        // The recorded intent is passed on, so the page receives the extras the app put.
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /**
     * Despite its name, this returns the RecyclerView with that id, not its rows.
     */
    private fun rows(act: Activity, id: Int) = act.findViewById<RecyclerView>(id)

    @Test
    fun favouritesAreListedOpenedAndDeleted() {
        // The article is collected through the service before the page opens, so the favourites
        // list has a row to show.
        service.articleCollectOrCancel(json("{\"newsId\":\"101\",\"id\":\"5101\"}")).blockingFirst()
        val fav: Activity = open(mineTab(), R.id.tvCollect)
        val title = "国务院新闻办公室举行新闻发布会介绍一季度国民经济运行情况"
        TestHost.waitUntil { TestHost.texts(fav).contains(title) }
        // a tap opens the article
        rows(fav, R.id.recyclerView).getChildAt(0).performClick()
        assertEquals(ArticleDetailsActivity::class.java.name, shadowOf(fav).nextStartedActivity.component!!.className)
        // 编辑, 全选, 删除
        fav.findViewById<View>(R.id.right_title).performClick()
        fav.findViewById<View>(R.id.select_all).performClick()
        fav.findViewById<View>(R.id.delete).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        // A total of zero shows that nothing is left in the favourites after the delete.
        assertEquals(0, service.collectPageList(mapOf("pageNo" to "1", "pageSize" to "10", "timeType" to "1"))
            .blockingFirst().data!!.total)
    }

    @Test
    fun browseHistoryOpensAnItemAndIsCleared() {
        // Reading the article's details through the service comes before the page opens, and the
        // history page is expected to list that article afterwards.
        service.getArticleDetails("101", "5101", "article").blockingFirst()
        val history: HistoryActivity = open(mineTab(), R.id.tvHistory)
        val title = "国务院新闻办公室举行新闻发布会介绍一季度国民经济运行情况"
        TestHost.waitUntil { TestHost.texts(history).contains(title) }
        // the row opens the article
        val page = history.supportFragmentManager.fragments.first { it is BrowseHistoryFragment }.requireView()
        findRow(page, title)!!.findViewById<View>(R.id.layout).performClick()
        assertEquals(ArticleDetailsActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
        // 一键清空
        history.findViewById<View>(R.id.tvRightView2).performClick()
        TestHost.waitUntil { !TestHost.texts(history).contains(title) }
        assertTrue(service.newsBrowseRecord("1", "10").blockingFirst().data!!.isEmpty())
    }

    @Test
    fun pushHistoryOpensThePushedArticle() {
        val history: HistoryActivity = open(mineTab(), R.id.tvHistory)
        // Pager position 1 of the history page is the push history.
        history.findViewById<ViewPager>(R.id.vppgaer).currentItem = 1
        // the pushes of the stand-in
        val title = "国务院新闻办公室举行新闻发布会介绍一季度国民经济运行情况"
        val page = history.supportFragmentManager.fragments.first { it is PushHistoryFragment }.requireView()
        // The fragment loads its pushes asynchronously, so the test polls until the row is bound.
        TestHost.waitUntil { TestHost.texts(history).isNotEmpty() && findRow(page, title) != null }
        findRow(page, title)!!.findViewById<View>(R.id.layout).performClick()
        assertEquals(ArticleDetailsActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }

    @Test
    fun liveRemindersListTheRemindedLive() {
        // Sets a reminder for a live item through the service, then reads the first reminded live
        // title to look for on the page.
        service.liveNotice("0", "3002").blockingFirst()
        val title = service.livebroadcastNotice().blockingFirst().data!![0].title!!
        val remind: Activity = open(mineTab(), R.id.tvYuyue)
        // the 直播 tab (after 发布会 for an authenticated user), not started yet
        remind.findViewById<ViewPager>(R.id.vppager).currentItem = 1
        TestHost.waitUntil { TestHost.texts(remind).contains(title) }
    }

    @Test
    fun nicknameIsChangedFromMyProfile() {
        val main = mineTab()
        // The profile row is tapped only after the user's name has loaded on the mine tab.
        TestHost.waitUntil { TestHost.texts(main).contains("张伟") }
        // my profile
        val info: Activity = open(main, R.id.tvName)
        TestHost.waitUntil { TestHost.texts(info).contains("13800000001") }
        // the nickname dialog
        info.findViewById<View>(R.id.tvAccount).performClick()
        // The nickname dialog is the latest dialog ShadowDialog has seen.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etNick).setText("张伟伟")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // The service returns the new nickname, so the change reached the backend.
        assertEquals("张伟伟", service.getUserInfo().blockingFirst().data!!.nickname)
    }

    @Test
    fun trainingListsTheThemesOfACategory() {
        val act = Robolectric.buildActivity(TrainingActivity::class.java, Intent(app, TrainingActivity::class.java)).setup().get()
        // categories, then the first category's themes
        TestHost.waitUntil { rows(act, R.id.rcyMenuView).adapter!!.itemCount > 0 }
        TestHost.waitUntil { rows(act, R.id.rcyNewsView).adapter!!.itemCount > 0 && rows(act, R.id.rcyNewsView).childCount > 0 }
        // a theme opens on its current video, and the viewing is recorded
        rows(act, R.id.rcyNewsView).getChildAt(0).performClick()
        val next = shadowOf(act).nextStartedActivity
        // The theme id is passed to the detail page under KEY_THEME_ID and is read here to query
        // the same theme.
        val themeId = next.getStringExtra(TrainingDetialActivity.KEY_THEME_ID)!!
        val detail = Robolectric.buildActivity(TrainingDetialActivity::class.java, next).setup().get()
        // The first video of the theme is the one the detail page opens on.
        val video = service.trainThemeDetail(themeId).blockingFirst().data!!.videos!![0]!!
        TestHost.waitUntil { TestHost.texts(detail).contains(video.title) }
        // The view record is polled, because it is written after the detail page opens.
        TestHost.waitUntil { service.trainThemeDetail(themeId).blockingFirst().data!!.videos!![0]!!.isView }
    }

    @Suppress("UNCHECKED_CAST")
    private fun smsCode(phone: String): String? {
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        return (store.javaClass.getDeclaredField("codes").apply { isAccessible = true }.get(store) as Map<String, String>)[phone]
    }

    @Test
    fun boundPhoneIsChangedWithTheOldAndTheNewPhonesCodes() {
        // Logs in as a different account from setUp; that account's phone is the one rebound here.
        TestHost.login("13800000003")
        val info: Activity = open(mineTab(), R.id.tvName)
        // 手机号 -> the old phone's code
        info.findViewById<View>(R.id.phoneView).performClick()
        // The modify page is started for a result, so it is built from the intent recorded for
        // that start.
        val modify = Robolectric.buildActivity(ModifyPhoneActivity::class.java,
            shadowOf(info).nextStartedActivityForResult.intent).setup().get()
        // Requests a code for the old phone, waits until the backend holds it, types it in and
        // submits.
        modify.findViewById<View>(R.id.code).performClick()
        TestHost.waitUntil { smsCode("13800000003") != null }
        modify.findViewById<EditText>(R.id.inputcode).setText(smsCode("13800000003"))
        modify.findViewById<View>(R.id.logout).performClick()
        // peek leaves the next page's intent in the queue for the build below.
        TestHost.waitUntil { shadowOf(modify).peekNextStartedActivityForResult() != null }
        // the new phone and its code
        val newPhone = Robolectric.buildActivity(NewPhoneActivity::class.java,
            shadowOf(modify).nextStartedActivityForResult.intent).setup().get()
        newPhone.findViewById<EditText>(R.id.newPhone).setText("13900000009")
        newPhone.findViewById<View>(R.id.code).performClick()
        TestHost.waitUntil { smsCode("13900000009") != null }
        // The new phone's code is read the same way, after its own request.
        newPhone.findViewById<EditText>(R.id.newCode).setText(smsCode("13900000009"))
        newPhone.findViewById<View>(R.id.logout).performClick()
        // The new-phone page finishes once the rebinding succeeds; the service then reports the
        // new phone.
        TestHost.waitUntil { newPhone.isFinishing }
        assertEquals("13900000009", service.getUserInfo().blockingFirst().data!!.phone)
    }

    @Test
    fun myConferenceShowsItsRegistrationsAndTheirDetails() {
        // Logs in as the account that registered for the conference.
        TestHost.login("13800000002")
        val remind: Activity = open(mineTab(), R.id.tvYuyue)
        // the 发布会 tab lists the conference I registered for
        val title = "国务院新闻办公室新闻发布会：一季度进出口"
        // The row text may continue after the title, so a prefix match is used.
        TestHost.waitUntil { TestHost.texts(remind).any { it.startsWith(title) } }
        // who registered
        val row = findRow(remind.window.decorView, title)!!
        // These ids come from com.scio.news.R, not the app's own R.
        row.findViewById<View>(com.scio.news.R.id.enter).performClick()
        val reg = Robolectric.buildActivity(RegistrationActivity::class.java,
            shadowOf(remind).nextStartedActivityForResult.intent).setup().get()
        TestHost.waitUntil { TestHost.texts(reg).contains("李娜") }
        // the registration's details; an approved one can't be withdrawn
        findRow(reg.window.decorView, "李娜")!!.findViewById<View>(com.scio.news.R.id.layout).performClick()
        val details = Robolectric.buildActivity(RegistrationDetailsActivity::class.java,
            shadowOf(reg).nextStartedActivityForResult.intent).setup().get()
        TestHost.waitUntil { TestHost.texts(details).contains("李娜") }
        details.findViewById<View>(R.id.right_title).performClick()
        // Confirms the withdraw dialog; the toast shown right after is asserted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        assertEquals("已经全部撤销", ShadowToast.getTextOfLatestToast())
    }

    /** The RecyclerView row under [view] that shows a text starting with [text]. */
    private fun findRow(view: View, text: String): View? {
        if (view is RecyclerView) {
            // Rows of a RecyclerView are checked first, before the search goes deeper.
            for (i in 0 until view.childCount) if (TestHost.texts(view.getChildAt(i)).any { it.startsWith(text) }) return view.getChildAt(i)
        }
        // Every ViewGroup, including the children of a RecyclerView, is searched recursively, so
        // nested lists are found too.
        if (view is ViewGroup) for (i in 0 until view.childCount) findRow(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun colleaguesProfileShowsHisContacts() {
        val search = Robolectric.buildActivity(SearchOfficeUserActivity::class.java,
            Intent(app, SearchOfficeUserActivity::class.java)).setup().get()
        val edit = search.findViewById<EditText>(R.id.editSearch)
        // Searching for a single character through the keyboard's search action lists matching
        // colleagues.
        edit.setText("李")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestHost.waitUntil { TestHost.texts(search).contains("李娜") }
        findRow(search.window.decorView, "李娜")!!.performClick()
        // his name, units and phone; a tap on the phone dials it
        val profile = Robolectric.buildActivity(EmployerActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        TestHost.waitUntil { TestHost.texts(profile).contains("13800000002") }
        assertTrue(TestHost.texts(profile).contains("李娜"))
    }

    @Test
    fun emailAndExtensionAreChangedFromMyProfile() {
        val info: Activity = open(mineTab(), R.id.tvName)
        // 修改邮箱
        info.findViewById<View>(R.id.emailView).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editContent).setText("zhangwei@example.com")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        // 修改分机号
        ShadowToast.reset()
        info.findViewById<View>(R.id.extPhoneView).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editContent).setText("8123")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        val me = service.getUserInfo().blockingFirst().data!!
        assertEquals("zhangwei@example.com", me.email)
        // The extension is stored in the user's mobile field.
        assertEquals("8123", me.mobile)
    }

    @Test
    fun avatarIsPickedUploadedAndStored() {
        // The current picture is read first, so the wait below can detect a change.
        val before = service.getUserInfo().blockingFirst().data!!.picture
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val info: Activity = open(mineTab(), R.id.tvName)
        // the avatar is picked from the gallery, uploaded and stored
        val pic = File.createTempFile("head", ".png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, pic.outputStream())
        // Registers a provider for the MediaStore authority whose query always returns a cursor
        // with a DATA column set to the temporary file's path, so resolving the picked content Uri
        // yields that file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(pic.path)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        info.findViewById<View>(R.id.profile).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        // The gallery's result is delivered as a content Uri under the media authority registered
        // above.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        // The test waits until the backend reports a picture different from before.
        TestHost.waitUntil { service.getUserInfo().blockingFirst().data!!.picture != before }
    }

    @Test
    fun oldMinePageShowsMeAndOpensMyFavourites() {
        // MineActivity is built directly from its intent.
        val act = Robolectric.buildActivity(MineActivity::class.java, Intent(app, MineActivity::class.java)).setup().get()
        val me = service.getUserInfo().blockingFirst().data!!.nickname
        // The page shows the nickname the service reports.
        TestHost.waitUntil { TestHost.texts(act).contains(me) }
        act.findViewById<View>(R.id.collectView).performClick()
        // The collect row starts FavoriteActivity.
        assertEquals(FavoriteActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
