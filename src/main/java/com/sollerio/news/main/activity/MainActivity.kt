/*
 * Hosts the app's main screen: a five-page ViewPager driven by a bottom tab bar, plus a shared
 * header with a search box, a profile avatar and two contact buttons. initView starts the IM SDK,
 * push, update, location, banner and config work, and onResume refreshes the user, chat permission
 * and unread count. Page changes go through onPageSelected, which resets the header with
 * setDefaultState and then applies the chosen tab's setter. EventBus subscribers switch pages or
 * refresh state from elsewhere in the app. State is shared through fields: isUserAuth is set by
 * getImCheckAuthority and read by tab 0 and checkAuth, mandatoryUpdate flows from the version
 * check into the download and install steps, and the fragment references are filled in only by
 * TabFragmentAdapter.getItem.
 */
package com.sollerio.news.main.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.ui.CityUtil

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.network.HttpDownListener
import com.sollerio.basemodule.network.HttpResultBean
import com.sollerio.basemodule.network.OkHttpDownUtil
import com.sollerio.basemodule.utils.AESUtil
import com.sollerio.basemodule.utils.BadgeNumberManager
import com.sollerio.basemodule.utils.FileUtil
import com.sollerio.basemodule.utils.LogUtils
import com.sollerio.basemodule.utils.NetworkUtil
import com.sollerio.basemodule.utils.PhoneUtil
import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.R
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.chat.activity.SearchUserActivity
import com.sollerio.news.chat.contact.activity.ContactListActivity
import com.sollerio.news.chat.contact.activity.GroupChatActivity
import com.sollerio.news.dialog.DownloadFileProgressDialog
import com.sollerio.news.dialog.NormalDialog
import com.sollerio.news.dialog.UpdateAppDialog
import com.sollerio.news.dialog.UserYinSiXYDialog
import com.sollerio.news.event.ConversationEvent
import com.sollerio.news.event.IMStatueEvent
import com.sollerio.news.event.IndexChangeEvent
import com.sollerio.news.event.IndexEvent
import com.sollerio.news.event.LoginEvent
import com.sollerio.news.event.MainEvent
import com.sollerio.news.login.activity.EnterLogoActivity
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.login.model.IMSearchBean
import com.sollerio.news.login.model.UserBean
import com.sollerio.news.login.model.UserOfficeBean
import com.sollerio.news.login.vm.IMVm
import com.sollerio.news.login.vm.IModel
import com.sollerio.news.login.vm.LoginVm
import com.sollerio.news.main.fragment.MainConversationListFragment
import com.sollerio.news.main.fragment.MainLiveFragment
import com.sollerio.news.main.fragment.MainPublishFragment
import com.sollerio.news.main.fragment.PublishFamilyFragment
import com.sollerio.news.main.model.AppVersionBean
import com.sollerio.news.main.model.BannerModel
import com.sollerio.news.main.model.NewsCategoryBean
import com.sollerio.news.main.vm.AppVm
import com.sollerio.news.mine.activity.EmployerActivity
import com.sollerio.news.mine.activity.UserInfoActivity
import com.sollerio.news.mine.vm.UserVm
import com.sollerio.news.newpublish.model.AddressMsg
import com.sollerio.news.notice.vm.NoticeVm
import com.sollerio.news.scan.CustomCaptureActivity
import com.sollerio.news.utils.ActivityUtil
import com.sollerio.news.utils.UserManager
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.easecallkit.base.EaseCallType
import com.hyphenate.easecallkit.event.IMGroupCreateSucEvent
import com.hyphenate.easecallkit.ui.EaseMultipleVideoActivity
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.HMSPushHelper
import com.hyphenate.easeim.common.utils.NotificationUtil
import com.hyphenate.easeim.common.utils.PushUtils
import com.hyphenate.easeim.common.utils.ToastUtils
import com.hyphenate.easeim.event.MySelfEvent
import com.hyphenate.easeim.event.UnReadMsgEvent
import com.hyphenate.easeui.utils.AppUtils

import io.reactivex.rxjava3.observers.DisposableObserver

import java.io.File

import kotlinx.android.synthetic.main.main_activity.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import per.goweii.anylayer.Align
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * The activity is its own click and page-change listener, so the five tab layouts and the pager
 * both go through onClick and onPageSelected.
 */
class MainActivity : CnoBaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Created in initLocation and stopped and destroyed inside its own listener after the first
     * location result.
     */
    var mLocationClient: AMapLocationClient? = null
    /**
     * Time of the last back press that showed the exit toast; onKeyDown measures the two-second
     * double-press window from it.
     */
    private var oldTime: Long = 0
    /**
     * Copied from the server's version bean just before the update dialog is shown. While it is
     * true, a storage permission denial or a failed download calls finish(), and installApp
     * receives it as well.
     */
    var mandatoryUpdate: Boolean = false
    /**
     * Kept after the download so that onActivityResult can read the save path again and retry the
     * install.
     */
    private var progressDialog: DownloadFileProgressDialog? = null
    /**
     * Request code handed to installApp; a result with this code makes onActivityResult call
     * installApp again.
     */
    private val REQ_CODE = 1000
    /**
     * Assigned only when the adapter creates page 2, so it is null until then and is always
     * accessed with ?.
     */
    private var mainPublishFragment: MainPublishFragment? = null
    /**
     * Assigned only when the adapter creates page 0, so it is null until then and is always
     * accessed with ?.
     */
    private var conversationListFragment: MainConversationListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    /**
     * Result of the last isCanChat check. It starts false, so until that check answers, the
     * contact buttons stay hidden and checkAuth shows the unauthorized dialog.
     */
    private var isUserAuth = false
    override fun initView() {
        // The SDK has to be initialised before any EMClient use, for example the chatManager read
        // in getUnReadMsgCount.
        if (!DemoHelper.getInstance().isSDKInit) {
            DemoApplication.getInstance().initSdk()
        }
        HMSPushHelper.getInstance().getHMSToken(this)
        initConfig()

        // The channel comes from manifest meta-data. The privacy dialog appears only for one
        // channel value and only on first install, and the flag is cleared right away so it is
        // shown once.
        val channelName = getChannelName()
        val s = channelName
        if (!TextUtils.isEmpty(s) && s == "yingyongbao") {
            if (ShareprefManager.isFirstInstall(this)) {
                UserYinSiXYDialog(this).show()
                ShareprefManager.setFirstInstall(this,false)
            }
        }
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        userProfile.setOnClickListener {
            if (UserManager.isLogin()) {
                UserInfoActivity.startActivity(this)
            } else {
                LoginActivity.startActivity(this)
            }
        }
        // With five pages and a limit of 5 around page 2, every page is instantiated on first
        // layout, so both fragment fields are set without the user visiting their tabs.
        contentViewPager.offscreenPageLimit = 5
        contentViewPager.adapter = TabFragmentAdapter()

        // The listener is added before currentItem is set, so the first selection of page 2
        // reaches onPageSelected and applies the center tab's header state.
        contentViewPager.addOnPageChangeListener(this)

        contentViewPager.currentItem = 2
        // 推送点开时首页尚未启动：切到推送留下的页签
        contentViewPager.post {
            EventBus.getDefault().getStickyEvent(IndexEvent::class.java)?.let { onChangeIndex(it) }
        }
        ll_contact.setOnClickListener(this)
        ll_data.setOnClickListener(this)
        ll_main_center.setOnClickListener(this)
        ll_news.setOnClickListener(this)
        ll_publish_family.setOnClickListener(this)

        // itemId 0 leads to the contact list in goContactor; the fast-click check stops repeated
        // taps from opening it twice.
        ivContactorList.setOnClickListener { v: View? ->
            if (!ActivityUtil.isFastClick()) {
                showUnAuthOrLoginDialog(0, v!!)
            }
        }
        // itemId 1 is above zero, so goContactor opens the add/scan popup menu.
        ivAddcontact.setOnClickListener { v: View? ->
            if (!ActivityUtil.isFastClick()) {
                showUnAuthOrLoginDialog(1, v!!)
            }
        }
        // The hint depends on the current page. Page 3 gets the news search hint, and every other
        // page keeps the generic one; for example, page 1 and page 4 both use txt_key_search.
        searchView.setOnClickListener { v: View? ->
            val currentItem = contentViewPager.currentItem
            var searchTips = resources.getString(R.string.txt_key_search)
            if (currentItem == 1 || currentItem == 2){
                searchTips = resources.getString(R.string.txt_key_search)
            }else if (currentItem == 3){
                searchTips = resources.getString(R.string.txt_key_news_search)
            }
            SearchActivity.startActivity(this, searchTips)
        }
        HMSPushHelper.getInstance().getHMSToken(this)
        // Startup work that runs once per activity creation: the update check, one-shot location,
        // the notification prompt, the async city list load needed by initLocation's lookup, the
        // banner, and push registration.
        checkAppUpdate()
        initLocation()
        showNotifySet()
        CityUtil.asyGetCityList(this)
        getBannerData()
        registerPush()
    }

    /**
     * Builds an integer from the version name by dropping "v" and every dot, so "v1.2.3" becomes
     * "123" and then 123. The server's integer version is compared against this number.
     */
    private fun checkAppUpdate() {
        val currentAppVersion = AppUtils.getAppVersionName(this@MainActivity)
        val appVersion = currentAppVersion.replace("v", "").replace(".", "")
        val newVersion = appVersion.toInt()
        /***********************检测更新************************************/
        val appVm = ViewModelProvider(this).get("appVm", AppVm::class.java)
        // The LiveData emits either a String, which is shown as an error toast, or an
        // AppVersionBean. The dialog appears only when the server version is strictly greater than
        // the local one.
        appVm.getAppVersion(appVersion).observe(this) {
            if (it is String) {
                ToastUtils.showToast(it)
            } else {
                it?.apply {
                    val versionBean = it as AppVersionBean
                    if (versionBean.version > newVersion) {
                        mandatoryUpdate = versionBean.isMandatoryUpdate
                        showUpdateAppDialog(versionBean)
                    }
                }
            }
        }
    }

    /**
     * The dialog's right button starts the download. If storage access is already granted it
     * downloads at once; otherwise it asks for permission first.
     */
    private fun showUpdateAppDialog(versionBean: AppVersionBean) {
        UpdateAppDialog.Builder(this)
            .setContent(versionBean.content)
            .setForcy(mandatoryUpdate)
            .setRigthClickListener {
                if (XXPermissions.isGranted(
                        this@MainActivity,
                        Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    showDownloadProgressDialog(versionBean)
                } else {
                    XXPermissions.with(this@MainActivity)
                        .permission(Permission.READ_EXTERNAL_STORAGE)
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                // With only some of the permissions granted, nothing happens and
                                // no download starts.
                                if (!allGranted) {
                                    return
                                }
                                showDownloadProgressDialog(versionBean)
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                super.onDenied(permissions, doNotAskAgain)
                                // Refusing the permission on a mandatory update closes the
                                // activity, because the app cannot continue without the update.
                                if (mandatoryUpdate) {
                                    finish()
                                }
                            }
                        })
                }
            }
            .create()
    }

    /**
     * The dismiss listener decides what follows the download. An error closes the activity when
     * the update is mandatory and otherwise does nothing; a success installs from the saved path.
     */
    fun showDownloadProgressDialog(versionBean: AppVersionBean) {
        progressDialog = DownloadFileProgressDialog(
            this@MainActivity,
            REQ_CODE,
            versionBean.getDownloadUrl()
        )
        if (progressDialog != null) {
            progressDialog!!.setOnDismissListener {
                val isError = progressDialog?.isError
                if (isError!!) {
                    if (mandatoryUpdate) finish()
                    return@setOnDismissListener
                }
                // The path can be null when nothing was saved, and in that case the install is
                // skipped.
                val savaPath = progressDialog?.getSavePath()
                if (savaPath != null) progressDialog?.installApp(
                    savaPath,
                    this@MainActivity,
                    REQ_CODE,
                    mandatoryUpdate
                )
            }
        }
        progressDialog?.show()
    }

    /**
     * Registration is sent only when JPush already has a registration id, together with the
     * Android id. A String result is a failure message and is only logged.
     */
    private fun registerPush() {
        val registrationId = JPushInterface.getRegistrationID(this)
        if (!TextUtils.isEmpty(registrationId)) {
            val androidId: String = PhoneUtil.getAndroidId(this)
            val appVm = ViewModelProvider(this).get("appVm", AppVm::class.java)
            appVm.pushRegister(androidId, registrationId).observe(this) {
                if (it is String) {
                    Log.e("test", "pushRegister : $it")
                } else {
                    //注册消息成功
                }
            }
        }
        // The flag marks a pending call from a push. A conference call type opens the multi-party
        // activity and any other type opens the one-to-one video call. Both are started from the
        // application context, which is why FLAG_ACTIVITY_NEW_TASK is added. The flag is then
        // reset so the call screen opens only once.
        if (PushUtils.isRtcCall) {
            if (EaseCallType.getfrom(PushUtils.type) == EaseCallType.CONFERENCE_CALL) {
                // Only the class of this instance is used, to build the Intent.
                val conferenceActivity: EaseMultipleVideoActivity =
                EaseMultipleVideoActivity()
                this@MainActivity.applicationContext.startActivity(
                    Intent(this@MainActivity.application.applicationContext, conferenceActivity.javaClass)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                val videoCallActivity: EaseVideoCallActivity = EaseVideoCallActivity()
                this@MainActivity.applicationContext.startActivity(
                    Intent(this@MainActivity.applicationContext, videoCallActivity.javaClass)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            PushUtils.isRtcCall = false
        }
    }

    /**
     * The network check runs first. A logged-in user goes to checkAuth with the cached isUserAuth,
     * and a guest gets a dialog whose right button opens login.
     */
    fun showUnAuthOrLoginDialog(itemId: Int, v: View) {
        if (!NetworkUtil.netWorkCheck(this)) {
            ToastUtils.showToast(R.string.txt_net_error)
            return
        }
        if (UserManager.isLogin()) {
            checkAuth(itemId, v, isUserAuth)
        } else {
            val confirmDialog: NormalDialog = NormalDialog(this,
                object : NormalDialog.OnDialogClickListener {
                    override fun onLeftClick(v: View) {

                    }

                    override fun onRigthClick(v: View) {
                        LoginActivity.startActivity(this@MainActivity)
                    }
                })
            confirmDialog.show()
            val content = resources.getString(R.string.txt_nologin_publish_tips)
            confirmDialog.setNorTitle(content)
            val rigthText = resources.getString(R.string.txt_go_login)
            confirmDialog.setRightText(rigthText)
        }
    }

    /**
     * When authorized and IM is already logged in, it goes straight to goContactor. When IM is not
     * logged in, it logs into IM with the cached account, which then continues to goContactor on
     * success. Without a cached IM account it only calls getUserInfo, which starts an IM login but
     * does not resume the click. When unauthorized, it shows a dialog whose buttons do nothing.
     */
    private fun checkAuth(itemId: Int, v: View, auth: Boolean) {
        if (auth) {
            if (!DemoHelper.getInstance().isLoggedIn()) {
                val chaceUserBean = UserManager.getChaceUserBean()
                val imAccount = chaceUserBean?.imAccount
                if (TextUtils.isEmpty(imAccount)) {
                    getUserInfo()
                } else {
                    imAccount?.apply {
                        // The phone number is passed as the second credential, the same pairing
                        // getUserInfo uses with setImLogin.
                        imLogin(imAccount, chaceUserBean?.phone!!, itemId, v)
                    }
                }
            } else {
                goContactor(itemId, v)
            }
        } else {
            val confirmDialog: NormalDialog = NormalDialog(this,
                object : NormalDialog.OnDialogClickListener {
                    override fun onLeftClick(v: View) {
                    }

                    override fun onRigthClick(v: View) {
                    }
                })
            confirmDialog.show()
            val content = resources.getString(R.string.txt_unauth_publish_tips)
            confirmDialog.setNorTitle(content)
            val rigthText = resources.getString(R.string.btn_submit)
            confirmDialog.setRightText(rigthText)
        }
    }

    /**
     * The answer "unLogin" hides the contact buttons. The answers "true" and "false" update
     * isUserAuth, and the buttons become visible only when the user is authorized and page 0 is
     * showing. Any other answer leaves every piece of state unchanged.
     */
    private fun getImCheckAuthority() {
        val checkAuthImVm = ViewModelProvider(this).get("IMVm", IMVm::class.java)
        checkAuthImVm.isCanChat().observe(this, Observer {
            if (it == "unLogin") {
                ivAddcontact.visibility = View.GONE
                ivContactorList.visibility = View.GONE
                isImCheckShowView(false)
            } else if (it == "true" || it == "false") {
                isUserAuth = it == "true"
                if (isUserAuth) {
                    val currentItem = contentViewPager.currentItem
                    if (currentItem == 0) {
                        ivAddcontact.visibility = View.VISIBLE
                        ivContactorList.visibility = View.VISIBLE
                    } else {
                        ivAddcontact.visibility = View.GONE
                        ivContactorList.visibility = View.GONE
                    }
                } else {
                    ivAddcontact.visibility = View.GONE
                    ivContactorList.visibility = View.GONE
                }
                isImCheckShowView(isUserAuth)
            }
        })
    }

    /**
     * Posted as sticky so a conversation screen that subscribes later still receives the latest
     * visibility.
     */
    private fun isImCheckShowView(show: Boolean) {
        EventBus.getDefault().postSticky(ConversationEvent(show))
        if (show) {
            scriptMsg(true)
        } else {
            scriptMsg(false)
        }
    }

    /**
     * The query runs only when the user is logged in and show is true. A String result is an error
     * toast, and an Int above zero turns the fragment's indicator on. Every other case forces the
     * indicator off.
     */
    private fun scriptMsg(show: Boolean) {
        if (UserManager.isLogin() && show){
            val noticeVm = ViewModelProvider(this).get("noticeVm", NoticeVm::class.java)
            noticeVm.getScriptMsg("4").observe(this, Observer {
                if (it is String) {
                    ToastUtils.showToast(it)
                } else {
                    it as Int
                    conversationListFragment?.apply {
                        conversationListFragment!!.showScriptMsg(it > 0)
                    }
                }
            })
        }else{
            conversationListFragment?.apply {
                conversationListFragment!!.showScriptMsg(false)
            }
        }

    }


    /**
     * Shared by every imLogin attempt and reset only on success, so after a run of failures ends
     * in the toast, the next failure toasts at once.
     */
    private var imReLoginCount = 0

    /**
     * On error it calls itself again while the counter is below 3 and then gives up with a toast.
     * On success it clears the counter and continues to goContactor.
     */
    fun imLogin(imUser: String, phone: String, itemId: Int, v: View) {
        IModel().goIMLogin(imUser, phone, object : EMCallBack {
            override fun onSuccess() {
                imReLoginCount = 0
                goContactor(itemId, v)
            }

            override fun onError(i: Int, s: String?) {
                if (imReLoginCount < 3) {
                    imLogin(imUser, phone, itemId, v)
                    imReLoginCount++
                } else {
                    ToastUtils.showToast("IM未登录")
                }
            }

            override fun onProgress(i: Int, s: String?) {
            }

        })
    }

    /**
     * v is passed along, but the popup always anchors to ivAddcontact.
     */
    fun goContactor(itemId: Int, v: View) {
        if (itemId > 0) {
            showRightMenuView(v)
        } else {
            ContactListActivity.startActivity(this)
        }
    }

    /**
     * Nothing is shown when notifications are enabled. Otherwise a dialog offers to open the
     * notification settings.
     */
    fun showNotifySet() {
        if (NotificationUtil.areNotificationsEnabled(this@MainActivity)) {
            return
        }
        val confirmDialog: NormalDialog = NormalDialog(this,
            object : NormalDialog.OnDialogClickListener {
                override fun onLeftClick(v: View) {
                }

                override fun onRigthClick(v: View) {
                    NotificationUtil.goNotifiSett(this@MainActivity, 0)
                }
            })
        confirmDialog.show()
        val content = resources.getString(R.string.txt_notify_tips)
        confirmDialog.setNorTitle(content)
        val rigthText = resources.getString(R.string.btn_go_set)
        confirmDialog.setRightText(rigthText)
    }

    /**
     * The avatar is loaded first from the cached user, falling back to the default icon. It then
     * fetches the user from the server. A UserBean with a phone and an IM account triggers an IM
     * login, while "unLogin" resets the header. It is called from onResume, LoginEvent, tab 4 and
     * checkAuth.
     */
    fun getUserInfo() {
        val chaceUserBean = UserManager.getChaceUserBean()
        if (chaceUserBean == null) {
            userProfile.setImageResource(R.mipmap.icon_user_head)
        } else {
            Glide.with(this)
                .load(chaceUserBean.picture)
                .placeholder(R.mipmap.icon_user_head)
                .error(R.mipmap.icon_user_head)
                .into(userProfile)
            val userVm = ViewModelProvider(this).get("UserVm", UserVm::class.java)
            userVm.getUserInfo()?.observe(this) {
                if (it is UserBean) {
                    val imAccount = it.imAccount
                    if (it.phone == null || TextUtils.isEmpty(imAccount)) {
                        LogUtils.e("test","IM登录失败")
                    } else {
                        setImLogin(imAccount, it.phone)
                    }
                } else if (it == "unLogin") {
                    unLoginView()
                }
            }
        }
    }

    private fun loginShowView(){
        if (!UserManager.isLogin()) {
            unLoginView()
        }
    }
    /**
     * Besides hiding the buttons and resetting the avatar, it posts a hidden ConversationEvent and
     * recomputes the unread badge, which is hidden when logged out.
     */
    private fun unLoginView() {
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        isImCheckShowView(false)
        userProfile.setImageResource(R.mipmap.icon_user_head)
        getUnReadMsgCount()
    }

    /**
     * This only starts the login in LoginVm; nothing observes the result here.
     */
    fun setImLogin(userName: String, pwd: String) {
        val loginImVm: LoginVm = ViewModelProvider(this).get("LoginVm", LoginVm::class.java)
        loginImVm.goIMLogin(userName, pwd)
    }

    /**
     * The popup opens below ivAddcontact, right-aligned and shifted 15dp, and a touch outside
     * dismisses it. Each action dismisses the layer before navigating. The scan action asks for
     * the camera permission when needed, and a permanent denial shows a dialog pointing to the
     * settings.
     */
    private fun showRightMenuView(v: View) {
        AnyLayer.popup(ivAddcontact)
            .align(Align.Direction.VERTICAL, Align.Horizontal.ALIGN_RIGHT, Align.Vertical.BELOW, true)
            .offsetYdp(0f)
            .offsetXdp(15f)
            .outsideTouchedToDismiss(true)
            .outsideInterceptTouchEvent(false)
            .contentView(R.layout.item_menu)
            .bindData { layer: Layer ->
                layer.getView<View>(R.id.action_friend).setOnClickListener {
                    layer.dismiss()
                    startActivity(
                        Intent(
                            this,
                            SearchUserActivity::class.java
                        )
                    )
                }
                layer.getView<View>(R.id.action_group).setOnClickListener {
                    layer.dismiss()
                    GroupChatActivity.startActivity(this, "", false, false)
                }
                layer.getView<View>(R.id.action_scan).setOnClickListener {
                    layer.dismiss()
                    if (XXPermissions.isGranted(this@MainActivity, Permission.CAMERA)) {
                        scanQR()
                    } else {
                        XXPermissions.with(this).permission(Permission.CAMERA)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String>,
                                    allGranted: Boolean
                                ) {
                                    scanQR()
                                }

                                override fun onDenied(
                                    permissions: MutableList<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    super.onDenied(permissions, doNotAskAgain)
                                    if (doNotAskAgain) {
                                        showGoSetDialog("请在应用信息权限管理中开启相机权限")
                                    }
                                }

                            })
                    }
                }
            }
            .show()
    }

    /**
     * The scan result comes back through onActivityResult.
     */
    fun scanQR() {
        IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
            .setCameraId(0)
            .setCaptureActivity(CustomCaptureActivity::class.java)
            .setBeepEnabled(true)
            .initiateScan()
    }

    /**
     * When the menu is the framework's MenuBuilder, reflection turns on its optional icons. Any
     * failure is printed and the menu opens without icons.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        if (menu != null && menu.javaClass.simpleName.equals(
                "MenuBuilder",
                ignoreCase = true
            )
        ) {
            try {
                val m = menu.javaClass.getDeclaredMethod(
                    "setOptionalIconsVisible", *arrayOf<Class<*>?>(
                        java.lang.Boolean.TYPE
                    )
                )
                m.isAccessible = true
                m.invoke(menu, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onMenuOpened(featureId, menu)
    }

    /**
     * Like each tab setter, this runs right after setDefaultState and loginShowView. Tab 0 hides
     * the search box and shows the contact buttons only when the user is logged in and authorized.
     */
    private fun setTabMsgSel(isSel: Boolean) {
        header.visibility = View.VISIBLE
        searchView.visibility = View.INVISIBLE
        if (UserManager.isLogin() && isUserAuth) {
            ivAddcontact.visibility = View.VISIBLE
            ivContactorList.visibility = View.VISIBLE
        } else {
            ivAddcontact.visibility = View.GONE
            ivContactorList.visibility = View.GONE
        }
        userProfile.visibility = View.VISIBLE
        StatusBarUtil.setStatusBarColor(this@MainActivity, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setAndroidNativeLightStatusBar(this@MainActivity, true)
        tv_contact.isSelected = isSel
    }

    private fun setTabDataSel(isSel: Boolean) {
        header.visibility = View.VISIBLE
        searchView.visibility = View.VISIBLE
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        userProfile.visibility = View.VISIBLE
        StatusBarUtil.setStatusBarColor(this@MainActivity, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setAndroidNativeLightStatusBar(this@MainActivity, true)
        tvSearch.text = resources.getString(R.string.txt_key_search)
        tv_main_data.isSelected = isSel
    }

    private fun setTabMainCenter(isSel: Boolean) {
        header.visibility = View.VISIBLE
        searchView.visibility = View.VISIBLE
        userProfile.visibility = View.VISIBLE
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        iv_center.isSelected = isSel
        StatusBarUtil.setStatusBarColor(this@MainActivity, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setAndroidNativeLightStatusBar(this@MainActivity, true)
        tvSearch.text = resources.getString(R.string.txt_key_search)
        ll_main_center.isSelected = isSel
    }

    /**
     * This differs from the data and center tabs only in the news search hint and in which tab
     * label is selected.
     */
    private fun setTabNewsSel(isSel: Boolean) {
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        header.visibility = View.VISIBLE
        searchView.visibility = View.VISIBLE
        userProfile.visibility = View.VISIBLE
        tvSearch.text = resources.getString(R.string.txt_key_news_search)
        StatusBarUtil.setStatusBarColor(this@MainActivity, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setAndroidNativeLightStatusBar(this@MainActivity, true)
        tv_news.isSelected = isSel
    }

    /**
     * Tab 4 hides the whole header and switches the status bar to a colored background with light
     * icons. It also refreshes the user, since this tab has no header avatar.
     */
    private fun setTabPublishFamilySel(isSel: Boolean) {
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        header.visibility = View.GONE
        tv_publish_family.isSelected = isSel
        StatusBarUtil.setStatusBarColor(
            this@MainActivity,
            ContextCompat.getColor(this, R.color.color_D21600)
        )
        StatusBarUtil.setAndroidNativeLightStatusBar(this@MainActivity, false)
        getUserInfo()
    }

    /**
     * Clears every tab's selection and hides the avatar and buttons, so that only the chosen
     * setter's state remains.
     */
    private fun setDefaultState() {
        header.visibility = View.VISIBLE
        layout_all.visibility = View.VISIBLE
        ivAddcontact.visibility = View.GONE
        ivContactorList.visibility = View.GONE
        userProfile.visibility = View.GONE
        tv_contact.isSelected = false
        ll_main_center.isSelected = false
        tv_main_data.isSelected = false
        tv_news.isSelected = false
        tv_publish_family.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Destroying the shared download util also ends any banner download started by
        // getBannerData.
        OkHttpDownUtil.getInstace().destroy()
    }

    /**
     * It runs on every return to the screen, so the user, the chat permission, the conversation
     * list and the badge stay in step with changes made on other screens. The stored JPush unread
     * count is cleared here too.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
        getImCheckAuthority()
        conversationListFragment?.apply {
            conversationListFragment!!.onRefresh()
        }
        ShareprefManager.cleanJPushUnReadCount(this)
        getUnReadMsgCount()
    }

    /**
     * Every subscriber runs on the main thread, so each one can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUser(event: LoginEvent) {
        if (event.isRefreshUser) {
            getImCheckAuthority()
            getUnReadMsgCount()
            getUserInfo()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshConvesation(event: IMStatueEvent) {
        conversationListFragment?.apply {
            conversationListFragment!!.onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMsgCountEvent(event: UnReadMsgEvent) {
        getUnReadMsgCount()
    }
    /**
     * Removing the sticky event stops a later registration from selecting the page again. subIndex
     * goes to page 2's fragment whatever the index is, and it is dropped if that fragment does not
     * exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeIndex(event: IndexEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        contentViewPager.currentItem = event.index
        mainPublishFragment?.setIndex(event.subIndex)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMainPublishFragment(event: IndexChangeEvent) {
        contentViewPager.currentItem = 2
    }

    /**
     * Switches to page 2 after 300 ms, posted through the header view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMain(event: MainEvent) {
        header.postDelayed({
            contentViewPager.currentItem = 2
        },300)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatDetialEvent(event: MySelfEvent) {
        if (event.isGropUserInfo) {
            goUserDetial(event.userid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterChatEvent(event: IMGroupCreateSucEvent) {
        CnoChatActivity.startActivity(this, event.groupId, 2, "");

    }

    /**
     * The currently running activity is the launch context, and nothing happens when there is
     * none. Only the first user in a 200 response is opened; any other code shows the server
     * message.
     */
    fun goUserDetial(userid: String) {
        val curRuningActivty = DemoApplication.getInstance().getCurRuningActivity()
        if (curRuningActivty != null) {
            val model = IModel().getIMUser(userid)
            model.subscribeWith(object : DisposableObserver<Any?>() {
                override fun onNext(o: Any?) {
                    val httpbean: HttpResultBean<List<IMSearchBean>> =
                        o as HttpResultBean<List<IMSearchBean>>
                    if (httpbean?.code == 200) {
                        httpbean.data?.apply {
                            val userList = httpbean.data
                            if (userList.isNotEmpty()) {
                                val userBean = userList.get(0)
                                val userOfficeBean = UserOfficeBean()
                                userOfficeBean.officeId = userBean.officeId
                                userOfficeBean.userId = userBean.userId
                                userOfficeBean.imAccount = userBean.imAccount
                                val title = resources.getString(R.string.title_user_info)
                                EmployerActivity.startActivity(
                                    curRuningActivty,
                                    userOfficeBean,
                                    title,
                                    false
                                )
                            }
                        }
                    } else ToastUtils.showToast(httpbean?.message)
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                override fun onComplete() {
                }


            })
        }
    }

    /**
     * Adds up unread messages across every IM conversation. For example, totals of 120 and 30 give
     * 150, which is displayed as "99+" while the launcher badge gets 150. When the IM session is
     * down or the total is 0, the badge is cleared. For logged-out users the badge is left alone.
     */
    fun getUnReadMsgCount() {
        if (UserManager.isLogin()) {
            val hasLogin = DemoHelper.getInstance().isLoggedIn()
            val allConversations = EMClient.getInstance().chatManager().allConversations
            var num: Int = 0
            for (conversation in allConversations.entries) {
                num += conversation.value.unreadMsgCount
            }
            if (hasLogin && num > 0) {
                rtv_unread_count.visibility = View.VISIBLE
                if (num > 99) {
                    rtv_unread_count.text = "99+"
                } else {
                    rtv_unread_count.text = "" + num
                }
                BadgeNumberManager.from(this).setBadgeNumber(num)
            } else {
                rtv_unread_count.visibility = View.GONE
                BadgeNumberManager.from(this).setBadgeNumber(0)
            }
        } else {
            rtv_unread_count.visibility = View.GONE
        }
    }

    /**
     * The first back press, or any press more than 2000 ms after the last toast, only shows the
     * toast and records the time. A press within the window finishes the activity. For example,
     * presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the toast twice.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val newVal = System.currentTimeMillis()
            return if (newVal - oldTime > 2 * 1000) {
                oldTime = newVal
                Toast.makeText(
                    this,
                    R.string.exit_app_tips,
                    Toast.LENGTH_LONG
                ).show()
                false
            } else {
                finish()
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the UMENG_CHANNEL meta-data as text. A missing key gives the string "null", because
     * the null value is converted with toString. It returns null only when there is no meta-data
     * bundle or an exception is thrown.
     */
    fun getChannelName(): String? {
        try {
            val mgr =
                this@MainActivity.packageManager ?: return null
            val info = mgr.getApplicationInfo(
                this@MainActivity.packageName,
                PackageManager.GET_META_DATA
            )
            if (info != null) {
                val bundle = info.metaData
                if (bundle != null) {
                    val channleName: String = bundle["UMENG_CHANNEL"].toString()
                    return "$channleName"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Each selection first resets the header, then hides the login-only parts for guests, and then
     * applies the tab's own state.
     */
    override fun onPageSelected(position: Int) {
        setDefaultState()
        loginShowView()
        when (position) {
            0 -> {
                setTabMsgSel(true)
            }
            1 -> {
                setTabDataSel(true)
            }
            2 -> {
                setTabMainCenter(true)
            }
            3 -> {
                setTabNewsSel(true)
            }
            4 -> {
                setTabPublishFamilySel(true)
            }
        }
    }

    /**
     * Maps the five tab layouts to pages 0 to 4. Setting the page triggers onPageSelected, which
     * updates the header.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.scio.news.R.id.ll_contact -> {
                contentViewPager.currentItem = 0
            }
            com.scio.news.R.id.ll_data -> {
                contentViewPager.currentItem = 1
            }
            com.scio.news.R.id.ll_main_center -> {
                contentViewPager.currentItem = 2
            }
            com.scio.news.R.id.ll_news -> {
                contentViewPager.currentItem = 3
            }
            com.scio.news.R.id.ll_publish_family -> {
                contentViewPager.currentItem = 4
            }
        }
    }

    /**
     * The loading indicator is cancelled on every emission, whether it is an error String or not.
     */
    fun initConfig() {
        val appVm = ViewModelProvider(this).get("appVm", AppVm::class.java)
        appVm.getConfig().observe(this, Observer {
            cancelLoading()
            if (it !is String) {
                UserManager.getChaceUserBean()
            }
        })
    }

    /**
     * Skipped when the stored flag is set. This is a one-shot location, and the listener stops and
     * destroys the client on its first callback. On success, the located province is compared with
     * the first comma-separated part of the saved "name,id" address. When they differ, the
     * province is looked up by name in the city list, and a match is saved and posted as a sticky
     * AddressMsg. For example, saved "A,11" and located "B", with B listed under id 22, saves
     * "B,22". Both branches do the same work.
     */
    fun initLocation(){
        val isLocation: Boolean = ShareprefManager.getIsLocation(this)
        if (isLocation) {
            return;
        }
        //声明定位回调监听器
        val mLocationListener = AMapLocationListener { amapLocation ->
        cancelLoading()
        mLocationClient!!.stopLocation()
        mLocationClient!!.onDestroy()
            if (amapLocation.errorCode == 0) {
                val oldCityMsg: String = ShareprefManager.getaddress(this)
                val province: String = amapLocation.getProvince()
                if (oldCityMsg.length > 0) {
                    if (!oldCityMsg.split(",")[0].equals(province)) {
                        val cityVectorList = CityUtil.getCityVectorList()
                        for (abstractCity: AddressPicker.Province in cityVectorList) {
                            if (abstractCity.areaName == province) {
                                ShareprefManager.saveaddress(
                                    abstractCity.areaName + "," + abstractCity.areaId,
                                    this
                                )
                                EventBus.getDefault().postSticky(
                                    AddressMsg(
                                        abstractCity.areaName,
                                        abstractCity.areaId,
                                        false
                                    )
                                )
                            }
                        }
                    }

                } else {
                    if (!oldCityMsg.split(",")[0].equals(province)) {
                        val cityVectorList = CityUtil.getCityVectorList()
                        for (abstractCity: AddressPicker.Province in cityVectorList) {
                            if (abstractCity.areaName == province) {
                                ShareprefManager.saveaddress(
                                    abstractCity.areaName + "," + abstractCity.areaId,
                                    this
                                )
                                EventBus.getDefault().postSticky(
                                    AddressMsg(
                                        abstractCity.areaName,
                                        abstractCity.areaId,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        //初始化定位
        val mLocationOption = AMapLocationClientOption()
        // The client is assigned to the field before start, because the listener above reads
        // mLocationClient when it fires.
        mLocationClient = AMapLocationClient(this)
        // 设置单次定位
        mLocationOption.isOnceLocation = true
        //设置定位回调监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mLocationClient!!.startLocation()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with REQ_CODE retries the install from the saved path when one exists.
        if (requestCode == REQ_CODE) {
            val savePath = progressDialog?.getSavePath()
            if (!TextUtils.isEmpty(savePath) && savePath != null) {
                progressDialog?.installApp(savePath, this@MainActivity, REQ_CODE, mandatoryUpdate)
            }
        }
        // Results with this request code are parsed as a barcode scan.
        if (requestCode == 49374) {
            // 处理二维码扫描结果
            val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (scanResult != null) {
                if (scanResult.contents != null) {
                    val code = scanResult.contents
                    // The scanned text is decoded from Base64 and decrypted, then read as JSON
                    // with userid and imaccount to open the employer screen. Any failure, in
                    // decryption or JSON parsing, opens EnterLogoActivity with the raw scanned
                    // text instead.
                    try {
                        val str = AESUtil.decryptFromBase64(code, "YOUR_AES_KEY_16B")
                        Log.e("test", "str : $str")
                        val jsonBean = JSONObject(str)
                        val userOfficeBean = UserOfficeBean()
                        userOfficeBean.userId = jsonBean.optString("userid")
                        userOfficeBean.imAccount = jsonBean.optString("imaccount")
                        EmployerActivity.startActivity(this, userOfficeBean, "", false)
                    } catch (e: java.lang.Exception) {
                        EnterLogoActivity.startActivity(this, code)
                    }
                }
            }
        }
    }

    /**
     * A BannerModel is stored as JSON for the start screen. When its type is not 1, its file is
     * downloaded into the cache unless it is already there. Any other result stores an empty
     * value, so no banner is kept.
     */
    private fun getBannerData(){
        val appVm = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get("appVm", AppVm::class.java)
        appVm.getBanner().observe(this, Observer {
            if (it is BannerModel){
                Log.e("test","banner url : "+it.url)
                Log.e("test","banner type : "+it.type)
                val bannerJson = Gson().toJson(it)
                ShareprefManager.setStartBanner(bannerJson,this)
                if (it.type != 1){
                    val cachePath = FileUtil.getCachePath(this)
                    val filePath = cachePath + File.separator + FileUtil.getFileName(it.url)
                    if (!FileUtil.fileIsExists(filePath)) {
                        OkHttpDownUtil.getInstace().getDownRequest(it.url, File(filePath),object : HttpDownListener{
                            override fun onSuccess(path: String?) {
                                Log.e("test","下载成功 path ： "+path)
                            }

                            override fun onFailure(call: Call?, e: Exception?) {
                                Log.e("test","下载失败 ... ")
                            }

                            override fun onResponse(
                                call: Call?,
                                response: Response?,
                                totalLen: Long,
                                alreadyDownLength: Long
                            ) {
                            }

                        })

                    }
                }
            }else{
                ShareprefManager.setStartBanner("", this)
            }
        })
    }

    /**
     * getItem builds each page's fragment. Pages 2 and 3 are both MainPublishFragment, with the
     * third argument "1" or "13", and only page 2's instance is kept in mainPublishFragment.
     */
    inner class TabFragmentAdapter: FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(index: Int): Fragment {
            var fragment: Fragment? = null
            Log.e("test", "getItem position : $index")
            when (index) {
                0 -> {
                    conversationListFragment = MainConversationListFragment.newInstance()
                    fragment = conversationListFragment
                }
                1 -> {
                    fragment = MainLiveFragment.newInstance(0, NewsCategoryBean())
                }
                2 -> {
                    mainPublishFragment = MainPublishFragment.newInstance(0, NewsCategoryBean(),"1")
                    fragment = mainPublishFragment
                }
                3 -> {
                    fragment = MainPublishFragment.newInstance(0, NewsCategoryBean(),"13")
                }
                4 -> {
                    fragment = PublishFamilyFragment.newInstance()
                }
            }
            return fragment!!
        }

        override fun getCount(): Int {
            // Must match the five getItem branches and the tab indices used in onClick and
            // onPageSelected.
            return 5
        }
    }
}
