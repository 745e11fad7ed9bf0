/*
 * Collects a feedback report made of free text, an optional e-mail and up to six pictures, and
 * sends it through FeekbackVm. It is sent either as general feedback with a chosen question type
 * or against the item whose id arrives in the NEW_ID extra. Each picked picture is resolved from
 * the media store to a file path and uploaded through OssManager, using parameters fetched from
 * UserVm. The returned URL goes to the front of uploadImgList, while imageAdapter shows local
 * thumbnails followed by an add tile. Because both lists insert at index 0, a grid position names
 * the same picture in each, which the delete paths rely on.
 */
package com.sollerio.news.setting.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.sollerio.news.R
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.network.oss.OssManager
import com.sollerio.basemodule.network.oss.OssService
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.basemodule.widgets.SolveEditTextScrollClash
import com.sollerio.news.mine.activity.AuthImagePrewActivity
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.setting.adapter.ImageAdapter
import com.sollerio.news.setting.model.ImageInfoBean
import com.sollerio.news.setting.model.QuesitionTypeBean
import com.sollerio.news.setting.vm.FeekbackVm
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_feedback.*

import java.io.File
import java.util.HashMap

class FeedbackActivity : CnoBaseActivity() {
    companion object {
        /**
         * Intent extra keys read back in initView; an empty TITLE and an empty NEW_ID both select
         * the general-feedback layout and path.
         */
        var TITLE = "TITLE"
        var NEW_ID = "NEW_ID"
        /**
         * Starts general feedback with both extras empty; FLAG_ACTIVITY_NEW_TASK lets a
         * non-Activity context start it.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(NEW_ID, "")
            intent.putExtra(TITLE, "")
            context.startActivity(intent)
        }

        /**
         * A non-empty title switches initView to the subtitle layout, and a non-empty newId routes
         * the submit button to submitNews().
         */
        fun startActivity(
            context: AppCompatActivity,
            newId: String,
            title: String
        ) {
            val intent = Intent(context, FeedbackActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(FeedbackActivity.NEW_ID, newId)
            intent.putExtra(FeedbackActivity.TITLE, title)
            context.startActivity(intent);
        }
    }

    override fun getLayoutId() = R.layout.activity_feedback
    /**
     * Set only by the spinner selection; submit() refuses to send while it is null.
     */
    var quesitionTypeBean: QuesitionTypeBean? = null
    var imageAdapter: ImageAdapter? = null
    /**
     * Remote URLs of uploaded pictures, newest first, joined with commas on submit.
     */
    var uploadImgList: ArrayList<String> = arrayListOf()
    /**
     * Grid position of the picture opened in the preview screen, used when that screen returns
     * with isDel.
     */
    var delSelPosition = 0
    /**
     * Empty means general feedback through submit(); otherwise it is sent as the item id by
     * submitNews().
     */
    var ids: String = ""
    override fun initView() {
        setNarTitle("意见反馈")
        val Title = intent.getStringExtra(TITLE)
        // The mine tab's menu starts it without extras: general feedback, as with an empty NEW_ID.
        this.ids = intent.getStringExtra(NEW_ID) ?: ""
        // With a title the question-type selector is hidden, so only submitNews() can follow, and
        // it never reads quesitionTypeBean.
        if (!TextUtils.isEmpty(Title)) {
            tvSubTitle.visibility = View.VISIBLE
            subtitlelayout.visibility = View.GONE
            tvSubTitle.text = Title
            EditDesc.hint = "输入您对这篇文章的建议反馈，如错别字、排版问题等…"
        } else {
            subtitlelayout.visibility = View.VISIBLE
        }

        ViewModelProvider(this).get("FeekbackVm", FeekbackVm::class.java).apply {
            getFeekback().observe(this@FeedbackActivity) {
                // The observed value is either an error message String or the list of question
                // types.
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    (it as List<QuesitionTypeBean>?)?.apply {
                        val mArr = mutableListOf<String>()
                        this.forEach {
                            it.describe?.apply {
                                mArr.add(this)
                            }
                        }
                        // The spinner shows only types that have a describe, which is why
                        // onItemSelected filters the same way before indexing.
                        val adapter = ArrayAdapter(
                            this@FeedbackActivity,
                            R.layout.support_simple_spinner_dropdown_item,
                            mArr
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        spinnerView?.setAdapter(adapter)
                        spinnerView.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                p2: Int,
                                p3: Long
                            ) {
                                // p2 indexes the labelled types, the ones with a describe.
                                quesitionTypeBean = this@apply.filter { it.describe != null }[p2]
                                Log.e("test", "quesitionTypeBean : " + quesitionTypeBean)
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {

                            }
                        }
                    }

                }
            }
        }
        EditDesc.setOnTouchListener(SolveEditTextScrollClash(EditDesc))

        EditDesc.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length
                // Shows the live count against 1000, e.g. 12 typed characters show "12/1000".
                tvTextWords.text="$length/1000"
            }

        })

        rcyImg.layoutManager = GridLayoutManager(this, 3)
        // Delete callback with the grid position. Removing at the same index in uploadImgList
        // keeps both lists aligned. With six pictures and no add tile, one delete leaves 5 items,
        // so the add tile is appended again.
        imageAdapter = ImageAdapter() {
            uploadImgList.removeAt(it)
            imageAdapter?.remove(it)
            if (imageAdapter?.itemCount!! <= 6 && !addImgIcon()) {
                imageAdapter?.addData(ImageInfoBean("", R.mipmap.icon_add_img, true))
            }
        }
        // The grid starts with only the add tile, which always sits after the pictures.
        imageAdapter?.addData(ImageInfoBean("", R.mipmap.icon_add_img, true))
        imageAdapter?.setOnImageAddClickListener(object : ImageAdapter.OnImageAddClickListener {
            override fun onAddClick(postion: Int) {
                getLocationPic()
            }

            override fun onDetial(postion: Int, url: String) {
                // Taps on the add tile are ignored here; only a picture opens the preview, and its
                // position is remembered for a later delete.
                if (!imageAdapter?.getItem(postion)!!.isAdd) {
                    delSelPosition = postion
                    startAuthImagePre(url)
                }
            }

        })
        rcyImg.adapter = imageAdapter

        btnSubmit.setOnClickListener {
            // An empty ids sends general feedback; any id sends feedback on that item.
            if(TextUtils.isEmpty(ids)){
                submit()
            }else{
                submitNews()
            }

        }

    }

    /**
     * The result comes back under request code 101 in onActivityResult.
     */
    fun startAuthImagePre(path: String) {
        val intent = Intent(this, AuthImagePrewActivity::class.java)
        intent.putExtra("imageUrl", path)
        startActivityForResult(intent, 101)
    }

    //相册选取
    fun getLocationPic() {
        // Both storage permissions must already be granted to open the picker at once; otherwise
        // they are requested first.
        if (XXPermissions.isGranted(
                this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            // 直接执行目标操作代码
            startTakeLocationPic()
        } else {
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        startTakeLocationPic()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        // Only a permanent denial shows the dialog pointing to the app's
                        // permission settings; an ordinary denial does nothing.
                        if (never) {
                            showGoSetDialog("请在应用信息权限管理中开启摄像头、录音和读取手机存储权限")
                        }
                    }
                })
        }
    }

    private fun startTakeLocationPic() {
        // The picked image returns under request code 100.
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), 100
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("test", "requestCode : " + requestCode)
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {
                    var filePath: String? = null
                    val uri: Uri = data?.data!!
                    // The DATA column gives a filesystem path, which the upload needs in place of
                    // the content URI.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor =
                        uri?.let { this?.getContentResolver()?.query(it, filePathColumn, null, null, null) }
                    cursor!!.moveToFirst()
                    filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                    Log.d("PickPicture", filePath);
                    // Non-picture files are rejected with a toast; the cursor is closed on both
                    // the reject and the accept path.
                    if (!FileUtil.isPicture(filePath)) {
                        cursor.close()
                        ToastUtils.showToast("请选择图片")
                        return
                    }
                    cursor.close()

                    val file = File(filePath)
                    setUploadImg(file)
                }
                101 -> {
                    data!!.apply {
                        if (getBooleanExtra("isDel", false)) {
                            // Same removal as the grid's delete callback, at the position saved
                            // before the preview opened.
                            uploadImgList.removeAt(delSelPosition)
                            imageAdapter?.remove(delSelPosition)
                            if (imageAdapter?.itemCount!! <= 6 && !addImgIcon()) {
                                imageAdapter?.addData(ImageInfoBean("", R.mipmap.icon_add_img, true))
                            }
                        }

                    }
                }

            }
        }
    }

    private fun setUploadImg(file: File) {
        val vm = ViewModelProvider(this@FeedbackActivity).get("UserVm", UserVm::class.java)
        // Upload parameters are fetched first; the observed value is either an error String or the
        // UploadFileParamsBean used below.
        vm.getUploadFileParams("1").observe(this@FeedbackActivity) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                (it as UploadFileParamsBean).apply {
                    showLoading("正在上传中")
                    // The object name is the returned fileName prefix plus the local file name,
                    // e.g. "feedback" and "a.jpg" give "feedback/a.jpg".
                    var fileName = this.fileName + File.separator + file.getName()
                    val param: MutableMap<String, String> = HashMap()
                    param["endpoint"] = endPoint
                    param["bucket"] = bucketName
                    param["ossAccessKeyId"] = accessKeyId
                    param["ossAccessKeySecret"] = accessKeySecret
                    param["ossSecurityToken"] = securityToken
                    param["fileName"] = fileName
                    param["filePath"] = file.path.toString()
                    OssManager.instance.syncPutImage(
                        this@FeedbackActivity,
                        param,
                        object : OssService.UploadCallBackListener {
                            override fun onSuccess(url: String?) {
                                // The callback posts its UI work with runOnUiThread so the adapter
                                // and loading dialog change on the main thread.
                                this@FeedbackActivity.runOnUiThread {
                                    cancelLoading()
                                    url?.apply {
                                        uploadImgList.add(0, this)
                                    }
                                    Log.e("test", "onSuccess url : " + url)
                                    // The thumbnail uses the local path, not the URL, and is added
                                    // in front of the earlier pictures with isAdd false.
                                    imageAdapter?.addData(
                                        0,
                                        ImageInfoBean(file.path, R.mipmap.icon_add_img, false)
                                    )
                                    // Caps the grid at six items. After the sixth picture the list
                                    // is 6 pictures plus the add tile, 7 items, so the last item,
                                    // the add tile, is dropped.
                                    if (imageAdapter?.itemCount!! > 6) {
                                        imageAdapter?.remove(imageAdapter?.itemCount!! - 1)
                                    }
                                }
                            }

                            // A failed upload only hides the loading dialog; neither list changes.
                            override fun onFailure(msg: String?) {
                                this@FeedbackActivity.runOnUiThread {
                                    cancelLoading()
                                }
                            }

                        }
                    )
                }
            }
        }

    }

    /**
     * Reports whether the add tile is present, so the delete paths append it only once.
     */
    fun addImgIcon(): Boolean {
        var isAddImg = false
        (imageAdapter?.data as List<ImageInfoBean>).forEach {
            if (it.isAdd) isAddImg = true
        }
        return isAddImg
    }

    /**
     * Checks run in order: question type, then description; the e-mail is optional and sent as
     * typed.
     */
    fun submit() {
        if (quesitionTypeBean == null) {
            ToastUtils.showToast("请选择问题类型")
            return
        }

        val EditDescStr = EditDesc.text.toString()
        if (TextUtils.isEmpty(EditDescStr)) {
            ToastUtils.showToast("请输入您的描述")
            return
        }
        // Joins URLs with commas and no trailing separator, e.g. ["b", "a"] becomes "b,a".
        var strBuilder = StringBuilder();
        var index = 0;
        uploadImgList.forEach {
            if (index > 0) {
                strBuilder.append(",");
            }
            strBuilder.append(it)
            index++
        }
        val editEmails = editEmail.text.toString()
        showLoading("正在提交中")
        // The request is made only when the selected type has both an id and a describe.
        quesitionTypeBean?.id?.let { id ->
            quesitionTypeBean?.describe?.let { describe ->
                ViewModelProvider(this@FeedbackActivity).get(
                    "FeekbackVm",
                    FeekbackVm::class.java
                ).submitFeedback(
                    EditDescStr,
                    id,
                    describe, strBuilder.toString(), editEmails
                ).observe(this@FeedbackActivity) {
                    cancelLoading()
                    // Only the exact string "success" closes the screen; any other non-null value
                    // is shown as a toast.
                    if(it=="success"){
                        ToastUtils.showToast("提交成功")
                        this@FeedbackActivity.onBackPressed()
                    }else{
                        it?.apply {
                            ToastUtils.showToast(this as String)
                        }
                    }

                }
            }
        }

    }


    /**
     * Feedback on an item needs no question type: only the description is checked, and ids is sent
     * in place of the type.
     */
    fun submitNews() {
        val EditDescStr = EditDesc.text.toString()
        if (TextUtils.isEmpty(EditDescStr)) {
            ToastUtils.showToast("请输入您的描述")
            return
        }
        var strBuilder = StringBuilder();
        var index = 0;
        uploadImgList.forEach {
            if (index > 0) {
                strBuilder.append(",");
            }
            strBuilder.append(it)
            index++
        }
        val editEmails = editEmail.text.toString()
        showLoading("正在提交中")
        ViewModelProvider(this@FeedbackActivity).get(
            "FeekbackVm",
            FeekbackVm::class.java
        ).subFeedbacknews(
            EditDescStr, ids, strBuilder.toString(), editEmails
        ).observe(this@FeedbackActivity) {
            cancelLoading()
            if(it=="success"){
                ToastUtils.showToast("提交成功")
                this@FeedbackActivity.onBackPressed()
            }else{
                it?.apply {
                    ToastUtils.showToast(this as String)
                }
            }

        }

    }
}
