/*
 * Drives a press-card application screen: it loads the user's current record through ReporterVm,
 * fills the form, and lets setAuthState lock or reopen fields by status, choosing either a new
 * application or a renewal. Three photo slots (portrait, press-card scan, application-form scan)
 * sit at fixed adapter positions 0 to 2. A slot click goes through camera or gallery, a crop for
 * slot 0 only, a credential fetch and an object-storage upload whose key is written back into the
 * slot. One shared PressAuthUploadParams gathers ids from the record and the pickers, then
 * uploadApplyInfo adds the text fields and photo keys and submits it.
 */
package com.sollerio.news.newpublish.activity.reporter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.qqtheme.framework.picker.DatePicker

import com.blankj.utilcode.util.KeyboardUtils
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.network.oss.OssManager
import com.sollerio.basemodule.network.oss.OssService
import com.sollerio.basemodule.utils.AppUtil
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.basemodule.utils.RegularUtil
import com.sollerio.news.ConfigManager
import com.sollerio.news.R
import com.sollerio.news.dialog.DialogUtils
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.mine.activity.BigImagePrewActivity
import com.sollerio.news.mine.model.UploadFileParamsBean
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.newpublish.activity.reporter.adapter.JournalistIDPhotoAdapter
import com.sollerio.news.newpublish.activity.reporter.model.IDPhotoBean
import com.sollerio.news.newpublish.activity.reporter.model.PressAuthUploadParams
import com.sollerio.news.newpublish.activity.reporter.model.ReportAuthBean
import com.sollerio.news.newpublish.activity.reporter.model.UserOfficeInfoVOBean
import com.sollerio.news.newpublish.activity.reporter.vm.ReporterVm
import com.sollerio.news.utils.DateTimeUtils
import com.sollerio.news.utils.TransInformation
import com.sollerio.news.utils.UserManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.easeim.common.utils.ToastUtils
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_journalist_id_apply.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * The layout comes from getLayoutId, and the helpers showLoading, cancelLoading, setNarTitle and
 * showGoSetDialog are called here without being declared in this class.
 */
class JournalistIDApplyActivity: CnoBaseActivity() {
    companion object {
        /**
         * These request codes are matched in onActivityResult next to UCrop.REQUEST_CROP, so each
         * one must stay distinct from the others and from that value.
         */
        const val CAMERA_REQUEST_CODE: Int = 1000 //相机

        /**
         * 选择国籍
         */
        const val COUNTRY_CODE: Int = 1002

        const val GALLERY_REQUEST_CODE: Int = 1001 //相册选取

        const val PRE_IMG_CODE: Int = 1003 //预览图片

        const val PRE_IMG_CODE_DEL: Int = 1004 //预览图片可删除

        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
         * context, without the start call failing.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, JournalistIDApplyActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Starts false; setAuthState sets it to true for status 1 and for any status not matched by
     * its other branches. startPreImg reads it to decide whether the preview may delete a photo.
     */
    var isCanDel: Boolean = false

    /**
     * Adapter position (0 to 2) that the current camera or gallery pick belongs to. It is set in
     * onAddPhotoClick and read again when the activity result arrives and when the upload callback
     * fires.
     */
    internal var selPhotoIndex = 0
    /**
     * Path of the file the camera app writes into. photo() sets it, and the camera branches of
     * onActivityResult and getImgFromUri read it back.
     */
    private var mTempPhotoPath: String? = null
    /**
     * Output file for the crop screen. It is rebuilt with a fresh timestamp on every crop.
     */
    private var mDestination: Uri? = null

    /**
     * Last status received from getPressAuth. startPreImg checks it for 5 and 8 to apply the
     * renewal deletion rule.
     */
    private var mAuthStatus = 0 //认证状态

    /**
     * Labels shown in the agency dialog. It stays null until a record with at least one named
     * office arrives, and until then a tap on tvAgency opens nothing.
     */
    private var officeNameList: ArrayList<String>? = null
    /**
     * Maps each office label back to its bean so a picked label can recover office and post ids.
     * The map is never cleared, so a reload adds to it, and a repeated label keeps only the last
     * bean.
     */
    internal val officeNameMap = HashMap<String, UserOfficeInfoVOBean>()
    /**
     * Labels for the ID-card type dialog. The map below turns a label back into its dictionary
     * key, which is submitted as cardId.
     */
    private var idCardTypeTxtList: ArrayList<String>? = null
    internal val idCardTypeMap = HashMap<String, String>()
    /**
     * Labels for the press-card type dialog. The map below turns a label back into the key that is
     * submitted as pressCardId.
     */
    private var pressTypeTxtList: ArrayList<String>? = null
    internal val pressTypeMap = HashMap<String, String>()

    internal var journalistIDPhotoAdapter: JournalistIDPhotoAdapter?= null
    override fun getLayoutId(): Int {
        return R.layout.activity_journalist_id_apply
    }

    /**
     * One request object shared by the whole screen. getDetialInfo seeds ids and names from the
     * server, the pickers and the date picker overwrite their parts, and uploadApplyInfo copies
     * the text fields and photo keys in just before submitting.
     */
    internal val pressAuthUploadParams = PressAuthUploadParams() //上传参数

    /**
     * setAuthState sets this, and btnApply passes it to uploadApplyInfo, which then calls
     * applyPressAuth for APPLY or pressAuthRenewal for XUQIAN.
     */
    private var applyStatus = ApplyStatus.APPLY

    enum class ApplyStatus {
        APPLY, XUQIAN
    }

    override fun initView() {
        setNarTitle(R.string.txt_reporter_apply)
        // Builds the empty form, wires every picker and button, and then starts loading the
        // existing record.
        rcyPic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        journalistIDPhotoAdapter = JournalistIDPhotoAdapter()
        rcyPic.adapter = journalistIDPhotoAdapter
        // The three slots are added in a fixed order: 0 portrait, 1 press-card scan, 2
        // application-form scan. uploadApplyInfo, getDetialInfo and onActivityResult all address
        // them by these indexes, so the order must not change. Only the third slot carries
        // press_apply from the app config, which is null when any link of that chain is null.
        journalistIDPhotoAdapter?.addData(IDPhotoBean(1, "",  R.mipmap.icon_add_photo,"照片", "Photo",
                "用于记者证制证的寸照\n要求图片清晰", "", -1, true))
        journalistIDPhotoAdapter?.addData(IDPhotoBean(2,"", R.mipmap.icon_add_photo, "记者证件扫描文件", "Scanned Copy of Press Card",
                "记者证件正面扫描照片", "", -1, true))
        val pressApply = ConfigManager.getInstance()?.appConfigBean?.configVOS?.press_apply
        journalistIDPhotoAdapter?.addData(IDPhotoBean(3, "", R.mipmap.icon_add_photo, "申请书扫描文件", "Scanned Copy of Application Form",
                "要求字迹清晰、盖单位章", pressApply, -1, true))
        // Opens the nationality search for a result. onActivityResult under COUNTRY_CODE reads the
        // "country" extra back into the view and the params.
        tvNationality.setOnClickListener {
            focusable(it)
            SearchCitizenshipActivity.startActivity(this, COUNTRY_CODE)
        }
        tvBirthDay.setOnClickListener{
            focusable(it)
            val picker = DatePicker(this)
            // Years run from 1970 to the current year, and the picker opens on 2000-01-01 unless
            // the field already holds a date.
            picker.setRange(1970, Calendar.getInstance().get(Calendar.YEAR))
            picker.setSelectedItem(2000, 1, 1)
            val text = tvBirthDay.text
            if (text.isNotEmpty()) {
                // Preselects the date already shown. For example, "1988/6/15" splits into three
                // parts, which are passed to the picker as 1988, 6 and 15. Text with fewer than
                // three parts keeps the 2000-01-01 default.
                val split = text.split("/")
                if (split.size > 2) {
                    picker.setSelectedItem(split[0].toInt(), split[1].toInt(),
                        split[2].toInt())
                }
            }
            picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    // The view keeps the slash text, which uploadApplyInfo only checks for
                    // emptiness. The value actually submitted is whatever DateTimeUtils.date2Sp
                    // returns for the yyyy/MM/dd pattern, turned into a string.
                    val ts = "${year}/${month}/${day}"
                    tvBirthDay.text = ts
                    val date2Sp = DateTimeUtils.date2Sp(ts, "yyyy/MM/dd")
                    pressAuthUploadParams?.birthday = "${date2Sp}"
                }
            })
            picker.show()
        }
        //上传照片
        journalistIDPhotoAdapter?.onItemClickListener = (object : JournalistIDPhotoAdapter.OnItemClickListener{
            // The target slot is recorded before the source dialog opens, because the activity
            // result and the upload callback later write into the slot held in selPhotoIndex.
            override fun onAddPhotoClick(position: Int) {
                selPhotoIndex = position
                focusable(btnApply)
                showSelectPhotoDialog()
            }

            // The item string is the image path or URL of the slot. startPreImg ignores it when
            // empty, so tapping an empty slot opens nothing.
            override fun onPreImgViewClick(item: String, position:Int) {
                focusable(btnApply)
                startPreImg(item, position)
            }

            // Runs ReporterVm.downLoadFile, asking for read and write storage permission first if
            // either is missing.
            override fun onDownLoad() {
               focusable(btnApply)
                if (XXPermissions.isGranted(
                        this@JournalistIDApplyActivity,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    donwloadApplyFile()
                } else {
                    XXPermissions.with(this@JournalistIDApplyActivity)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                                // The download starts only when every requested permission was
                                // granted. A partial grant does nothing.
                                if (all) {
                                    donwloadApplyFile()
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                                super.onDenied(permissions, never)
                                // never means the user blocked the request permanently, so the
                                // only way forward is a dialog pointing to the app's permission
                                // settings.
                                if (never) showGoSetDialog("请在应用信息权限管理中开启读写手机存储权限")
                            }
                        })
                }
            }
        })
        // The last argument to showCardListDialog (1 agency, 2 ID-card type, 3 press-card type)
        // selects which map and which params fields the picked label updates.
        tvAgency.setOnClickListener {
            if (officeNameList != null) showCardListDialog(
                "请选择单位",
                officeNameList!!,
                tvAgency,
                1
            )
            focusable(it)
        }
        tvIdCardType.setOnClickListener {
            focusable(it)
            if (idCardTypeTxtList != null) showCardListDialog(
                "请选择身份证件类别",
                idCardTypeTxtList!!,
                tvIdCardType,
                2
            )
        }
        tvReporterCardType.setOnClickListener {
            if (pressTypeTxtList != null) showCardListDialog(
                "请选择记者证件类型",
                pressTypeTxtList!!,
                tvReporterCardType,
                3
            )
            focusable(it)
        }

        // applyStatus was set by the last setAuthState, so the same button either applies or
        // renews.
        btnApply.setOnClickListener {
            focusable(it)
            uploadApplyInfo(applyStatus)
        }

        // Asks for confirmation first. Only the left button runs logout, and the right button's
        // handler is empty.
        tvLogot.setOnClickListener {
            focusable(it)
            val normalDialog = NormalDialog(this, object : NormalDialog.OnDialogClickListener {
                override fun onLeftClick(v: View) {
                    logout()
                }

                override fun onRigthClick(v: View) {
                }
            })
            normalDialog.show()
            normalDialog.setNorTitle("确定注销记者证吗？")
            normalDialog.setLeftText("确定")
            normalDialog.setRightText("再考虑一下")
        }
        // Both card-number fields reject any input containing Chinese characters, through the
        // filter built in fliter().
        editReporterCardNo.filters = arrayOf<InputFilter>(fliter())
        editCardNo.filters = arrayOf<InputFilter>(fliter())
        // Called last, so the views exist and the adapter already holds items 0 to 2 when the
        // record is written into them.
        getDetialInfo()
        editUserEnName.transformationMethod = TransInformation()
    }

    private fun donwloadApplyFile() {
        showLoading("下载中")
        // Every ReporterVm lookup in this class uses the key "UserVm", so they all share one
        // ViewModel instance for this activity.
        val userVM: ReporterVm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
        userVM.downLoadFile().observe(this, Observer {
            runOnUiThread {
                cancelLoading()
                // Only the exact result "下载成功" counts as success and shows the storage-location
                // toast. Any other string is shown to the user as the error.
                if (it == "下载成功") {
                    ToastUtils.showToast("已存放sd卡中国发布文件夹中")
                } else {
                    ToastUtils.showToast(it as String)
                }
            }
        })
    }

    /**
     * Called at the start of almost every click so the soft keyboard closes and no text field
     * keeps focus behind a dialog, picker or other screen. The argument is not read.
     */
    fun focusable(v: View){
        KeyboardUtils.hideSoftInput(this )
        editUserEnName.clearFocus()
        editCardNo.clearFocus()
        editReporterCardNo.clearFocus()
        editPost.clearFocus()
        editEmail.clearFocus()
        editPhone.clearFocus()
        editAddr.clearFocus()
    }
    /**
     * Returning "" drops the whole inserted chunk, and returning null accepts it unchanged. For
     * example, pasting "AB中1" inserts nothing, because one character in source[start, end) passes
     * RegularUtil.isChinese, while typing "AB1" is kept.
     */
    private fun fliter(): InputFilter{
       return InputFilter { source, start, end, dest, dstart, dend ->
           for (i in start until end) {
               if (RegularUtil.isChinese(source[i])) {
                   return@InputFilter ""
               }
           }
           null
       }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with a toast, so only one
     * problem is reported per tap. Birthday and nationality are only checked on screen, because
     * their submitted values were already stored by the picker and the country result.
     */
    private fun uploadApplyInfo(type: ApplyStatus) {
        val editEnName = editUserEnName.text.toString()
        if (editEnName.isEmpty()) {
            ToastUtils.showToast("请输入中文姓名拼音/外国姓名")
            return
        }
        pressAuthUploadParams.enName = editEnName
        val caeditBirthDay = tvBirthDay.text.toString()
        if (caeditBirthDay.isEmpty()) {
            ToastUtils.showToast("请输入出生年月日")
            return
        }
        val carNationality  = tvNationality.text.toString()
        if (carNationality.isEmpty()) {
            ToastUtils.showToast("请输入国籍/地区")
            return
        }
        val editCardNo = editCardNo.text.toString()
        if (editCardNo.isEmpty()) {
            ToastUtils.showToast("请输入身份证件号码")
            return
        }
        pressAuthUploadParams.cardNumber = editCardNo
        var editReporterCardNo = editReporterCardNo.text.toString()
        if (editReporterCardNo.isEmpty()) {
            ToastUtils.showToast("请输入记者证件号码")
            return
        }
        pressAuthUploadParams.pressCardNumber = editReporterCardNo
        val editPost = editPost.text.toString()
        if (editPost.isEmpty()) {
            ToastUtils.showToast("请输入职务")
            return
        }
        pressAuthUploadParams.postName= editPost
        val editEmail = editEmail.text.toString()
        if (editEmail.isEmpty()) {
            ToastUtils.showToast("请输入电子邮箱")
            return
        }
        pressAuthUploadParams.email= editEmail
        val editPhone = editPhone.text.toString()
        if (editPhone.isEmpty()) {
            ToastUtils.showToast("请输入联系电话")
            return
        }
        pressAuthUploadParams.phone=editPhone
        // The address is the one optional field. An empty string is stored as-is and does not
        // block submission.
        val editAddr = editAddr.text.toString()
        pressAuthUploadParams.address= editAddr
        // uploadUrl holds either the object key from a finished upload or the original value from
        // the server record. An empty slot fails here even if its preview shows an image.
        val photoUrl = journalistIDPhotoAdapter?.getItem(0)?.uploadUrl
        if (photoUrl.isNullOrEmpty()) {
            ToastUtils.showToast("请上传照片")
            return
        }
        pressAuthUploadParams.photo=photoUrl
        val pressCardPicUrl = journalistIDPhotoAdapter?.getItem(1)?.uploadUrl
        if (pressCardPicUrl.isNullOrEmpty()) {
            ToastUtils.showToast("请上传记者证件照")
            return
        }
        pressAuthUploadParams.pressCardPic=pressCardPicUrl
        val applicationUrl= journalistIDPhotoAdapter?.getItem(2)?.uploadUrl
        if (applicationUrl.isNullOrEmpty()) {
            ToastUtils.showToast("请上传申请书扫描文件")
            return
        }
        pressAuthUploadParams.applicationPic=applicationUrl

        // Both paths send the same params object and treat the exact string "success" as success.
        // Any other string is shown as the error.
        if (type == ApplyStatus.APPLY) {
            showLoading("正在申请中")
            val userVM: ReporterVm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
            userVM.applyPressAuth(pressAuthUploadParams).observe(this, Observer {
                cancelLoading()
                val it1 = it as String
                if (it1 == "success") {
                    ToastUtils.showToast("提交成功")
                    // On success the screen closes through onBackPressed instead of reloading its
                    // status.
                    onBackPressed()
                } else {
                    ToastUtils.showToast(it1)
                }
            })
        } else {
            showLoading("正在续签中")
            val userVM: ReporterVm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
            userVM.pressAuthRenewal(pressAuthUploadParams).observe(this, Observer {
                cancelLoading()
                val it1 = it as String
                if (it1 == "success") {
                    ToastUtils.showToast("续签成功")
                    onBackPressed()
                } else {
                    ToastUtils.showToast(it1)
                }
            })
        }
    }

    /**
     * Cancels the press card through ReporterVm. On success it calls getDetialInfo again, so
     * setAuthState redraws the screen for whatever status the server now reports.
     */
    internal fun logout() {
        showLoading("正在注销中")
        val userVM: ReporterVm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
        userVM.pressAuthCancellation().observe(this, Observer {
            cancelLoading()
            val it1 = it as String
            if (it1 == "success") {
                ToastUtils.showToast("注销成功")
                getDetialInfo()
            } else {
                ToastUtils.showToast(it1)
            }
        })
    }

    /**
     * The observed value is either a String, shown as an error toast, or a ReportAuthBean that
     * fills the form. A null value changes nothing.
     */
    private fun getDetialInfo() {
        val userVM: ReporterVm = ViewModelProvider(this).get("UserVm", ReporterVm::class.java)
        userVM.getPressAuth().observe(this, Observer {
            val mAuthStatus: Int

            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val reportAuthBean = it as ReportAuthBean
                mAuthStatus = reportAuthBean.authStatus
                // The status is copied into the field so that startPreImg can use it later.
                this.mAuthStatus = mAuthStatus
                // Status 1 shows authRemark as the tip, and every other status shows remark.
                // Either one falls back to "" when null.
                val remark = if (mAuthStatus == 1) {
                    reportAuthBean.authRemark ?: ""
                } else reportAuthBean.remark ?: ""
                setAuthState(mAuthStatus, remark, reportAuthBean.effectiveTime)
                // Name falls back in three steps: the record's userName, then the cached user's
                // username, then the cached nickname. For example, an empty record name and an
                // empty cached username show the nickname.
                val cusername = reportAuthBean.userName
                val chaceUserBean = UserManager.getChaceUserBean()
                var userName = chaceUserBean?.username
                if (userName.isNullOrEmpty()) {
                    userName = UserManager.getChaceUserBean()?.nickname
                }
                tvName.text = if (cusername.isNullOrEmpty()) userName else cusername
                editUserEnName.setText(reportAuthBean.enName)
                pressAuthUploadParams.userId = reportAuthBean.userId
                pressAuthUploadParams.userName = if (cusername.isNullOrEmpty()) userName else cusername
                val cbirthday = reportAuthBean.birthday
                // The birthday is parsed as a number and shown only when above zero. A value of 0
                // leaves the field empty, so the form stays incomplete until a date is picked.
                if (!cbirthday.isNullOrEmpty()) {
                    val b: Long = cbirthday.toLong()
                    if (b > 0) {
                        tvBirthDay.text = DateTimeUtils.dateFormat(b, "yyyy/MM/dd")
                        pressAuthUploadParams.birthday = "${b}"
                    }
                }
                tvNationality.text = reportAuthBean.nationality
                pressAuthUploadParams.nationality = reportAuthBean.nationality
                val userOfficeInfoVO = reportAuthBean.userOfficeInfoVO
                // Offices without a name are left out of both the label list and the map, so they
                // can never be chosen.
                if (!userOfficeInfoVO.isNullOrEmpty()) {
                    officeNameList = ArrayList()
                    for (userOfficeInfoVOBean in userOfficeInfoVO) {
                        var officeName = userOfficeInfoVOBean?.officeInfoVO?.officeName
                        if (officeName != null) {
                            officeNameList!!.add(officeName)
                        }
                        if (officeName == null) continue
                        officeNameMap.put(officeName, userOfficeInfoVOBean!!)
                    }
                }
                pressAuthUploadParams.postName = reportAuthBean.postName
                pressAuthUploadParams.postId = reportAuthBean.postId.toString()
                val cofficeName = reportAuthBean.officeName
                tvAgency.text = cofficeName
                pressAuthUploadParams.officeName = cofficeName
                // Server ids are copied into the params so that a resubmission keeps the stored
                // choices unless the user picks again.
                pressAuthUploadParams.officeId = reportAuthBean.officeId
                val cardTypeDict = reportAuthBean.cardTypeDict
                // Each dictionary entry's value is the label shown and its key is the id
                // submitted. An entry with a label but a null key is listed, yet picking it leaves
                // cardId unchanged, because showCardListDialog only acts on labels found in the
                // map.
                if (!cardTypeDict.isNullOrEmpty()) {
                    idCardTypeTxtList = ArrayList()
                    for (cardType in cardTypeDict) {
                        var value = cardType.value
                        if (value != null) {
                            idCardTypeTxtList!!.add(value)
                        }
                        if (value == null) continue
                        val key = cardType.key
                        if (key != null) {
                            idCardTypeMap.put(value, key)
                        }
                    }
                }
                tvIdCardType.text = if (reportAuthBean.cardName != null) reportAuthBean.cardName else ""

                editCardNo.setText(if (reportAuthBean.cardNumber != null) reportAuthBean.cardNumber else "")
                tvReporterCardType.text = if (reportAuthBean.pressCardName != null) reportAuthBean.pressCardName else ""

                editReporterCardNo.setText(if (reportAuthBean.pressCardNumber != null) reportAuthBean.pressCardNumber else "")
                pressAuthUploadParams.pressCardId = reportAuthBean.pressCardId
                pressAuthUploadParams.pressCardName = reportAuthBean.pressCardName
                pressAuthUploadParams.postName = reportAuthBean.postName
                pressAuthUploadParams.cardId = reportAuthBean.cardId
                pressAuthUploadParams.cardName = reportAuthBean.cardName
                val pressTypeDict = reportAuthBean.pressTypeDict
                // Built the same way as the ID-card dictionary: only labels with a non-null key
                // can change pressCardId when picked.
                if (!pressTypeDict.isNullOrEmpty()) {
                    pressTypeTxtList = ArrayList()
                    for (pressType in pressTypeDict) {
                        val value = pressType.value
                        if (value != null) {
                            pressTypeTxtList!!.add(value)
                        }
                        if (value == null) continue
                        val key = pressType.key
                        if (key != null) {
                            pressTypeMap.put(value, key)
                        }
                    }
                }
                editPost.setText(reportAuthBean.postName)
                // An empty email on the record is replaced by the cached user's email.
                editEmail.setText(if (reportAuthBean.email.isNullOrEmpty()) UserManager.getChaceUserBean()!!.email else reportAuthBean.email)
                editPhone.setText(reportAuthBean.phone)
                val address = reportAuthBean.address
                // Statuses -1 and 1 show the raw address, and the others show "--" when it is
                // empty. In renewal mode the address field is editable, so uploadApplyInfo reads
                // that "--" unless the user changes it.
                if (mAuthStatus == -1 || mAuthStatus == 1) {
                    editAddr.setText(address)
                } else {
                    editAddr.setText(if (address.isNullOrEmpty()) "--" else address)
                }
                // For each slot, file is what the adapter displays, uploadUrl is the original
                // value submitted by uploadApplyInfo, and status is the record's status.
                journalistIDPhotoAdapter?.getItem(0)?.file = reportAuthBean.photo
                journalistIDPhotoAdapter?.getItem(0)?.uploadUrl = reportAuthBean.photoOrigin
                journalistIDPhotoAdapter?.getItem(0)?.status = mAuthStatus

                journalistIDPhotoAdapter?.getItem(1)?.file = reportAuthBean.pressCardPic
                journalistIDPhotoAdapter?.getItem(1)?.uploadUrl = reportAuthBean.pressCardPicOrigin
                journalistIDPhotoAdapter?.getItem(1)?.status = mAuthStatus

                journalistIDPhotoAdapter?.getItem(2)?.file = reportAuthBean.applicationPic
                journalistIDPhotoAdapter?.getItem(2)?.uploadUrl = reportAuthBean.applicationPicOrigin
                journalistIDPhotoAdapter?.getItem(2)?.status = mAuthStatus
                // One full refresh after all three slots change, instead of three item refreshes.
                journalistIDPhotoAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Turns every form input on or off. Picker fields show the spinner arrow only while enabled,
     * and every photo item gets the same isEnable flag before the list refreshes.
     */
    private fun setViewEnable(isEnable: Boolean) {
        tvAgency.isEnabled = isEnable
        tvNationality.isEnabled = isEnable
        editUserEnName.isEnabled = isEnable
        tvBirthDay.isEnabled = isEnable
        tvNationality.isEnabled = isEnable
        tvIdCardType.isEnabled = isEnable
        editCardNo.isEnabled = isEnable
        tvReporterCardType.isEnabled = isEnable //记者证件类型
        editReporterCardNo.isEnabled = isEnable
        editPost.isEnabled = isEnable
        editEmail.isEnabled = isEnable
        editPhone.isEnabled = isEnable
        editAddr.isEnabled = isEnable
        if (isEnable) {
            tvAgency.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
                null)
            tvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
                null)
            tvNationality.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
                null)
            tvIdCardType.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
                null)
            tvReporterCardType.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
                null)
        } else {
            tvAgency.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvBirthDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvNationality.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvIdCardType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvReporterCardType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        journalistIDPhotoAdapter?.getData()?.forEach {
            it.isEnable = isEnable
        }
        journalistIDPhotoAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs after setViewEnable(false) in the renewal branch and reopens only press-card type and
     * number, email, phone, address and post. Name, birthday, nationality, ID card, agency and the
     * photo items stay locked, and the button is relabeled for renewal.
     */
    private fun xuQianEnable(){
        tvReporterCardType.isEnabled = true //记者证件类型
        editReporterCardNo.isEnabled = true
        tvReporterCardType.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            ContextCompat.getDrawable(this, R.mipmap.icon_spinner),
            null)
        editEmail.isEnabled = true
        editPhone.isEnabled = true
        editAddr.isEnabled = true
        editPost.isEnabled = true
        btnApply.visibility = View.VISIBLE
        btnApply.text="续签"
    }

    /**
     * 根据认证状态
     */
    private fun setAuthState(status: Int, statetips: String?, effectiveTime: Long) {
        // Maps the server status to the status banner, which fields are editable, whether the
        // submit button shows, and which mode btnApply submits in.
        statusView.visibility = View.VISIBLE
        lineView01.visibility = View.VISIBLE
        when (status) {
            1 -> {
                val ts = "状态：未通过"
                val statusText = SpannableString(ts)
                // Colors only the text after the three-character prefix "状态：". For "状态：未通过" (six
                // characters) that is indices 3 to 6, which is why this branch uses 6 while the
                // others use ts.length for their varying texts.
                statusText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_D21600)),
                    3,
                    6,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvStatus.text = statusText
                tvStateTips.visibility = View.VISIBLE
                tvStateTips.text = statetips
                setViewEnable(true)
                btnApply.visibility = View.VISIBLE
                // Status 1 reopens the whole form for a new application and allows photos to be
                // deleted.
                applyStatus = ApplyStatus.APPLY
                isCanDel = true
            }

            // Statuses 0, 2, 6 and 7 are read-only with no submit button. applyStatus is left as
            // it was.
            0, 2, 6, 7 -> {
                val ts = when (status) {
                    0 -> "状态：审核中"
                    2 -> "状态：制证中"
                    7 -> "状态：待制证"
                    else -> "状态：续签审核中"
                }

                val statusText = SpannableString(ts)
                statusText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_D99107)),
                    3,
                    ts.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvStatus.text = statusText
                setViewEnable(false)
                btnApply.visibility = View.GONE
            }

            3, 4 -> {
                val ts = if (status == 3) "状态：可领取" else "状态：已领取"
                // Only status 4 also shows the cancellation entry tvLogot. Status 3 leaves its
                // visibility unchanged.
                if (status ==4 ) tvLogot.visibility =View.VISIBLE
                val statusText = SpannableString(ts)
                statusText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_2478FF)),
                    3,
                    ts.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvStatus.text = statusText
                setViewEnable(false)
                btnApply.visibility = View.GONE
            }

            5, 8 -> {
                val ts: String
                // Status 8 always gets the renewal-failed text. Status 5 compares the current time
                // with effectiveTime in milliseconds: a time already passed shows the expired text
                // and hides the tip, and a future time shows the renewable text with the tip.
                ts = if (status == 8) {
                    "状态：续签审核失败"
                } else {
                    if (System.currentTimeMillis() > effectiveTime) tvStateTips.visibility = View.GONE
                    else tvStateTips.visibility = View.VISIBLE
                    if (System.currentTimeMillis() > effectiveTime) "状态：已过期" else "状态：可续签"
                }
                val statusText = SpannableString(ts)
                statusText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_2478FF)),
                    3,
                    ts.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tvStatus.text = statusText
                tvLogot.visibility =View.VISIBLE
                tvStateTips.setTextColor(ContextCompat.getColor(this, R.color.color_2478FF))
                tvStateTips.text = statetips
                setViewEnable(false)
                // Locks everything first and then reopens the renewal subset, so the order of
                // these two calls matters.
                xuQianEnable()
                applyStatus = ApplyStatus.XUQIAN
            }

            else ->{
                // Any status not listed above, including the -1 that getDetialInfo treats as
                // editable, gives a blank application form with the status bar, tip and
                // cancellation entry hidden.
                isCanDel = true
                statusView.visibility = View.GONE
                tvStateTips.visibility = View.GONE
                lineView01.visibility = View.GONE
                setViewEnable(true)
                btnApply.visibility = View.VISIBLE
                btnApply.text = resources.getString(R.string.btn_submit)
                tvLogot.visibility = View.GONE
                applyStatus = ApplyStatus.APPLY
            }
        }
    }

    /**
     * The label is written to the view right away. The params change only when the label is found
     * in the map for that type, so an unmapped label updates the text but keeps the old ids.
     */
    fun showCardListDialog(
        mtitle: String,
        dataList: ArrayList<String>,
        textView: TextView,
        type: Int
    ) {
        val dialogUtils = DialogUtils(this)
        dialogUtils.showBelowListDialog(mtitle, dataList) { t: String ->
            textView.text = t
            when (type) {
                // Picking an office also copies that office's post id and name into the params and
                // the post field. Because uploadApplyInfo later reads postName from editPost,
                // editing the post afterwards changes the name but not postId.
                1 -> if (officeNameMap.containsKey(t)) {
                    val userOfficeInfoVOBean = officeNameMap.get(t) as UserOfficeInfoVOBean
                    val officeInfoVO = userOfficeInfoVOBean.officeInfoVO
                    val officeId = officeInfoVO?.officeId
                    val officeName = officeInfoVO?.officeName

                    pressAuthUploadParams?.officeId = officeId
                    pressAuthUploadParams?.officeName = officeName
                    val postVO = userOfficeInfoVOBean.postVO
                    val postId = postVO?.postId
                    pressAuthUploadParams?.postId = postId
                    pressAuthUploadParams?.postName = postVO?.postName
                    editPost.setText(postVO?.postName)
                }
                2 -> if (idCardTypeMap.containsKey(t)) {
                    pressAuthUploadParams?.cardId = idCardTypeMap[t]
                    pressAuthUploadParams?.cardName = t
                }
                3 -> if (pressTypeMap.containsKey(t)) {
                    pressAuthUploadParams?.pressCardId = pressTypeMap[t]
                    pressAuthUploadParams?.pressCardName = t
                }

            }
        }
    }

    //选择照片
    fun showSelectPhotoDialog() {
        // The layer is dismissed before any branch runs. tvCancel has no branch of its own, so it
        // only closes the dialog.
        focusable(btnApply)
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_select_photo)
            .backgroundDimDefault()
            .animStyle(DialogLayer.AnimStyle.BOTTOM)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .onClick({ layer: Layer, view: View ->
                layer.dismiss()
                when (view.id) {
                    R.id.tvLocation -> {
                        pickFromGallery()
                    }

                    R.id.tvTackPhoto -> {
                        takePhoto()
                    }
                }
            },
                R.id.tvLocation, R.id.tvTackPhoto, com.scio.news.R.id.tvCancel)
            .show()
    }

    /**
     * The camera needs CAMERA and WRITE_EXTERNAL_STORAGE. photo() runs only when both are already
     * held or both are granted.
     */
    private fun takePhoto() {
        focusable(btnApply)
        if (XXPermissions.isGranted(this, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE)) {
            photo()
        } else {
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        if (all) photo()
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        if (never) showGoSetDialog("请在应用信息权限管理中开启相机和读写手机存储权限")
                    }
                })
        }
    }

    /**
     * Each capture gets a new timestamped .jpeg under AppUtil.sdcarChinaPublishDir(), and the
     * previous temp file is only scheduled for deletion when the VM exits.
     */
    private fun photo() {
        focusable(btnApply)
        val path = mTempPhotoPath
        if (!path.isNullOrEmpty()) {
            File(path).deleteOnExit()
        }
        mTempPhotoPath = AppUtil.sdcarChinaPublishDir() + System.currentTimeMillis() + ".jpeg"
        val photoFile = File(mTempPhotoPath!!)
        val intentFromCapture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentFromCapture.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            val fileProvider = "${packageName}.fileProvider"
            val uriFromFile = FileProvider.getUriForFile(this, fileProvider, photoFile)
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uriFromFile)
        } else {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
        }
        startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE)

    }

    /**
     * Gallery access asks for read and write storage. pickImg runs directly when both are already
     * granted.
     */
    private fun pickFromGallery() {
        focusable(btnApply)
        if (XXPermissions.isGranted(this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            pickImg()
        } else {
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                        pickImg()
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        never: Boolean
                    ) {
                        super.onDenied(permissions, never)
                        if (never) showGoSetDialog("请在应用信息权限管理中开启读写手机存储权限")
                    }
                })
        }
    }

    private fun pickImg() {
        focusable(btnApply)
        val gallery: Intent = Intent(Intent.ACTION_PICK, null)
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(gallery, GALLERY_REQUEST_CODE)
    }

    /**
     * Only slot 0, the portrait, goes through this crop. The bottom controls are hidden, and the
     * result is saved as JPEG at quality 100 into a new timestamped file, returning under
     * UCrop.REQUEST_CROP.
     */
    fun startCropActivity(uri: Uri?) {
        val options: UCrop.Options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.colorPrimaryDark))
        options.setStatusBarColor(resources.getColor(R.color.colorPrimaryDark))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        mDestination = Uri.fromFile(File(
            AppUtil.sdcarChinaPublishDir(),
            "${System.currentTimeMillis()}" + ".jpeg"))
        if (mDestination != null) {
            // The 5:7 ratio with a 512 × 716 cap keeps the portrait in proportion: 512 / 5 × 7 =
            // 716.8, rounded down to 716.
            UCrop.of(uri!!, mDestination!!)
                .withAspectRatio(5F, 7F)
                .withMaxResultSize(512 , 716 )
                .withOptions(options)
                .start(this, UCrop.REQUEST_CROP)
        }
    }

    /**
     * deleteOnExit only schedules removal for when the VM exits, so the file stays readable while
     * the upload started just before is still running.
     */
    private fun deleteTempPhotoFile() {
        val tempFilePath = mTempPhotoPath

        if (!tempFilePath.isNullOrEmpty()) {
            val tempFile = File(tempFilePath)

            if (tempFile.exists() && tempFile.isFile) {
                tempFile.deleteOnExit()
            }
        }
    }

    /**
     * Called only after a successful crop. It resolves the cropped URI to a file path and uploads
     * it only if FileUtil.isPicture accepts that path.
     */
    private fun handleCropResult(result: Intent) {
        deleteTempPhotoFile()
        val resultUri = UCrop.getOutput(result)

        if (resultUri != null) {
            try {
                val realFilePath = FileUtil.getRealFilePath(this, resultUri)
                val file = File(realFilePath)
                if (FileUtil.isPicture(realFilePath))
                    getUploadParam(file)
                else
                    ToastUtils.showToast("请选择图片")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            ToastUtils.showToast("无法剪切选择图片")
        }
    }

    /**
     * Asks UserVm for temporary upload credentials with argument "4". A String reply is an error
     * toast, and an UploadFileParamsBean reply starts the upload.
     */
    private fun getUploadParam(file1: File) {
        // The key "UserVm" is also used for the ReporterVm lookups. ViewModelProvider keeps one
        // model per key and replaces it when the stored model is of a different class.
        val userVM = ViewModelProvider(this).get("UserVm", UserVm::class.java)
        userVM.getUploadFileParams("4").observe(this, Observer {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                val bean: UploadFileParamsBean = it as UploadFileParamsBean
                //上传到OSS 上传完成把文件刷新显示
                showLoading("正在上传中")
                // The object name is the server-given folder plus the local file name. For
                // example, fileName "a/b" and file "123.jpeg" give "a/b/123.jpeg".
                val fileName = "${bean.fileName}${File.separator}${file1.name}"
                // The keys of this map are the names OssManager.syncPutImage reads for endpoint,
                // bucket, credentials, object name and local path.
                val ossMap = HashMap<String, String>()
                ossMap["endpoint"] = bean.endPoint
                ossMap["bucket"] = bean.bucketName
                ossMap["ossAccessKeyId"] = bean.accessKeyId
                ossMap["ossAccessKeySecret"] = bean.accessKeySecret
                ossMap["ossSecurityToken"] = bean.securityToken
                ossMap["fileName"] = fileName
                ossMap["filePath"] = file1.path
                OssManager.instance.syncPutImage(
                    this, ossMap,
                    object : OssService.UploadCallBackListener {
                        override fun onSuccess(objectKey: String) {
                            // The callbacks switch to the UI thread before touching the loading
                            // view and the adapter.
                            runOnUiThread {
                                cancelLoading()
                                // selPhotoIndex is read when the upload finishes, not when it
                                // starts. The returned object key becomes the value that
                                // uploadApplyInfo submits, and the local path becomes the preview.
                                journalistIDPhotoAdapter?.getItem(selPhotoIndex)?.uploadUrl = objectKey
                                journalistIDPhotoAdapter?.getItem(selPhotoIndex)?.file = file1.path
                                journalistIDPhotoAdapter?.notifyItemChanged(selPhotoIndex)

                            }
                        }
                        //上传失败
                        override fun onFailure(errorMsg: String) {
                            // A failed upload only hides the loading view. The slot keeps its
                            // previous content.
                            runOnUiThread {
                                cancelLoading()
                            }
                        }
                    })
            }
        })

    }

    /**
     * Slot whose preview is open. The PRE_IMG_CODE_DEL result resets this slot.
     */
    var selectBigPosition = 0
    /**
     * Opens the full-size viewer for a slot and decides whether that viewer may offer deletion.
     */
    private fun startPreImg(path: String, position: Int) {
        focusable(btnApply)
        if(path.isEmpty()) return
        selectBigPosition = position
        val intent = Intent(this, BigImagePrewActivity::class.java)
        intent.putExtra("imageUrl", path)
        // In renewal statuses 5 and 8, only the press-card scan (type 2) can be deleted, matching
        // the fields xuQianEnable reopens. The other slots open deletion-disabled but still use
        // the deletable request code.
        if (mAuthStatus == 5 || mAuthStatus == 8) {
            val bean = journalistIDPhotoAdapter?.getItem(position)!!
            intent.putExtra("isCanDel", bean.type == 2)
            startActivityForResult(intent, PRE_IMG_CODE_DEL)
        }else {
            intent.putExtra("isCanDel", isCanDel)
            // Otherwise isCanDel decides both the viewer flag and the request code, so a read-only
            // preview returns under PRE_IMG_CODE and never resets a slot.
            startActivityForResult(intent, if (isCanDel) PRE_IMG_CODE_DEL else PRE_IMG_CODE)
        }
    }

    /**
     * isTakePhoto picks the source: false reads the gallery URI from data, and true uses the
     * camera temp file. Both paths end in getUploadParam.
     */
    private fun getImgFromUri(isTakePhoto: Boolean, data: Intent?) {

        if (!isTakePhoto && data != null) {
            val selectedImage = data.data
            if (selectedImage != null) {
                val realFilePath = FileUtil.getRealFilePath(this, selectedImage)
                val file = File(realFilePath)
                getUploadParam(file)
            } else {
                ToastUtils.showToast("获取图片失败")
            }
        } else {
            val uri = Uri.fromFile(File(mTempPhotoPath!!))
            if (uri != null) {

                val realFilePath = FileUtil.getRealFilePath(this, uri)
                getUploadParam(File(realFilePath))
                // The temp file is only marked for deletion at exit, so scheduling it right after
                // starting the asynchronous upload does not remove it early.
                deleteTempPhotoFile()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A cancelled camera, gallery, crop or preview leaves
        // everything unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Portrait photos (slot 0) go through the crop first, and the other slots upload
                // the captured file directly.
                CAMERA_REQUEST_CODE -> if (selPhotoIndex == 0) {
                    startCropActivity(Uri.fromFile(File(mTempPhotoPath!!)))
                } else {
                    getImgFromUri(true, data)
                }

                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        handleCropResult(data)
                    }
                }

                PRE_IMG_CODE -> {

                }

                // An OK result from a deletable preview puts a fresh empty bean into the slot,
                // built the same way as in initView. This clears file and uploadUrl, so
                // uploadApplyInfo will ask for a new upload. A position outside 0 to 2 replaces
                // nothing but is still refreshed.
                PRE_IMG_CODE_DEL -> {
                    when (selectBigPosition) {
                        0 ->{
                            journalistIDPhotoAdapter!!.data[selectBigPosition] = IDPhotoBean(1, "",
                                R.mipmap.icon_add_photo,"照片", "Photo",
                                "用于记者证制证的寸照\n要求图片清晰", "", -1, true)
                        }
                        1 -> {
                            journalistIDPhotoAdapter!!.data[selectBigPosition] = IDPhotoBean(2, "",
                                R.mipmap.icon_add_photo, "记者证件扫描文件", "Scanned Copy of Press Card",
                                "记者证件正面扫描照片", "", -1, true)
                        }
                        2 -> {
                            val pressApply = ConfigManager.getInstance()?.appConfigBean?.configVOS?.press_apply
                            journalistIDPhotoAdapter!!.data[selectBigPosition] = IDPhotoBean(3, "",
                                R.mipmap.icon_add_photo, "申请书扫描文件", "Scanned Copy of Application Form",
                                "要求字迹清晰、盖单位章", pressApply, -1, true)
                        }
                    }
                    journalistIDPhotoAdapter!!.notifyItemChanged(selectBigPosition)
                }

                // Same split as the camera: slot 0 crops the picked URI, and the other slots
                // upload the gallery file directly.
                GALLERY_REQUEST_CODE -> if (selPhotoIndex == 0) startCropActivity(if (data != null) data.data else null) else getImgFromUri(
                    false,
                    data
                )

                COUNTRY_CODE -> {
                    // The picked nationality goes to both the view and the params. A missing extra
                    // sets both to null.
                    val nation = data?.getStringExtra("country")
                    tvNationality.text = nation
                    pressAuthUploadParams?.nationality = nation
                }
            }
        }
    }
}
