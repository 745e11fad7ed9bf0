/*
 * Shows another employee's profile, opened with a UserOfficeBean extra, and lets the viewer
 * message, call, add or delete them as an IM contact. Loading is a chain of LiveData callbacks:
 * initData reads the extra and calls isMyFriend, which fetches the friend list and sets isFriend.
 * It then calls checkUserOffice, and its answer goes to getDetialInfo, which fills the page and
 * uses it together with isFriend to decide whether the contact buttons and phone, email and
 * telephone rows are enabled. Deleting a friend goes through the IM server, then the local contact
 * database, then posts ImFriendEvent and closes. Voice and video calls go through EaseCallKit
 * after the IM connection and runtime permissions are checked.
 */
package com.sollerio.news.mine.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.news.MyApp
import com.sollerio.news.R
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.event.ImFriendEvent
import com.sollerio.news.login.model.IMUserBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.mine.adapter.EmployerAdapter
import com.sollerio.news.mine.model.EmplpyerBean
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.utils.UserManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.chat.EMClient
import com.hyphenate.easecallkit.EaseCallKit
import com.hyphenate.easecallkit.base.EaseCallType
import com.hyphenate.easecallkit.base.EaseCallUserInfo
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.common.utils.ParseResourceUtil
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.section.contact.viewmodels.AddContactViewModel
import com.hyphenate.easeim.section.contact.viewmodels.ContactsViewModel
import com.hyphenate.easeui.cache.UserCacheHelper

import kotlinx.android.synthetic.main.activity_employer.*

import org.greenrobot.eventbus.EventBus

/**
 * Must be started with a UserOfficeBean under KEY_USEROFFICE, as startActivity does, since
 * initData dereferences that extra with !! and throws if it is absent.
 */
class EmployerActivity : CnoBaseActivity() {

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_USEROFFICE = "userOffice"
        const val KEY_ISFROM_USERPAGE = "isFromUserPage"

        fun startActivity(
            context: Context,
            userOffice: UserOfficeBean,
            title: String,
            isFromUserPage: Boolean
        ) {
            context.startActivity(
                Intent(context, EmployerActivity::class.java).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity Context, such as the
                    // application context, which Android otherwise rejects for starting an
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(KEY_USEROFFICE, userOffice)
                    putExtra(KEY_TITLE, title)
                    putExtra(KEY_ISFROM_USERPAGE, isFromUserPage)
                }
            )

        }
    }

    var employerAdapter: EmployerAdapter? = null
    var userOffice: UserOfficeBean? = null
    /**
     * IM account of the shown user, set only when getDetialInfo has loaded details; until then the
     * delete-friend menu item does nothing.
     */
    var imUserId: String? = null

    /**
     * Set true by isMyFriend when the shown user's id is in the friend list and never reset to
     * false; it must be settled before getDetialInfo runs, because that method reads it to unlock
     * contact details.
     */
    var isFriend = false

    /**
     * Shared with btnAddFriend's click handler in initData; the observer registered in initView
     * shows a toast once a friend request succeeds.
     */
    var mViewModel: AddContactViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_employer
    }

    override fun initView() {
        // The default title is set first and replaced only when the caller passed a non-empty
        // title, so a null or empty extra keeps the default.
        val title = resources.getString(R.string.title_user_info)
        setNarTitle(title)
        val titleStr = intent.getStringExtra(KEY_TITLE)
        if (!TextUtils.isEmpty(titleStr)) {
            setNarTitle(titleStr)
        }
        rcyDepart.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        employerAdapter = EmployerAdapter()
        rcyDepart.adapter = employerAdapter
        employerAdapter?.setOnItemClickListener { adapter, view, position ->

        }

        // 添加好友
        mViewModel = ViewModelProvider(this).get(AddContactViewModel::class.java)
        // Registered once here, before any click can call addContact; only the success case shows
        // a toast here.
        mViewModel!!.getAddContact().observe(this) { result ->
            ParseResourceUtil.parseResource(result, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    ToastUtils.showToast(resources.getString(R.string.em_add_contact_send_successful))
                }
            })
        }

        // Must run after the adapter and mViewModel above exist, because it wires the buttons and
        // starts the loading chain.
        initData()

    }

    fun initData() {
        // imAccount is captured once here, so the click handlers below use the account from the
        // intent, not the one getDetialInfo loads later.
        val parcelableExtra = intent.getParcelableExtra<UserOfficeBean>(KEY_USEROFFICE)
        userOffice = parcelableExtra
        val userId = parcelableExtra!!.userId
        val imAccount = userOffice?.imAccount

        // 发消息
        btnSendMsg.setOnClickListener {
            // tvName holds whatever getDetialInfo last set, so a click before details load passes
            // the layout's initial text as the chat title.
            imAccount?.let { it1 -> CnoChatActivity.startActivity(this, it1, 1, tvName.text.toString()) }
        }
        btnVoiceCall.setOnClickListener {
            imAccount?.let { it1 -> startVoiceCall(it1) }
        }

        btnVideoCall.setOnClickListener {
            imAccount?.let { it1 -> startVideoCall(it1) }

        }

        // 添加好友
        btnAddFriend.setOnClickListener {
            // The request carries a fixed greeting text; its result reaches the observer set up in
            // initView.
            mViewModel?.addContact(imAccount, "申请添加您为好友")
        }

        // The bottom action bar is hidden on the signed-in user's own page, leaving only the
        // profile fields.
        if (UserManager.isMySelf(userId)) {
            bottomView.visibility = View.GONE
        } else {
            bottomView.visibility = View.VISIBLE
        }
        // Nothing else on the page loads until the friend list returns, since checkUserOffice and
        // getDetialInfo are called from inside isMyFriend's observer.
        isMyFriend(userId)

    }

    /**
     * 删除好友
     */
    private fun showDeleteDialog(imUserId: String) {
        val dialog = NormalDialog(
            this,
            object : NormalDialog.OnDialogClickListener {
                // Only the right button acts; the left button's handler does nothing.
                override fun onRigthClick(view: View) {
                    delFriend(imUserId)
                }

                override fun onLeftClick(view: View) {
                }
            },
        )
        dialog.show()
        dialog.setNorTitle("是否要删除好友")
        dialog.setRightText("确定")

    }

    //删除好友
    private fun delFriend(imUserId: String) {
        // The loader stays up across both the server delete and the database delete; delDbFriend
        // cancels it when it finishes.
        showLoading("正在删除好友中")
        // The "IMVm" key returns the same IMVm instance within this activity that isMyFriend also
        // uses.
        ViewModelProvider(this).get(
            "IMVm", IMVm::class.java
        ).delImFriend(imUserId).observe(this) {
            // Only the exact string "success" counts as done; any other non-null value is shown as
            // the error message.
            if (it == "success") {
                delDbFriend(imUserId)
            } else {
                it?.let {
                    cancelLoading()
                    ToastUtils.showToast(it.toString())
                }
            }
        }
    }


    private fun delDbFriend(imUserid: String) {
        //删除数据库
        val contactsViewModel = ViewModelProvider(this).get(
            ContactsViewModel::class.java
        )
        // The local contact row is removed only after the server delete reported success.
        contactsViewModel.deleteContact(imUserid)
        contactsViewModel.deleteObservable().observe(this) { result ->
            ParseResourceUtil.parseResource(result, object : OnResourceParseCallback<Boolean?>() {
                override fun onSuccess(data: Boolean?) {
                    // On true, subscribers of the default EventBus receive ImFriendEvent(true) and
                    // the page closes, since the viewed user is no longer a friend.
                    if (data!!) {
                        cancelLoading()
                        ToastUtils.showToast("删除成功")
                        EventBus.getDefault().post(ImFriendEvent(true))
                        finish()
                    } else {
                        cancelLoading()
                        ToastUtils.showToast("删除失败")
                    }
                }
            })
        }
    }

    /**
     * Reached through the toolbar's right image, which isMyFriend installs only for friends; the
     * one handled item opens the delete dialog.
     */
    internal fun showRightMenuView(view: View) {
        val popupMenu = PopupMenu(this, view)
        popupMenu.inflate(R.menu.friend_menu)
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete_friend -> {
                    imUserId?.let { showDeleteDialog(it) }

                }

                else -> {}
            }
            // Returning true marks every click as handled, including items other than delete.
            true
        })
        // 关键代码，利用反射让icon也显示在item中
        try {
            val fields = popupMenu.javaClass.declaredFields
            // Scans PopupMenu's declared fields for mPopup and calls setForceShowIcon(true) on the
            // object it holds; if the field or method is missing, the exception is printed and the
            // menu shows without icons.
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popupMenu]
                    val clazz = Class.forName(menuPopupHelper.javaClass.name)
                    val method =
                        clazz.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    method.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popupMenu.show()
    }


    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        // For the activity's options menu, when its class is named MenuBuilder (ignoring case),
        // the non-public setOptionalIconsVisible(true) is invoked so item icons show; any
        // reflection failure is printed and the menu opens normally.
        if (menu != null && menu.javaClass.simpleName.equals("MenuBuilder", true)) {
            try {
                val method =
                    menu.javaClass.getDeclaredMethod(
                        "setOptionalIconsVisible",
                        Boolean::class.javaPrimitiveType
                    )
                method.isAccessible = true
                method.invoke(menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onMenuOpened(featureId, menu)
    }


    fun checkUserOffice(checkUserId: String) {
        // The result is either a String, shown as a toast, or a Boolean passed on as isSample; a
        // null or any other value fails the cast and throws.
        ViewModelProvider(this).get(
            "UserVm", UserVm::class.java
        ).checkUserOffice(checkUserId).observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                val boolean = it as Boolean
                getDetialInfo(checkUserId, boolean)
            }
        }
    }

    fun getDetialInfo(userId: String, isSample: Boolean) {
        // Each call shows the loader and observes a new LiveData from getOfficeUserDetial; the
        // loader is cancelled on any result, including errors.
        showLoading("正在加载中")
        ViewModelProvider(this).get(
            "UserVm", UserVm::class.java
        ).getOfficeUserDetial(userId).observe(this) {
            cancelLoading()
            if (it is String) {
                ToastUtils.showToast(it)
            } else if (it != null) {
                val employerBean = it as EmplpyerBean

                val username = employerBean.username
                tvName.text = username

                val picture = employerBean.picture
                // Glide shows icon_user_head when the picture fails to load.
                Glide.with(this).load(picture).error(R.mipmap.icon_user_head).into(ivHead)
                val easeCallKitConfig = EaseCallKit.getInstance().callKitConfig
                if (easeCallKitConfig != null) {
                    // Registers the name and picture under the IM account (the key the chat and
                    // call screens look up) with the call kit, when it is configured, and with the
                    // user cache.
                    easeCallKitConfig.setUserInfo(employerBean.imAccount, EaseCallUserInfo(username, picture))
                }
                UserCacheHelper.getInstance().saveOrUpdateUserInfo(
                    MyApp.getInstance(), employerBean.imAccount, username, picture
                )

                // From here on, the delete-friend menu can act, since it reads imUserId.
                imUserId = employerBean.imAccount
                // Office posts fill the department list; a null list leaves it unchanged.
                employerBean.officePostInfos?.let {
                    employerAdapter?.addData(it)
                }
                // Contact details unlock when any one holds: the viewer is super, may see other
                // offices, checkUserOffice returned true, or isFriend is set. For example, a
                // non-friend whom checkUserOffice answered false, viewed by a user with neither
                // right, gets disabled buttons and hidden rows.
                if (UserManager.isSuper() || UserManager.isSeeOtherOffice() || isSample || isFriend) {
                    btnSendMsg.isEnabled = true
                    btnVoiceCall.isEnabled = true
                    btnVideoCall.isEnabled = true
                    phoneView.visibility = View.VISIBLE
                    emailView.visibility = View.VISIBLE
                    telView.visibility = View.VISIBLE
                    val phone = employerBean.phone
                    val email = employerBean.email
                    val telephone = employerBean.telephone

                    if (!TextUtils.isEmpty(phone)) {
                        // An empty or null value shows "--", and so does one containing '*':
                        // "138****1234" displays "--" and the dial icon stays hidden.
                        if (!phone?.contains("*")!!) {
                            tvPhone.text = phone
                            ivCallPhone.visibility = View.VISIBLE
                            ivCallPhone.setOnClickListener {
                                callPhone(phone)
                            }
                        } else {
                            tvPhone.text = "--"
                        }
                    } else {
                        tvPhone.text = "--"
                    }

                    // Same rule as the phone: empty, null or '*'-containing values show "--";
                    // email and telephone have no dial action.
                    if (!TextUtils.isEmpty(email)) {
                        if (!email?.contains("*")!!) {
                            tvEmail.text = email
                        } else {
                            tvEmail.text = "--"
                        }
                    } else {
                        tvEmail.text = "--"
                    }
                    if (!TextUtils.isEmpty(telephone)) {
                        if (!telephone?.contains("*")!!) {
                            tvTel.text = telephone
                        } else {
                            tvTel.text = "--"
                        }
                    } else {
                        tvTel.text = "--"
                    }

                } else {
                    btnSendMsg.isEnabled = false
                    btnVoiceCall.isEnabled = false
                    btnVideoCall.isEnabled = false
                    phoneView.visibility = View.GONE
                    emailView.visibility = View.GONE
                    telView.visibility = View.GONE
                }
            }
        }
    }


    public fun isMyFriend(toUserId: String) {
        // Friends are matched by userId, not IM account. A String result is shown as a toast and a
        // null result is ignored; in both cases the chain stops and the details never load.
        ViewModelProvider(this).get("IMVm", IMVm::class.java).getImFriends().observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                it?.let {
                    for (bean in it as List<IMUserBean>) {
                        if (toUserId == bean.userId) {
                            isFriend = true
                        }
                    }

                    if (isFriend) {
                        btnAddFriend.visibility = View.GONE
                        // Friends get a toolbar "more" icon that opens the delete menu, in place
                        // of the add-friend button.
                        this.setRightImgClick(R.mipmap.ic_mini_more) { view ->
                            showRightMenuView(view)
                        }
                    } else {
                        btnAddFriend.visibility = View.VISIBLE
                    }
                    // Called only after isFriend is settled for this list, because getDetialInfo
                    // reads it.
                    checkUserOffice(toUserId)
                }
            }
        }
    }


    /**
     * 拨打电话（跳转到拨号界面）
     */
    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; the
        // user still presses call.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }


    private fun startVoiceCall(conversationId: String) {
        // A call needs a live IM connection; without one, only a toast appears.
        if (!EMClient.getInstance().isConnected) {
            ToastUtils.showToast(resources.getString(R.string.not_connect_to_server))
        } else {
            // If both permissions are already granted, the call starts at once; otherwise they are
            // requested, and the call starts only if all of them are granted.
            if (XXPermissions.isGranted(
                    this,
                    Permission.WRITE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO
                )
            ) {
                EaseCallKit.getInstance().startSingleCall(
                    EaseCallType.SINGLE_VOICE_CALL,
                    conversationId, null
                )
            } else {
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                EaseCallKit.getInstance().startSingleCall(
                                    EaseCallType.SINGLE_VOICE_CALL,
                                    conversationId, null
                                )
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                            // never means the user chose not to be asked again, so the only
                            // remaining route is the app's settings, which showGoSetDialog points
                            // to with a message naming the permissions.
                            if (never) {
                                showGoSetDialog("请在应用信息权限管理中开启录音和读取手机存储权限")
                            }
                        }

                    })
            }
        }
    }


    private fun startVideoCall(conversationId: String) {
        if (!EMClient.getInstance().isConnected) {
            ToastUtils.showToast(resources.getString(R.string.not_connect_to_server))
        } else {
            // Same flow as startVoiceCall, with CAMERA added to the permissions that are checked
            // and requested.
            if (XXPermissions.isGranted(
                    this,
                    Permission.CAMERA,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.RECORD_AUDIO
                )
            ) {
                EaseCallKit.getInstance()
                    .startSingleCall(EaseCallType.SINGLE_VIDEO_CALL, conversationId, null)
            } else {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .permission(Permission.RECORD_AUDIO)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                EaseCallKit.getInstance().startSingleCall(
                                    EaseCallType.SINGLE_VIDEO_CALL,
                                    conversationId, null
                                )
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            super.onDenied(permissions, never)
                            if (never) {
                                showGoSetDialog("请在应用信息权限管理中开启摄像头、录音和读取手机存储权限")
                            }
                        }

                    })
            }

        }
    }


}
