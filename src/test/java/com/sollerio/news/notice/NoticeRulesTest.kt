/*
 * Checks two kinds of rule without the full navigation: the subscription list's paging and order,
 * and that three model classes come back intact from a Parcel. The paging test compares the total
 * the backend reports with what SubscribeMsgActivity's adapter holds after the first load and
 * after one pull-down. The parcel test passes each object through roundTrip with its companion
 * Creator and compares the fields read back.
 */
package com.sollerio.news.notice

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.notice.activity.SubscribeMsgActivity
import com.sollerio.news.notice.adapter.SubscribeMsgAdapter
import com.sollerio.news.notice.model.AnnexBean
import com.sollerio.news.notice.model.ConferenceData
import com.sollerio.news.publish.model.ReleaseNoticeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the notice jobs rest on: a notice list's paging and order, the parcels of attachments, conferences and release notices. */
@RunWith(RobolectricTestRunner::class)
class NoticeRulesTest {

    /**
     * A getter, so each access creates the service from the Retrofit instance current at that
     * time.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)

    @Before
    fun setUp() {
        TestHost.startBackend()
        TestHost.login("13800000001")
    }

    @Test
    fun aNoticeListPagesBackInTimeOldestFirst() {
        // the account 601 publishes more messages than a page holds (20)
        service.postFollow("601", "1").blockingFirst()
        // The total is read before the activity is built, so the later wait knows when every page
        // has arrived.
        val total = service.noticeList(4, mapOf("pageNo" to "1", "pageSize" to "20")).blockingFirst().data!!.total
        val act = Robolectric.buildActivity(SubscribeMsgActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SubscribeMsgActivity::class.java)).setup().get()
        val adapter = act.findViewById<RecyclerView>(R.id.rcyView).adapter as SubscribeMsgAdapter
        // 20 is the page size, so the first load stops there only when total is larger, which the
        // follow above is expected to ensure.
        TestHost.waitUntil { adapter.itemCount == 20 }
        // The first page's push times, kept to check that they end the full list.
        val newest = adapter.data.map { it.pushTime }
        // a pull down adds the older page above, the whole list oldest first
        act.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
        TestHost.waitUntil { adapter.itemCount == total }
        val all = adapter.data.map { it.pushTime }
        // The list equals its sorted copy only if pushTime never decreases, i.e. oldest first;
        // rows with equal times may be in any order.
        assertEquals(all.sorted(), all)
        // The first page must be the last 20 rows, so older rows went above it and the newest page
        // kept its order.
        assertEquals(newest, all.takeLast(20))
        // A distinct id count equal to total rules out a row loaded twice.
        assertEquals(total, adapter.data.map { it.id }.toSet().size)
        // with everything loaded there is nothing more to pull
        assertFalse(act.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh())
    }

    @Test
    fun anAttachmentComesBackWholeFromAParcel() {
        // Every field gets a different value, so a value read back into the wrong field shows up
        // as a mismatch.
        val annex = AnnexBean().apply {
            encodeType = "utf-8"; fileExt = "pdf"; title = "发布会材料"; times = "03:20"; description = "说明"
            sourceUrl = "http://example.cn/a.pdf"; fileHash = "abc123"; fileName = "a.pdf"; fileUrl = "doc/a.pdf"
        }
        // AnnexBean used as a value is its companion object, which must implement
        // Parcelable.Creator for roundTrip.
        val back = roundTrip(annex, AnnexBean)
        assertEquals(listOf("utf-8", "pdf", "发布会材料", "03:20", "说明", "http://example.cn/a.pdf", "abc123", "a.pdf", "doc/a.pdf"),
            listOf(back.encodeType, back.fileExt, back.title, back.times, back.description, back.sourceUrl, back.fileHash, back.fileName, back.fileUrl))
        // a conference keeps its files, each with its address and conference
        val conference = Gson().fromJson("""{"conference":{},"conferenceFile":[{"fileUrl":"doc/a.pdf","conferenceId":"9"}]}""", ConferenceData::class.java)
        // single() also fails if the parcel gives back more or fewer than one file.
        val file = roundTrip(conference, ConferenceData).conferenceFile!!.single()
        assertEquals(listOf("doc/a.pdf", "9"), listOf(file.fileUrl, file.conferenceId))
        // past release notices keep their items
        val notices = Gson().fromJson("""{"pastReleaseNotices":{"items":[{"title":"预告"}],"total":1}}""", ReleaseNoticeData::class.java)
        assertEquals("预告", roundTrip(notices, ReleaseNoticeData).pastReleaseNotices!!.items!!.single().title)
    }

    /**
     * Writes value, rewinds the parcel so reading starts at the first written field, then rebuilds
     * through creator; without setDataPosition(0) reading would begin after the written data.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }
}
