/*
 * Collects an organization's name, phone, email and an authorization image, then uploads the image
 * to OSS and submits the application. A gallery pick (request 100) sets the shared authFile, and
 * the preview screen (request 101) can clear it. Text watchers cap field lengths and call
 * isEditAll, which enables applyButton only when all three fields and authFile are present.
 * Pressing apply runs uploadFile, which fetches upload parameters, uploads through OssManager and
 * then calls organizationApply; success posts AuthEvent and finishes the activity. With authState
 * 3, the earlier submission is loaded and its remote image is cached locally so it can serve as
 * authFile again.
 */
package com.sollerio.news.mine.fragment

import android.content.Intent
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.sollerio.basemodule.base.CnoBaseFragment
import com.sollerio.basemodule.network.oss.OssManager
import com.sollerio.basemodule.network.oss.OssService
import com.sollerio.news.R
import com.sollerio.news.event.AuthEvent
import com.sollerio.news.mine.activity.AuthImagePrewActivity
import com.sollerio.news.mine.model.OrganizationInfoBean
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.sollerio.news.mine.vm.UserVm
import com.hyphenate.easeim.common.utils.ToastUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_unauth.*

import org.greenrobot.eventbus.EventBus

/**
 * The fragment is its own TextWatcher for all three inputs, so one afterTextChanged handles edits
 * in every field.
 */
class UnAuthFragment : CnoBaseFragment(), TextWatcher {
    override fun getLayoutId(): Int {
        return R.layout.fragment_unauth
    }

    override fun initView(view: View) {
        etUnitName.addTextChangedListener(this)
        etPhone.addTextChangedListener(this)
        etEmail.addTextChangedListener(this)
        // Gaining focus on email selects type 2 and losing it selects type 1, so edits in the
        // phone field also run the 30-character check on the unit name field.
        etEmail.setOnFocusChangeListener { _, hasFocus -> isEditWatchType = if (hasFocus) 2 else 1 }

        // With an image already chosen, a tap opens the preview, where it can be deleted; without
        // one, the tap opens the gallery.
        ivAuthPic.setOnClickListener {
            if (authFile != null) {
                startAuthImagePre()
            } else {
                getLocationPic()
            }
        }

        applyButton.setOnClickListener {
            uploadFile()

        }

        // Missing arguments give null and a missing key gives 0, so neither shows the status
        // views.
        val authState = this.arguments?.getInt("authState", 0)

        if (authState == 3){
            statusView.visibility = View.VISIBLE
            refuseReasonView.visibility = View.VISIBLE
            lineView1.visibility = View.VISIBLE
            getStateInfo()
        }


    }

    /**
     * Each call uses the activity-scoped UserVm stored under the key "UserVm", the same instance
     * uploadFile and organizationApply use. The LiveData emits either a String error message or an
     * OrganizationInfoBean.
     */
    fun getStateInfo() {
        val viewModelProvider =
            ViewModelProvider(requireActivity()).get("UserVm", UserVm::class.java)
        viewModelProvider.getOrganizationInfo().observe(requireActivity()) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                val bean = it as OrganizationInfoBean
                val states = resources.getStringArray(R.array.shenhe_state_array)
                // bean.state is used directly as an index into the state string array.
                tvState.text = states[bean.state]
                tvReason.text = bean.review
                etUnitName.setText(bean.organization)
                etPhone.setText(bean.phone)
                etEmail.setText(bean.email)

                val path = bean.applyScanFile
                context?.apply {
                    Glide.with(this)
                        .load(path)
                        .into(ivAuthPic)
                }
                // Caches the remote image as a local file and stores it in authFile, so the button
                // can enable without picking a new image.
                getImgCachePath(path)
            }
        }
    }

    fun getLocationPic() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Request code 100 is handled by the branch of onActivityResult that reads the gallery
        // image.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("test", "requestCode : $requestCode")
        if (resultCode == AppCompatActivity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    val uri = data!!.data
                    // The DATA column holds the filesystem path that File needs, not the content
                    // URI.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)

                    val cursor = activity?.contentResolver?.query(
                        uri!!,
                        filePathColumn,
                        null,
                        null,
                        null
                    )
                    //Query the database to see if there is an image. Null if there is none.
                    if (cursor == null || !cursor.moveToFirst()) {
                        // The cursor is closed on this early exit as well as on the normal path.
                        cursor?.close()
                        return
                    }
                    //Get the path of the image
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    // getColumnIndex returns -1 when the provider has no such column; that case
                    // gives a null path and no image.
                    val imagePath: String? = if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    cursor.close()
                    if (imagePath == null) return
                    Log.d("PickPicture", imagePath)
                    authFile = File(imagePath)

                    context?.apply {
                        Glide.with(this)
                            .load(authFile)
                            .into(ivAuthPic)
                    }

                    // Re-checks the button because authFile has just become non-null.
                    isEditAll()
                }
                101 -> {
                    // The preview activity reports with the "isDel" extra whether the image was
                    // deleted.
                    val isDel = data?.getBooleanExtra("isDel", false)
                    if (isDel!!) {
                        authFile = null
                        // authFile is now null, so isEditAll disables the button until another
                        // image is chosen.
                        ivAuthPic.setImageResource(R.mipmap.ic_image_placeholder)
                        isEditAll()
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * 1 trims etUnitName to 30 characters; 2 trims etEmail to 50.
     */
    var isEditWatchType = 1

    /**
     * Which field is trimmed depends on isEditWatchType, not on which field changed.
     */
    override fun afterTextChanged(s: Editable?) {
        when (isEditWatchType) {
            1 -> xianzhiEdit(etUnitName, 30)
            2 -> xianzhiEdit(etEmail, 50)
        }
        isEditAll()
    }

    /**
     * Example with max 30: a 33-character text with the cursor at 33 becomes the first 30
     * characters, and the cursor is clamped to 30. setText fires afterTextChanged again, but the
     * length is then within max, so the trim does not repeat.
     */
    private fun xianzhiEdit(editText: EditText, max: Int) {
        val editable = editText.text
        val len = editable.toString().length
        if (len > max) {
            val selEndIndex = Selection.getSelectionEnd(editable)
            val str = editable.toString()
            // 截取新字符串
            val newStr = str!!.substring(0, max)
            editText.setText(newStr)
            val newEditable = editText.text

            // 新字符串的长度
            val newLen = newEditable.length
            // 旧光标位置超过字符串长度
            var selEnd = selEndIndex
            if (selEnd > newLen) {
                selEnd = newEditable.length
            }
            // 设置新光标所在的位置
            Selection.setSelection(newEditable, selEnd)
            ToastUtils.showToast(resources.getString(R.string.auth_edit_max_hint, max))
        }
    }

    fun isEditAll() {
        val etUnitName = etUnitName.text.toString()
        val etPhone = etPhone.text.toString()
        val etEmail = etEmail.text.toString()
        applyButton.isEnabled =
            etUnitName.isNotEmpty() && etPhone.isNotEmpty() && etEmail.isNotEmpty() && authFile != null
    }

    /**
     * Set by the gallery pick or the cache download, and cleared by deletion in the preview.
     */
    var authFile: File? = null

    fun startAuthImagePre() {
        val intent = Intent(activity, AuthImagePrewActivity::class.java)
        // The preview gets a local file path; its result comes back under request code 101.
        intent.putExtra("imageUrl", authFile!!.path)
        startActivityForResult(intent, 101)
    }

    fun uploadFile() {
        val viewModelProvider =
            ViewModelProvider(requireActivity()).get("UserVm", UserVm::class.java)
        // Errors arrive as a String and are shown as a toast. Upload parameters arrive as an
        // UploadFileParamsBean, which may be null, and then nothing happens.
        viewModelProvider.getUploadFileParams("2").observe(requireActivity()) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                val fileBean = it as UploadFileParamsBean?
                fileBean?.let { param ->
                    showLoading("正在认证中")

                    // The object key joins the directory from the parameters with the file name,
                    // e.g. "dir" and "a.jpg" give "dir/a.jpg".
                    var fileName = "${param.fileName}${File.separator}${authFile?.name}"
                    var fileParams = HashMap<String,String>()
                    fileParams.put("endpoint",param.endPoint)
                    fileParams.put("bucket",param.bucketName)
                    fileParams.put("ossAccessKeyId",param.accessKeyId)
                    fileParams.put("ossAccessKeySecret",param.accessKeySecret)
                    fileParams.put("ossSecurityToken",param.securityToken)
                    fileParams.put("fileName",fileName)
                    fileParams.put("filePath",authFile?.path.toString())

                    // The callbacks are switched to the UI thread with runOnUiThread before
                    // touching views or starting the next request.
                    OssManager.instance.syncPutImage(context,fileParams,object : OssService.UploadCallBackListener{
                        override fun onSuccess(url: String?) {
                            requireActivity().runOnUiThread {
                                url?.let {
                                    // The loading indicator stays up here; it is cancelled in
                                    // organizationApply's observer.
                                    organizationApply(it)
                                }
                            }
                        }
                        override fun onFailure(error: String?) {
                            requireActivity().runOnUiThread {
                                cancelLoading()
                                ToastUtils.showToast(error)
                            }
                        }

                    })
                }
            }
        }
    }


    /**
     * Reads the field values again at submit time, so edits made during the upload are included.
     */
    fun organizationApply(filePath: String) {
        val etUnitName = etUnitName.text.toString()
        val etPhone = etPhone.text.toString()
        val etEmail = etEmail.text.toString()
        ViewModelProvider(requireActivity()).get("UserVm", UserVm::class.java)
            .setOrganizationApply(filePath, etEmail, etUnitName, etPhone)
            .observe(requireActivity()) {
                cancelLoading()
                when {
                    // Only the literal "success" ends the flow; any other String is shown as an
                    // error, and non-String values are ignored.
                    it == "success" -> {
                        EventBus.getDefault().post(AuthEvent(true))
                        activity?.finish()
                    }
                    it is String -> {
                        ToastUtils.showToast(it)
                    }
                }
            }
    }


    // Downloads the image through Glide's cache and keeps the cached file as the auth file
    private fun getImgCachePath(url: String) {
        // FutureTarget.get() blocks, so the download runs on a new thread and the result is
        // delivered on the main thread. submit(500, 500) requests that size.
        Single.create(SingleOnSubscribe<File> {
            val future: FutureTarget<File>? = context?.let {
                Glide.with(it).downloadOnly().load(url).submit(500, 500)
            }
            it.onSuccess(future!!.get())
        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imagePath ->
                authFile = imagePath
                // The download may finish after the fragment's view is destroyed; isEditAll reads
                // synthetic views, so it runs only while the view exists.
                if (view != null) isEditAll()
            }, { error ->
                Log.e("UnAuthFragment", "image cache download error", error)
            })
    }

}
