/*
 * Shows a list of annexes in a dialog and downloads them one after another into the directory from
 * AppUtil.sdcarChinaPublishDir(), once storage read and write permissions are held. Pressing
 * download resets every annex to state 0 and posts message 100 to DelayHandler, which starts the
 * annex at index and advances index. Each download callback posts the next message, so the annexes
 * download in sequence. index and each AnnexBean's downloadState are the state these parts share:
 * 1 while running or after a failure, 2 after success. The send button only forwards to
 * listener.onSendClick and is hidden when isHideSendEmailBtn is true.
 */
package com.sollerio.news.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.news.R
import com.sollerio.news.notice.adapter.AnnexAdapter
import com.sollerio.news.notice.model.AnnexBean
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.NotificationUtil
import java.io.File
import okhttp3.Call
import okhttp3.Response
import org.jetbrains.anko.runOnUiThread

class AnnexListDialog(context: Context, val dataList: List<AnnexBean>?, var isHideSendEmailBtn: Boolean, var listener: OnClickListener) : Dialog(context, R.style.AlertDialogStyle) {

    private var annexAdapter: AnnexAdapter? = null
    /**
     * Position of the next annex DelayHandler will start. It runs one ahead of the annex in
     * flight, which is why onSuccess refreshes row index-1.
     */
    private var index = 0
    /**
     * Created with the constructing thread's Looper, so its messages are handled on that thread,
     * normally the main thread, even when they are posted from download callbacks.
     */
    private val delayHandler = DelayHandler()

    interface OnClickListener{
        fun onDownloadClick()
        fun onSendClick()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_annex_list)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<RecyclerView>(R.id.rcyAnnex)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        annexAdapter = AnnexAdapter()
        findViewById<RecyclerView>(R.id.rcyAnnex)?.adapter = annexAdapter
        // A null list leaves the adapter empty. download() then finds nothing, and the first
        // message just re-enables the button.
        if(dataList !=null)
            annexAdapter?.addData(dataList)

        findViewById<Button>(R.id.btnSendEmail).setOnClickListener {
            listener?.onSendClick()
        }

        findViewById<Button>(R.id.btnSendEmail).visibility = if(isHideSendEmailBtn) View.GONE else View.VISIBLE

        findViewById<Button>(R.id.btnDownload).setOnClickListener {

            // Both storage permissions must already be granted for the download to start at once.
            // Otherwise they are requested, and the download starts from onGranted.
            if(XXPermissions.isGranted(context,Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)){
                download()
            }else{
                XXPermissions.with(context)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback{
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                           download()
                        }

                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            super.onDenied(permissions, never)
                            // Only a permanent denial leads to the settings prompt. A plain denial
                            // does nothing more.
                            if(never){
                                showGoSetDialog("请在应用信息权限管理中开启读写手机存储权限")
                            }
                        }
                    })
            }

        }
    }

    private fun download() {
        setDefault()
        // The button stays disabled until the message after the last annex is handled.
        findViewById<Button>(R.id.btnDownload).isEnabled = false
        findViewById<Button>(R.id.btnDownload).text = "正在下载中"

        // Message code 100 is the one dismiss() removes. Only the first annex is started here, and
        // the rest follow from onSuccess, onFailure or a rejected name.
        delayHandler.sendEmptyMessage(100)
    }

    /**
     * Sets every annex back to state 0 and index to 0, so a repeated press starts again from the
     * first annex.
     */
    private fun setDefault() {
        dataList?.forEach {
            it.downloadState = 0
        }
        index = 0
    }

    /**
     * Clearing the queue means a queued next annex is not started after the dialog closes. A
     * download already in flight is not cancelled here.
     */
    override fun dismiss() {
        super.dismiss()
        delayHandler.removeMessages(100)
        delayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Returns false while any annex is at state 1, which covers both one still running and one
     * that failed. States 0 and 2 count as complete, and an empty or null list gives true.
     */
    private fun isAllComplete(): Boolean {
        var isAllComplete = true
        dataList?.forEach {
            if(it.downloadState == 1){
                isAllComplete = false
            }
        }
        return isAllComplete
    }

    // Each message starts the download of the annex at the current index, then moves on
    inner class DelayHandler : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // An index past the end re-enables the button, which ends the sequence. index still advances.
            if(dataList != null && dataList.size > index){
                val annexBean = dataList[index]
                download(annexBean)
            } else {
                findViewById<Button>(R.id.btnDownload).isEnabled = true
                findViewById<Button>(R.id.btnDownload).text = "下载"
            }
            index++
        }
    }

    private fun download(annex: AnnexBean) {
        val baseDir = File(AppUtil.sdcarChinaPublishDir())
        // Only the last path component of fileName is kept, so "a/b/c.pdf" is saved as c.pdf
        // directly under baseDir.
        val tempFile = File(baseDir, File(annex.fileName.toString()).name)
        val tempPath = tempFile.path
        // The state is set before the check, so a rejected name returns at state 1 after posting
        // the next message.
        annex.downloadState = 1
        // A fileName of ".." keeps the name "..", and baseDir/.. resolves to baseDir's parent.
        // That path lacks the baseDir prefix plus separator, so the annex is skipped.
        if (!tempFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
            delayHandler.sendEmptyMessage(100)
            return
        }
        OkHttpDownUtil.getInstace()
            .getDownRequest(annex.fileUrl,File(tempPath),object : HttpDownListener{
                override fun onSuccess(filePath: String?) {
                    annex.downloadState = 2
                    annex?.locationFileUrl = filePath
                    // Views are touched only on the UI thread, since the listener may run on
                    // another thread.
                    context.runOnUiThread {

                        // With two annexes, the second success sees index 2 and, if neither annex
                        // is at state 1, re-enables the button here. The message posted below then
                        // reaches the else branch and sets the same button state again.
                        if(isAllComplete() && index >= (dataList?.size ?: 0)){
                            findViewById<Button>(R.id.btnDownload).isEnabled = true
                            findViewById<Button>(R.id.btnDownload).text = "下载"
                        }
                        if(index > 0)
                            annexAdapter?.notifyItemChanged(index-1)

                        // A success posts the next message, as a failed download does.
                        delayHandler.sendEmptyMessage(100)
                    }
                }

                override fun onResponse(
                    call: Call?,
                    response: Response?,
                    totalLen: Long,
                    alreadyDownLength: Long
                ) {
                    // Progress callbacks keep the annex at state 1, and totalLen and
                    // alreadyDownLength are not used.
                    annex.downloadState = 1

                }

                // A failure leaves the annex at state 1 and moves on without refreshing its row,
                // so isAllComplete stays false for the rest of this run.
                override fun onFailure(call: Call?, e: Exception?) {
                    annex.downloadState = 1
                    delayHandler.sendEmptyMessage(100)
                }
            })
    }

    /**
     * Shown after a permanent denial. The right button calls NotificationUtil.goNotifiSett, and
     * the left one does nothing here.
     */
    private fun showGoSetDialog(text: String) {
        NormalDialog(context, object : NormalDialog.OnDialogClickListener {
            override fun onRigthClick(v: View) {
                NotificationUtil.goNotifiSett(context,0)
            }

            override fun onLeftClick(v: View) {
            }
        }).apply {
            // show() runs before the setters, so the dialog's onCreate, which Android calls on the
            // first show, has already run when the title and right text are applied.
            show()
            setNorTitle(text)
            setRightText(this@AnnexListDialog.context.resources.getString(R.string.btn_go_set))
        }
    }

}
