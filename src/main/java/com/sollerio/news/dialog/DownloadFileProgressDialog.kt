/*
 * Shows a non-cancelable progress dialog that downloads a file from the given URL to a fixed apk
 * path and then helps install it. Creating the dialog starts download(). The download listener's
 * callbacks switch to the UI thread to update the size text and progress bar. On success or
 * failure they tear down the shared download helper and dismiss the dialog. isError and savePath
 * stay readable for the caller after dismissal, and installApp handles the install step, sending
 * the user to the unknown-sources setting when the app may not yet install packages.
 */
package com.sollerio.news.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.hyphenate.easeim.common.utils.ToastUtils
import java.io.File
import java.text.SimpleDateFormat
import okhttp3.Call
import okhttp3.Response
import org.jetbrains.anko.runOnUiThread

class DownloadFileProgressDialog : Dialog {
    private val downloadUrl: String
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getSavePath() below, which returns the same value.
     */
    @get:JvmName("savePathValue")
    var savePath = ""

    fun getSavePath() = savePath
    val reqCode: Int

    /**
     * Reset to false when a download starts and set to true only by onFailure, so after dismissal
     * the caller can tell a failed download from a finished one.
     */
    var isError: Boolean = false

    constructor(context: Context, reqCode: Int, downloadUrl: String) : super(context, R.style.AlertDialogStyle) {
        this.reqCode = reqCode
        this.downloadUrl = downloadUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download_file_progress)
        download()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    fun download() {

        isError = false
        if (!downloadUrl.isNullOrEmpty()) {
            val format = SimpleDateFormat("yyyyMMddHHmmss")
            // Every download writes to the same file name, so any earlier copy is deleted first.
            savePath = AppUtil.sdcardDownloadDir() + File.separator + "cno.apk"

            val file = File(savePath)
            if (file.exists()) {
                file.delete()
            }
            OkHttpDownUtil.getInstace()
                    .getDownRequest(downloadUrl, File(savePath), object : HttpDownListener {
                        override fun onSuccess(path: String?) {
                            context.runOnUiThread {
                                OkHttpDownUtil.getInstace().destroy()
                                dismiss()
                            }
                        }

                        override fun onFailure(call: Call?, e: Exception?) {
                            e?.printStackTrace()
                            isError = true
                            context.runOnUiThread {
                                OkHttpDownUtil.getInstace().destroy()
                                dismiss()
                                ToastUtils.showToast("网络异常，请检查网络")
                            }
                        }

                        override fun onResponse(call: Call?, response: Response?, totalLen: Long, alreadyDownLength: Long) {
                            Log.e("test", "totalLen : $totalLen alreadyDownLength : $alreadyDownLength")
                            context.runOnUiThread {
                                // Integer division truncates to whole mebibytes. With 5,767,168 of
                                // 10,485,760 bytes the text reads 5/10M, and p is 55.0, giving
                                // progress 55. A totalLen of zero makes p NaN or infinite, which
                                // toInt turns into 0 or Int.MAX_VALUE.
                                val alreadyM = alreadyDownLength / 1024 / 1024
                                val totalM = totalLen / 1024 / 1024
                                val p = alreadyDownLength.toFloat() / totalLen.toFloat() * 100
                                if (findViewById<CnoTextView>(R.id.tvFileSize) != null) {
                                    findViewById<CnoTextView>(R.id.tvFileSize).text = "$alreadyM/${totalM}M"
                                }
                                if (findViewById<ProgressBar>(R.id.progressBar) != null) {
                                    findViewById<ProgressBar>(R.id.progressBar).progress = p.toInt()
                                }
                            }
                        }
                    })
        }
    }


    /**
     * On API 26 and later, installing needs the unknown-sources permission. Without it the user
     * chooses between leaving, which finishes the activity when isUp is true, and opening
     * settings.
     */
    fun installApp(path: String, activity: Activity, code: Int, isUp: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.packageManager.canRequestPackageInstalls()) {
                AppUtil.installApk(context, path)
            } else {
                val normalDialog = NormalDialog(
                        context, object : NormalDialog.OnDialogClickListener {
                    override fun onLeftClick(v: View) {
                        if (isUp) {
                            activity.finish()
                        }
                    }

                    override fun onRigthClick(v: View) {
                        toInstallPermissionSettingIntent(activity, code)
                    }
                })
                // show() must come first, because NormalDialog's setters look up views that exist
                // only after its onCreate has set the layout.
                normalDialog.show()
                normalDialog.setRightText("前往设置")
                normalDialog.setNorTitle("需要打开允许来自此来源，请去设置中开启此权限")
            }
        } else {
            AppUtil.installApk(context, path)
        }
    }


    /**
     * Opens the system unknown-sources screen for this package, and the result arrives in the
     * activity's onActivityResult with the given code.
     */
    private fun toInstallPermissionSettingIntent(activity: Activity, code: Int) {
        val packageURI = Uri.parse("package:" + context.getPackageName())
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        activity.startActivityForResult(intent, code)

    }

}
