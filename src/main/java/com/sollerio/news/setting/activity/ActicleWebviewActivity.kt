/*
 * Web article screen built on X5WebviewActivity that adds collect and share actions for one
 * article id. Three launchers put the id and url into the intent, plus either the isShowCollect
 * flag or the share fields. onCreate reads these extras back, wires the collect and share icons,
 * and checks whether the article is already collected. The check and the toggle use the same
 * "NewsVm" view model, and the selected state of ivCollectView is the screen's record of whether
 * the article is collected.
 */
package com.sollerio.news.setting.activity

import android.os.Bundle
import android.text.TextUtils
import android.content.Intent
import com.sollerio.basemodule.StatusBarUtil
import com.sollerio.basemodule.common.webview.X5WebviewActivity
import com.sollerio.news.dialog.ShareDialog
import com.sollerio.news.login.activity.LoginActivity
import com.sollerio.news.utils.UserManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sollerio.news.publish.vm.NewsVm
import com.hyphenate.easeim.common.utils.ToastUtils

class ActicleWebviewActivity : X5WebviewActivity() {

    companion object {


        fun startActivity(activity: AppCompatActivity, id: String, url: String) {
            var intent = Intent(activity, ActicleWebviewActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("url", url)
            intent.putExtra("isShowCollect", true)
            activity.startActivity(intent)
        }

        /**
         * Only this launcher supplies title, logo and type, which the share click and the collect
         * toggle later read back from the intent.
         */
        fun startActivityShowShare(activity: AppCompatActivity,id: String,url: String,title: String,logo: String,type: String){
            var intent = Intent(activity, ActicleWebviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("id",id)
            intent.putExtra("type",type)
            intent.putExtra("title", title)
            intent.putExtra("logo",logo)
            intent.putExtra("isShowShare", true)
            activity.startActivity(intent)
        }

        /**
         * Same extras as startActivity, but the caller receives a result under the given request
         * code.
         */
        fun startActivityForResult(activity: AppCompatActivity, id: String, url: String,code: Int) {
            var intent = Intent(activity, ActicleWebviewActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("url", url)
            intent.putExtra("isShowCollect", true)
            activity.startActivityForResult(intent, code)
        }


    }

    /**
     * Article id from the "id" extra; it is used by both collect calls and by the share map.
     */
    var mID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setAndroidNativeLightStatusBar(this, true)

        mID = intent.getStringExtra("id")

        ivCollectView!!.setOnClickListener {
            // Logged-out users are sent to login instead of toggling.
            if (UserManager.isLogin()) {
                getArticleCollected(mID)
            } else {
                LoginActivity.startActivity(this)
            }
        }

        ivShareView!!.setOnClickListener {
            var url = intent.getStringExtra("url")
            // The share map is built from the launch extras on each click, with a fixed
            // description text.
            val map: MutableMap<String, String> = HashMap()
            map["url"] = url
            map["mNewsId"] = mID
            var title = intent.getStringExtra("title")
            map["title"] = title
            map["desc"] = "中国发布—指尖上的新闻发布厅"
            var logo = intent.getStringExtra("logo")
            map["logo"] = logo
            ShareDialog.newInstance(map, object : ShareDialog.OnClickListener{
                override fun onConfirm() {

                }

                override fun onMoment() {

                }

            }).show(supportFragmentManager,"ShareDialog")

        }

        var type = intent.getStringExtra("type")
        // The state check is skipped for an empty id, for the literal text "null", and for live
        // items. Intents from startActivity have no type extra, so type is null, null != "live"
        // holds, and the check runs.
        if(!TextUtils.isEmpty(mID) && "null" != mID){
            if(type != "live")
                isArticleCollected(mID)
        }

    }

    fun isArticleCollected(id:String){
        // The "NewsVm" key makes this method and getArticleCollected share one activity-scoped
        // view model. Only the replies "true" and "false" change the icon; any other reply, such
        // as an error text, leaves it unchanged.
        var vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        vm.getIsArticleCollect(id, id).observe(this) {
            if (it == "true" || it == "false") ivCollectView!!.isSelected = it == "true"
        }
    }

    fun getArticleCollected(id: String) {
        var vm = ViewModelProvider(this).get("NewsVm", NewsVm::class.java)
        // A missing type extra is sent as an empty string. On "success" the icon flips and the
        // toast reports the new state: an unselected icon becomes selected and shows "已收藏". Any
        // other reply is shown as the toast text.
        vm.getArticleCollectOrCancel(id, id, intent.getStringExtra("type") ?: "").observe(this) {
            if (it == "success") {
                ivCollectView!!.isSelected = !ivCollectView!!.isSelected
                ToastUtils.showToast(if (ivCollectView!!.isSelected) "已收藏" else "已取消收藏")
            } else {
                ToastUtils.showToast(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
