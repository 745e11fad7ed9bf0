/*
 * Shows the signed-in user's profile from the `UserManager` cache and lets the user change the
 * avatar, nickname, email and extension number. Each edit goes through the `UserVm` view model,
 * which is always fetched under the key "UserVm", so every call in this screen shares one
 * instance. A profile fetch from `getUserInfo` redraws the screen from the cache. The avatar
 * change runs in a fixed order: storage permission, gallery pick, upload-parameter request, OSS
 * upload, then saving the returned URL. A successful avatar save refreshes the profile and posts a
 * `LoginEvent` so other screens update.
 */
package com.sollerio.news.mine.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.network.oss.OssManager
import com.sollerio.basemodule.network.oss.OssService
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.news.R
import com.sollerio.news.dialog.EditDialog
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.mine.adapter.UserUnitAdapter
import com.sollerio.news.mine.dialog.UpdateNickDialog
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.utils.UserManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.NotificationUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_user_info.*
import java.io.File
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : CnoBaseActivity() {

    private var updateNickDialog: UpdateNickDialog?=null
    private var userUnitAdapter: UserUnitAdapter?=null
    private var updateEmailDialog: EditDialog?=null
    private var updateTelDialog: EditDialog?=null


    /**
     * Creates a fresh nickname dialog on each tap; the chosen nickname is sent through
     * `updateNick`. The dialog is pre-filled only when the current nickname label is non-empty.
     */
    fun showUpdateNickDialog(){
        updateNickDialog = UpdateNickDialog(this, object : UpdateNickDialog.OnClickListener {
            override fun onClick(view: View, nick: String) {
                Log.e("test","nick : "+nick)
                updateNick(nick)
            }
        })
        updateNickDialog?.show()


        val nickName = tvAccount.text.toString()

        if (nickName.isNotEmpty()) {
            updateNickDialog?.setEditNick(nickName)
        }
    }

    /***
     * 加载用户信息
     */
    fun loadUserInfo() {

        val localUserBean = UserManager.getChaceUserBean()
        // Loads the cached avatar URL; a null or failing URL falls back to the default head icon.
        Glide.with(this).load(localUserBean?.picture)
            .placeholder(R.mipmap.icon_user_head)
            .error(R.mipmap.icon_user_head)
            .into(profile)

        //昵称
        val nickName = localUserBean?.nickname
        tvAccount.text = nickName
        //认证状态
        unitAuthState = localUserBean?.unitAuthState!!

        //手机号
        tvPhone.text = localUserBean?.phone
        //真实姓名
        val realName = localUserBean?.username


        // Real name is hidden only when it is empty and the user is not an auth type. For example,
        // an empty name with `isAuthType` true still shows the row.
        if((TextUtils.isEmpty(realName) && !localUserBean!!.isAuthType)){
            realNameView.visibility = View.GONE
        } else {
            realNameView.visibility = View.VISIBLE
        }

        tvUserName.text = realName
        //邮箱
        tvEmail.text = localUserBean?.email
        tvExtPhone.text = localUserBean?.mobile

        val userOffices = localUserBean?.userOffices
        if (userOffices != null && userOffices.isNotEmpty()) {

            // Stamps every office with the current user's id, or an empty id when that is null,
            // before the list reaches the adapter.
            userOffices.forEach {
                it.userId = localUserBean?.id ?: ""
            }
            //单位部门信息
            tvDepartView.visibility = View.VISIBLE

            // Clears old rows first so that repeated loads (after a refresh or a phone change) do
            // not append duplicates.
            userUnitAdapter?.data?.clear()
            // The bottom section needs both a non-empty office list and an auth-type user.
            bottomView.visibility = if (localUserBean!!.isAuthType) View.VISIBLE else View.GONE

            userUnitAdapter?.addData(userOffices)
        } else {
            tvDepartView.visibility = View.GONE
            bottomView.visibility = View.GONE
        }
    }


    /**
     * Subscribes to the view model's user info and redraws when it emits. `isNotifyReFreshUser`
     * controls whether other screens are told through EventBus. Callers show a loading dialog
     * before calling, and the observer cancels it.
     */
    fun getUserInfo(isNotifyReFreshUser:Boolean){

        val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        userVm.userInfo?.observe(this, Observer {
            cancelLoading()
            when (it) {
                is UserBean -> {
                    // Redraws from `UserManager`'s cache rather than from the emitted bean itself.
                    loadUserInfo()

                    if(isNotifyReFreshUser)
                        EventBus.getDefault().post(LoginEvent(true))



                }
                is String -> {
                    // A String emission is an error: "unLogin" sends the user to the login screen,
                    // and any other text is shown as a toast.
                    when (it) {
                        "unLogin" -> {
                            LoginActivity.startActivity(this@UserInfoActivity)
                        }
                        else -> ToastUtils.showToast(it)
                    }
                }
            }
        })
    }

    public fun getLocationPic(){

        val context = this

        // The picker opens straight away only when both read and write storage are already
        // granted; otherwise both are requested.
        if (XXPermissions.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE )) {
            startLocationSelPic()
        } else {
            XXPermissions.with(context).permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    // Opens the picker on any grant callback, without checking `all`, so a partial
                    // grant also proceeds.
                    override fun onGranted(permissions: List<String?>?, all: Boolean) {
                        startLocationSelPic()
                    }

                    override fun onDenied(permissions: List<String?>?, never: Boolean) {
                        super.onDenied(permissions, never)

                        // Only a permanent denial (`never`) leads to the go-to-settings dialog; an
                        // ordinary denial does nothing further.
                        if(never){
                            showGoSetDialog()
                        }

                    }
                })
        }
    }

    private fun showGoSetDialog(){
        val normalDialog = NormalDialog(this@UserInfoActivity,
            object : NormalDialog.OnDialogClickListener {
                // The left button only closes the dialog; there is no extra action.
                override fun onLeftClick(view: View) {

                }

                override fun onRigthClick(view: View) {
                    NotificationUtil.goNotifiSett(this@UserInfoActivity, 0)
                }

            })
        normalDialog.show()
        // Title and button text are set after `show()`. The title asks the user to enable the
        // storage-read permission in app permission settings.
        normalDialog.setNorTitle("请在应用信息权限管理中开启读取手机存储权限")
        val rightBtn: String = resources.getString(R.string.btn_go_set)
        normalDialog.setRightText(rightBtn)
    }

    private fun startLocationSelPic(){
        // Request code 100 must match the branch in `onActivityResult` that handles the picked
        // image.
        val intent=Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, 100)
    }
    /**
     * `getColumnIndex` may return -1, which lint flags; the annotation silences that check for the
     * DATA column lookup.
     */
    @SuppressLint("Range")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("test","requestCode : "+requestCode)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1026 -> {

                    // Code 1026 comes from `ModifyPhoneActivity`; the screen only re-reads the
                    // cache, with no network fetch.
                    loadUserInfo()
                    return
                }
                100 -> {
                    val uri = data?.data
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                    // Turns the content URI into a file path through the DATA column. The cursor
                    // is closed by `use`, and an empty cursor gives a null path.
                    val cursor: Cursor? = uri?.let { contentResolver?.query(it, filePathColumn, null, null, null) }
                    val path: String? = cursor?.use { c ->
                        if (c.moveToFirst()) c.getString(c.getColumnIndex(filePathColumn[0])) else null
                    }
                    // A missing path and a non-image file give the same "please select a picture"
                    // toast and stop the flow.
                    if (path == null) {
                        ToastUtils.showToast("请选择图片")
                        return
                    }
                    Log.d("PickPicture", path)

                    if(!FileUtil.isPicture(path)){
                        ToastUtils.showToast("请选择图片")
                        return
                    }

                    // `headFile` must be set here before `setUpdateHead`, which reads it with
                    // `!!`. The local file is previewed at once, before the upload finishes.
                    headFile = File(path)
                    Glide.with(this).load(headFile).into(profile)

                    setUpdateHead()
                }
            }


        }

    }

    /**
     * Holds the picked avatar file between the gallery result and the asynchronous upload
     * callback.
     */
    private var headFile: File? = null


    private fun setUpdateHead(){
        val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)

        // The emission is either an error String, shown as a toast, or the OSS credentials bean
        // used for the upload.
        userVm.getUploadFileParams("1").observe(this, Observer {

            if(it is String){
                ToastUtils.showToast(it)
                return@Observer
            }

            it as UploadFileParamsBean
            showLoading("正在上传中")
            // The object key is the server folder plus the local file name. For example, folder
            // "head" and file "a.jpg" give "head/a.jpg".
            val fliePath : String = it.fileName + File.separator + headFile!!.name
            val map: MutableMap<String, String> = HashMap<String, String>()
            map["endpoint"] = it.endPoint
            map["bucket"] = it.bucketName
            map["ossAccessKeyId"] = it.accessKeyId
            map["ossAccessKeySecret"] = it.accessKeySecret
            map["ossSecurityToken"] = it.securityToken
            map["fileName"] = fliePath
            map["filePath"] = headFile?.path.toString()

           // The upload callbacks are posted with `runOnUiThread` because they touch the UI. The
           // loading dialog shown above stays open on success until `uploadFile` cancels it.
           OssManager.instance.syncPutImage(this, map, object : OssService.UploadCallBackListener {
                override fun onSuccess(url: String?) {
                    runOnUiThread{
                        url?.let { it1 -> uploadFile(it1) }
                    }
                }
                override fun onFailure(errorMessage: String?) {
                    runOnUiThread {
                        cancelLoading()
                        ToastUtils.showToast("上传失败")
                    }
                }
            })
        })

    }

    /**
     * Saves the uploaded image URL as the avatar. On "success" it re-fetches the profile with
     * notification on, so listeners also refresh.
     */
    public fun uploadFile(path : String){

        val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        userVm.setUpdateHeadImg(path).observe(this, Observer {
            cancelLoading()
            if (it == "success") {
                getUserInfo(true)
            } else {
                ToastUtils.showToast(it)
            }

        })
    }



    private var unitAuthState = 0

    /**
     * Supplies the layout for the base activity to inflate.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * Wires the unit list and the click handlers, then starts the first profile load. The loading
     * dialog shown at the end is cancelled by the `getUserInfo` observer.
     */
    override fun initView() {

        header_title.text = resources.getString(R.string.title_user_info)

        rcyUnit.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        userUnitAdapter = UserUnitAdapter()
        rcyUnit.adapter =  userUnitAdapter

        profile.setOnClickListener {
            getLocationPic()
        }

        tvAccount.setOnClickListener{

            showUpdateNickDialog()

        }
        phoneView.setOnClickListener{

            // Request code 1026 ties the phone editor's result to the cache reload in
            // `onActivityResult`.
            startActivityForResult(Intent(this,ModifyPhoneActivity::class.java),1026)

        }

        emailView.setOnClickListener{

            val targetEmailStr =tvEmail.text.toString()
            // When no email is set, the prompt text is passed in as the dialog's content.
            val emailStr =  if(targetEmailStr.isNotEmpty()) targetEmailStr else "请输入邮箱"

            updateEmailDialog = EditDialog(this, "修改邮箱",emailStr,1,object:EditDialog.OnDialogClickListener{
                override fun onClick(dialog: Dialog, any: Any?) {
                    // Only a non-empty String closes the dialog and saves it; otherwise the dialog
                    // stays open and a toast asks for input.
                    if(any is String && any.length > 0){
                        dialog.dismiss()
                        updateEmail(any)
                    }else{
                        ToastUtils.showToast("请输入邮箱")
                    }
                }
            })

            if(!updateEmailDialog!!.isShowing){
                updateEmailDialog?.show()

            }
        }

        extPhoneView.setOnClickListener{

            val targetTelStr =tvExtPhone.text.toString()
            // Same pattern as email: a prompt is used when the field is blank, and an empty entry
            // keeps the dialog open.
            val telStr =  if(targetTelStr.isNotEmpty()) targetTelStr else "请输入分机号"

            updateTelDialog = EditDialog(this, "修改分机号",telStr,3,object:EditDialog.OnDialogClickListener{
                override fun onClick(dialog: Dialog, any: Any?) {
                    if(any is String && any.length > 0){
                        dialog.dismiss()
                        updateTel(any)
                    }else{
                        ToastUtils.showToast("请输入分机号")
                    }
                }
            })

            if(!updateTelDialog!!.isShowing){
                updateTelDialog?.show()

            }
        }


        showLoading("正在加载数据")
        getUserInfo(false)



    }

    /**
     * Does nothing when no user is cached. The id is asserted non-null with `!!`.
     */
    private fun updateNick(nick:String){
        val userBean = UserManager.getChaceUserBean()
        userBean ?.let {
            showLoading("正在修改昵称中")
            val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
            userVm.modifyUserNickName(userBean.id!!, nick).observe(this, Observer {

                cancelLoading()
                // On success the label is set straight away while a fresh profile is requested,
                // which redraws from the cache afterwards.
                if (it == "success") {
                    ToastUtils.showToast("修改成功")
                    getUserInfo(false)
                    tvAccount.text = nick
                } else {
                    ToastUtils.showToast(it)
                }
            })
        }

    }

    /**
     * 修改用户邮箱
     */
    fun updateEmail( email: String) {
        val userBean = UserManager.getChaceUserBean()
        userBean?.let {
            val id = it.id
            id?.let {
                showLoading("正在修改邮箱中")
                val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
                userVm.modifyUserEmail(id, email).observe(this, Observer {

                    cancelLoading()
                    if (it == "success") {
                        ToastUtils.showToast("修改成功")
                        getUserInfo(false)
                        tvEmail.text = email
                    } else {
                        ToastUtils.showToast(it)
                    }
                })
            }

        }
    }


    /**
     * 修改用户分机号
     */
    fun updateTel( tel: String) {
        val userBean = UserManager.getChaceUserBean()
        userBean ?.let {
            val id = it.id
            id?.let {
                showLoading("正在修改分机号中")
                val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
                userVm.modifyUserTel(id, tel).observe(this, Observer {
                    cancelLoading()
                    if (it == "success") {
                        ToastUtils.showToast("修改成功")
                        getUserInfo(false)
                        tvExtPhone.text = tel
                    } else {
                        ToastUtils.showToast(it)
                    }
                })
            }

        }

    }


    companion object {
        /**
         * Launches this screen from any AppCompat activity without extras, because all data comes
         * from the cache.
         */
        fun startActivity(activity: AppCompatActivity) {
            val intent = Intent(activity, UserInfoActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
