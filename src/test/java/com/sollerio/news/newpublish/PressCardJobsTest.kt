/*
 * Drives the press-card pages under Robolectric against a test backend. A logged-in user taps the
 * card item in the service hub, and the intent that tap starts opens either the application page
 * or the card form. Pages are opened through open, which pauses the page in front and records
 * every controller, so tearDown can pause the last one and then stop and destroy all of them in
 * opening order. Clicks, simulated activity results and toasts drive and check each form. Stored
 * results are read back through the CnoService client, and one test edits the backend's press-card
 * records directly through reflection.
 */
package com.sollerio.news.newpublish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.main.vm.AppVm
import com.sollerio.news.newpublish.activity.reporter.JournalistIDApplyActivity
import com.sollerio.news.newpublish.activity.reporter.RememberServiceActivity
import com.sollerio.news.newpublish.activity.reporter.ReporterApplyActivity
import com.sollerio.news.newpublish.activity.reporter.SearchCitizenshipActivity
import com.sollerio.news.newpublish.activity.reporter.model.IDPhotoBean
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The press-card application form and the application itself. */
@RunWith(RobolectricTestRunner::class)
class PressCardJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new CnoService client over the shared Retrofit instance on each access, used to read back
     * what the backend stored after a submit, renewal or cancellation.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    /**
     * Controllers in opening order; only the last is still resumed, because open pauses the one
     * before it.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Only the front page is resumed, so it alone is paused before all are stopped; this needs
        // at least one opened page, which each test here has.
        opened.last().pause()
        opened.forEach { it.stop().destroy() }
    }

    /** Opens [type] in front of the page shown before, which pauses as on a device. */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        // The page in front is paused but stays created, as a page in the back stack would.
        opened.lastOrNull()?.pause()
        // setup runs create, start and resume, and the controller is kept for tearDown.
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    /**
     * Waits for any recorded activity start, then takes it off the queue so later calls see only
     * later starts, checks its class and returns the intent for open.
     */
    private fun started(type: Class<*>): Intent {
        TestHost.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return next
    }

    /**
     * Null while no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The hub's 记者证申请 item, for a user logged in as [phone]. */
    private fun cardItem(phone: String): Intent {
        // A fresh backend and login per test, so the hub item reflects this user's card state.
        TestHost.startBackend()
        TestHost.login(phone)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val hub = open(RememberServiceActivity::class.java)
        val list = hub.findViewById<RecyclerView>(R.id.rvList)
        // The hub's list fills asynchronously; the card item is at position 1 of its five entries.
        TestHost.waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 5 }
        // Exact width and an unspecified height, then a 1080 by 1920 layout, so the RecyclerView
        // creates holders that findViewHolderForAdapterPosition can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 1920)
        // Waits until the row's subtitle is bound, so the click lands on a row whose data has
        // loaded.
        TestHost.waitUntil { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.subTitle).text.isNotEmpty() }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.view).performClick()
        // The started intent is returned unchecked; callers open it as the page they expect.
        TestHost.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** The application form is downloaded into the app's folder once the start-up config names it. */
    @Test
    fun downloadTheApplicationForm() {
        val page = open(ReporterApplyActivity::class.java, cardItem("13800000003"))
        // before the config has arrived there is no address to download from
        page.findViewById<View>(R.id.downloadView).performClick()
        TestHost.waitUntil { toast() == "文件地址为空" }

        // the config as MainActivity loads it at start
        AppVm().getConfig()
        TestHost.waitUntil { ConfigManager.getInstance().appConfigBean != null }
        val file = File(AppUtil.sdcarChinaPublishDir(), "记者证申请函.docx")
        // Any earlier copy is removed, so the size check proves this click downloaded the file.
        file.delete()
        // This click works only once the shared config has arrived, since the page itself holds no
        // address.
        page.findViewById<View>(R.id.downloadView).performClick()
        TestHost.waitUntil { toast() == "已存放sd卡中国发布文件夹中" }
        assertTrue(file.length() > 0)
    }

    /**
     * Laid out 3000 tall so all three slots used here have holders; it is laid out again on each
     * call.
     */
    private fun photoSlots(page: Activity): RecyclerView {
        val slots = page.findViewById<RecyclerView>(R.id.rcyPic)
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        slots.layout(0, 0, 1080, 3000)
        return slots
    }

    /**
     * The slot's uploadUrl stays empty until its photo has been uploaded.
     */
    private fun slot(page: Activity, index: Int): IDPhotoBean =
        (photoSlots(page).adapter as BaseQuickAdapter<*, *>).getItem(index) as IDPhotoBean

    /** A picture in the gallery. */
    private fun picture(name: String): File {
        // 50 by 70 pixels has the same 5 to 7 shape as the crop that slot 0 asks for.
        val file = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(50, 70, BufferedImage.TYPE_INT_RGB), "png", file)
        return file
    }

    /** Adds a photo to slot [index] from the gallery; the crop of slot 0 writes its output as UCrop does. */
    private fun addPhoto(page: JournalistIDApplyActivity, index: Int) {
        // Tapping a slot shows a chooser layer on top of the content view, which the next line
        // takes as its last child.
        photoSlots(page).findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.ivPhoto).performClick()
        val layer = page.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }
        layer.findViewById<View>(R.id.tvLocation).performClick()
        // Runs the work the tap posted, so the gallery pick has been started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = picture("picked$index.png")
        // Answers the pick as a gallery would, with the picture's file URI as data.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // Only slot 0 goes through a crop; the other slots upload the picked file as it is.
        if (index == 0) {
            val crop = shadowOf(page).nextStartedActivityForResult
            assertEquals(UCropActivity::class.java.name, crop.intent.component!!.className)
            assertEquals(5f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f))
            assertEquals(7f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f))
            // No crop activity runs, so the picture is copied to the output URI the page chose,
            // and that URI is returned as UCrop's result.
            val out = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            picked.copyTo(File(out.path!!), true)
            shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        }
        // The next check would fail until the upload has answered with a URL.
        TestHost.waitUntil { !slot(page, index).uploadUrl.isNullOrEmpty() }
    }

    /** A user without a card fills the form in the order of its checks and applies. */
    @Test
    fun applyForAPressCard() {
        open(ReporterApplyActivity::class.java, cardItem("13800000003")).findViewById<View>(R.id.btnStartInPut).performClick()
        val page = open(JournalistIDApplyActivity::class.java, started(JournalistIDApplyActivity::class.java))
        // The form is prefilled from the backend for the logged-in user; the checks below need it
        // loaded.
        TestHost.waitUntil { page.findViewById<TextView>(R.id.tvName).text.toString() == "王强" }
        val apply = page.findViewById<View>(R.id.btnApply)
        // Validation toasts at once, so the newest toast right after the click names the first
        // missing field.
        fun check(message: String) {
            apply.performClick()
            assertEquals(message, toast())
        }
        fun edit(id: Int) = page.findViewById<EditText>(id)
        // Cleared so that their own checks are reached in order instead of being passed by
        // prefilled values.
        edit(R.id.editEmail).setText("")
        edit(R.id.editPhone).setText("")

        // The form stops at the first missing field in a fixed order, and filling that field moves
        // it on to the next message.
        check("请输入中文姓名拼音/外国姓名")
        edit(R.id.editUserEnName).setText("WANG QIANG")
        check("请输入出生年月日")
        page.findViewById<View>(R.id.tvBirthDay).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Confirming the picker unchanged gives the date asserted below.
        find(picker.window!!.decorView, "确定")!!.performClick()
        assertEquals("2000/01/01", page.findViewById<TextView>(R.id.tvBirthDay).text.toString())
        check("请输入国籍/地区")
        page.findViewById<View>(R.id.tvNationality).performClick()
        val country = shadowOf(page).nextStartedActivityForResult
        assertEquals(SearchCitizenshipActivity::class.java.name, country.intent.component!!.className)
        // Answers the country search as it would return, with the country under KEY_COUNTRY.
        shadowOf(page).receiveResult(country.intent, Activity.RESULT_OK, Intent().putExtra(SearchCitizenshipActivity.KEY_COUNTRY, "中国"))
        check("请输入身份证件号码")
        // the card numbers take no Chinese characters
        edit(R.id.editCardNo).setText("1101中")
        // Input with any Chinese character is refused whole: "1101中" leaves the field empty, not
        // "1101".
        assertEquals("", edit(R.id.editCardNo).text.toString())
        edit(R.id.editCardNo).setText("110101198001010011")
        check("请输入记者证件号码")
        edit(R.id.editReporterCardNo).setText("B11000000002")
        check("请输入职务")
        // the office picked brings its post
        page.findViewById<View>(R.id.tvAgency).performClick()
        // The office list opens inside the page's window; find returns the name's TextView, and
        // the loop climbs to the enclosing row with id layout, which takes the click.
        var row = find(page.window.decorView, "外交部")!!
        while (row.id != com.scio.news.R.id.layout) row = row.parent as View
        row.performClick()
        assertEquals("外交部", page.findViewById<TextView>(R.id.tvAgency).text.toString())
        // The post is filled in from the office picked, so the post check passes without typing.
        assertTrue(edit(R.id.editPost).text.isNotEmpty())
        check("请输入电子邮箱")
        edit(R.id.editEmail).setText("wangqiang@example.cn")
        check("请输入联系电话")
        edit(R.id.editPhone).setText("13800000003")
        check("请上传照片")
        // Slots 0, 1 and 2 are filled in order, each check reaching the next slot's message.
        addPhoto(page, 0)
        check("请上传记者证件照")
        addPhoto(page, 1)
        check("请上传申请书扫描文件")
        addPhoto(page, 2)

        apply.performClick()
        TestHost.waitUntil { toast() == "提交成功" }
        assertTrue(page.isFinishing)
        // Read from the backend, since the page has finished.
        val saved = service.getPressAuth().blockingFirst().data!!
        assertEquals(0, saved.authStatus)
        assertEquals(listOf("WANG QIANG", "中国", "外交部", "B11000000002"),
            listOf(saved.enName, saved.nationality, saved.officeName, saved.pressCardNumber))
        assertTrue(saved.photo!!.contains("upload/press/10003/"))

        // shown back: under review, nothing can be changed
        val again = open(JournalistIDApplyActivity::class.java)
        TestHost.waitUntil { again.findViewById<TextView>(R.id.tvStatus).text.toString() == "状态：审核中" }
        assertEquals("WANG QIANG", again.findViewById<EditText>(R.id.editUserEnName).text.toString())
        assertFalse(again.findViewById<View>(R.id.editUserEnName).isEnabled)
        assertEquals(View.GONE, again.findViewById<View>(R.id.btnApply).visibility)
    }

    /** Status rules: a collected card is read-only and can be cancelled, which leaves a blank form to apply with. */
    @Test
    fun collectedCardIsReadOnlyAndCanBeCancelled() {
        // This user holds a card, so the hub item opens the card form directly, as asserted in the
        // also block.
        val page = open(JournalistIDApplyActivity::class.java, cardItem("13800000005").also {
            assertEquals(JournalistIDApplyActivity::class.java.name, it.component!!.className) })
        TestHost.waitUntil { page.findViewById<TextView>(R.id.tvStatus).text.toString() == "状态：已领取" }
        assertEquals("CHEN JING", page.findViewById<EditText>(R.id.editUserEnName).text.toString())
        assertFalse(page.findViewById<View>(R.id.editUserEnName).isEnabled)
        assertEquals(View.GONE, page.findViewById<View>(R.id.btnApply).visibility)

        page.findViewById<View>(R.id.tvLogot).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("确定注销记者证吗？", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Despite its id, tvCancel goes on with the cancellation, as the success toast shows.
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        TestHost.waitUntil { toast() == "注销成功" }
        // After cancelling, the form resets to a blank application: apply shown, status hidden,
        // fields editable, cancel no longer offered.
        TestHost.waitUntil { page.findViewById<View>(R.id.btnApply).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.statusView).visibility)
        assertTrue(page.findViewById<View>(R.id.editUserEnName).isEnabled)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvLogot).visibility)
        assertEquals(-1, service.pressAuthStatus().blockingFirst().data!!.authStatus)
    }

    /** Status rules: a card due for renewal lets only the renewable fields change, and is renewed; or cancelled. */
    @Test
    fun renewACard() {
        val page = open(JournalistIDApplyActivity::class.java, cardItem("13800000002"))
        // Copied before the renewal edits this record, so it can be put back afterwards.
        val card = cards().first { it.asJsonObject["userId"].asString == "10002" }.deepCopy()
        TestHost.waitUntil { page.findViewById<TextView>(R.id.tvStatus).text.toString() == "状态：可续签" }
        assertEquals("记者证将于20天后到期，请及时续签", page.findViewById<TextView>(R.id.tvStateTips).text.toString())
        // During renewal the name stays locked while the card number can be edited.
        assertFalse(page.findViewById<View>(R.id.editUserEnName).isEnabled)
        val number = page.findViewById<EditText>(R.id.editReporterCardNo)
        assertTrue(number.isEnabled)
        val renew = page.findViewById<TextView>(R.id.btnApply)
        assertEquals("续签", renew.text.toString())

        number.setText("B11000000009")
        renew.performClick()
        TestHost.waitUntil { toast() == "续签成功" }
        val saved = service.getPressAuth().blockingFirst().data!!
        assertEquals(6, saved.authStatus)
        assertEquals("B11000000009", saved.pressCardNumber)

        // the card as it was, cancelled instead: the blank form no longer says 续签 nor offers 注销记者证
        cards().apply { remove(first { it.asJsonObject["userId"].asString == "10002" }); add(card) }
        val cancelled = open(JournalistIDApplyActivity::class.java)
        // The renew label shows that the restored record has loaded.
        TestHost.waitUntil { cancelled.findViewById<TextView>(R.id.btnApply).text.toString() == "续签" }
        cancelled.findViewById<View>(R.id.tvLogot).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        TestHost.waitUntil { cancelled.findViewById<View>(R.id.statusView).visibility == View.GONE }
        assertEquals("提交", cancelled.findViewById<TextView>(R.id.btnApply).text.toString())
        assertEquals(View.GONE, cancelled.findViewById<View>(R.id.tvLogot).visibility)
    }

    /** The backend stand-in's press cards. */
    private fun cards(): JsonArray {
        // get(null) reads the static store field of the backend class, then its data object.
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // The live pressAuths array is returned, so edits to it change what the backend serves
        // next.
        return (store.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(store) as JsonObject).getAsJsonArray("pressAuths")
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals text; invisible or gone
     * subtrees are skipped, and the first match in child order is returned, or null.
     */
    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is RecyclerView) {
            // Laid out first so rows not yet created become child views that can be searched.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            view.layout(0, 0, 1080, 1920)
        }
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
