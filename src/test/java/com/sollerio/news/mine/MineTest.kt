/*
 * Drives the unit authentication form, its proof image handling and the user QR code against the
 * test backend, logged in as one fixed account. A fake MediaStore provider and a temporary PNG let
 * the form's gallery pick succeed, and pickProof feeds the pick result back to the activity. The
 * tests follow the apply button through upload and submission and read the result back over
 * CnoService. Two of them make the upload fail, by deleting the proof file or by changing the
 * storage secrets in the backend's private store, and check that the wait dialog closes and the
 * form stays open.
 */
package com.sollerio.news.mine

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sollerio.basemodule.network.RetrofitServiceManager
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.TestHost
import com.sollerio.news.api.CnoService
import com.sollerio.news.mine.activity.EnterpriseAuthActivity
import com.sollerio.news.mine.activity.InfoCertificationActivity
import com.sollerio.news.mine.fragment.AuthFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.sollerio.basemodule.utils.AESUtil
import com.sollerio.news.mine.activity.AuthImagePrewActivity
import com.sollerio.news.mine.activity.UserQrCodeActivity
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog

// ImageView.setImageURI decodes through ImageDecoder, which needs the native graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Created on each access from the manager's current Retrofit, so requests go out with the
     * token that login set.
     */
    private val service get() = RetrofitServiceManager.instance.mRetrofit.create(CnoService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()


    @Before
    fun setUp() {
        TestHost.startBackend()
        // Every test runs as this account, so the unit authentication it applies for is that
        // user's.
        TestHost.login("13800000003")
    }

    /** The gallery: answers the picked image's path in the DATA column, as MediaStore does. */
    private fun galleryWith(file: File) {
        // Answers any query, whatever the uri, projection or selection, with one row holding the
        // file's path in the DATA column; writes and deletes change nothing.
        val provider = object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
                MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file.path)) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
    }

    /** Picks a proof image from the gallery on the form's image; returns its file. */
    private fun pickProof(act: Activity): File {
        // A real 8×8 PNG on disk, so the path the form reads from the gallery points at an image
        // that can be decoded and uploaded.
        val proof = File.createTempFile("proof", ".png")
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, proof.outputStream())
        galleryWith(proof)
        act.findViewById<View>(R.id.ivAuthPic).performClick()
        // Clicking the empty image must start a pick for result; that request's intent is answered
        // with RESULT_OK and a media URI, just as the gallery would answer.
        val pick = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://media/external/images/media/1")))
        return proof
    }

    private fun fillForm(act: Activity) {
        act.findViewById<EditText>(R.id.etUnitName).setText("国务院新闻办公室")
        act.findViewById<EditText>(R.id.etPhone).setText("01088820001")
        act.findViewById<EditText>(R.id.etEmail).setText("office@example.com")
    }

    private fun enterpriseAuth(state: Int) = Robolectric.buildActivity(EnterpriseAuthActivity::class.java,
        Intent(app, EnterpriseAuthActivity::class.java).putExtra("state", state)).setup().get()

    @Test
    fun enterpriseAuthIsAppliedWithPickedProofAndShownAsPending() {
        val act = enterpriseAuth(0)
        fillForm(act)
        val apply = act.findViewById<View>(R.id.applyButton)
        // With all text fields filled the button stays disabled until a proof is picked.
        assertFalse(apply.isEnabled)
        pickProof(act)
        assertTrue(apply.isEnabled)
        apply.performClick()
        // Success is shown by the form finishing itself; the backend's organization info then
        // shows the submitted unit name and a stored scan file.
        TestHost.waitUntil { act.isFinishing }
        val info = service.organizationInfo().blockingFirst().data!!
        assertEquals("国务院新闻办公室", info.organization)
        assertTrue(info.applyScanFile.isNotEmpty())

        // 信息认证 reads the new state and hands it on; the status page shows it
        val cert = Robolectric.buildActivity(InfoCertificationActivity::class.java,
            Intent(app, InfoCertificationActivity::class.java)).setup().get()
        // State 1 is what the application above leaves; the same number must arrive as the "state"
        // extra and be shown as 审核中.
        TestHost.waitUntil { cert.unitAuthState == 1 }
        cert.findViewById<View>(R.id.unitView).performClick()
        val next = shadowOf(cert).nextStartedActivity
        assertEquals(1, next.getIntExtra("state", -1))
        val status = Robolectric.buildActivity(EnterpriseAuthActivity::class.java, next).setup().get()
        val tvState = status.findViewById<TextView>(R.id.tvState)
        TestHost.waitUntil { tvState.text.isNotEmpty() }
        assertEquals("审核中", tvState.text.toString())
        assertEquals("国务院新闻办公室", status.findViewById<TextView>(R.id.tvUnitName).text.toString())
        // the proof is fetched for the preview
        val auth = status.supportFragmentManager.findFragmentByTag("AuthFragment") as AuthFragment
        // The status page's AuthFragment loads the stored proof; a non-null authFile means that
        // download finished.
        TestHost.waitUntil { auth.authFile != null }
    }

    @Test
    fun enterpriseAuthEmailIsCappedAtFiftyCharacters() {
        val act = enterpriseAuth(0)
        val email = act.findViewById<EditText>(R.id.etEmail)
        email.requestFocus()
        email.setText("a".repeat(45) + "@example.com")
        // 45 letters plus the 12 of "@example.com" make 57 characters; the field keeps 50 and
        // shows the limit toast.
        assertEquals(50, email.text.length)
        assertEquals("最多输入50个字", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun proofDeletedInThePreviewMustBePickedAgain() {
        val act = enterpriseAuth(0)
        fillForm(act)
        pickProof(act)
        val apply = act.findViewById<View>(R.id.applyButton)
        assertTrue(apply.isEnabled)
        // a tap on the picked proof previews it, with a delete button
        act.findViewById<View>(R.id.ivAuthPic).performClick()
        val open = shadowOf(act).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(AuthImagePrewActivity::class.java, open.intent).setup().get()
        preview.findViewById<View>(R.id.btnDel).performClick()
        assertTrue(preview.isFinishing)
        // The preview's result is delivered to the form as the answer to its own request; after a
        // delete the form has no proof again and disables apply.
        shadowOf(act).receiveResult(open.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertFalse(apply.isEnabled)
    }

    @Test
    fun failedProofUploadEndsTheWaitWithItsReason() {
        val act = enterpriseAuth(0)
        fillForm(act)
        // The form still holds the path, but the file is gone, so the upload fails before anything
        // reaches the backend.
        pickProof(act).delete()
        act.findViewById<View>(R.id.applyButton).performClick()
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "文件不存在" }
        // The wait dialog must be dismissed on failure and the form must stay open for another
        // try.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(act.isFinishing)
    }

    @Test
    fun proofSignedWithOtherCredentialsThanHandedOutIsRefusedWithTheStoragesReason() {
        val act = enterpriseAuth(0)
        fillForm(act)
        pickProof(act)
        val store = backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        @Suppress("UNCHECKED_CAST")
        val keys = store.javaClass.getDeclaredField("ossKeys").apply { isAccessible = true }.get(store) as MutableMap<String, String>
        // The number of storage keys before the click; a new entry means the backend has handed
        // out credentials for this upload.
        val handedOut = synchronized(store) { keys.size }
        act.findViewById<View>(R.id.applyButton).performClick()
        // the object store gets another secret for the key handed out, before the app (on the main looper) signs with it
        repeat(1500) { if (synchronized(store) { keys.size == handedOut }) Thread.sleep(20) }
        // Every secret is replaced while holding the store's lock, so the signature the app makes
        // with the key it was given no longer matches.
        synchronized(store) { keys.replaceAll { _, _ -> "another secret" } }
        // The storage's own error message must reach the user unchanged as the toast.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() == "The request signature we calculated does not match the signature you provided. Check your key and signing method." }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(act.isFinishing)
    }

    @Test
    fun myQrCodeCarriesMyIdForTheScanner() {
        val me = service.getUserInfo().blockingFirst().data!!
        val act = Robolectric.buildActivity(UserQrCodeActivity::class.java).setup().get()
        val qr = act.findViewById<ImageView>(R.id.ivQrCode)
        // The QR bitmap is generated asynchronously; the drawable appears once it is ready.
        TestHost.waitUntil { qr.drawable != null }
        assertEquals(me.nickname, act.findViewById<TextView>(R.id.tvName).text.toString())
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // Copies the bitmap into ARGB ints, the format RGBLuminanceSource takes, so ZXing can
        // decode it.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // what MainActivity's scan result handler reads
        val card = JSONObject(AESUtil.decryptFromBase64(text, "YOUR_AES_KEY_16B"))
        assertEquals(me.id, card.getString("userid"))
        assertEquals(me.imAccount, card.getString("imaccount"))
    }
}
