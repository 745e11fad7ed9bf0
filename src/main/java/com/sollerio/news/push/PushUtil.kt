package com.sollerio.news.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.sollerio.basemodule.utils.ShareprefManager
import com.sollerio.news.event.IndexEvent
import com.sollerio.news.main.activity.MainActivity
import com.sollerio.news.newpublish.activity.ArticleDetailsActivity
import com.sollerio.news.push.bean.PushBean
import com.sollerio.news.push.bean.RouteBean
import com.google.gson.Gson
import com.hyphenate.easeim.event.UnReadMsgEvent

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object PushUtil {

    fun parseJsonData(context: Context?, extras: String) {
        context?.let { ShareprefManager.cleanJPushUnReadCount(it) }
        if (!TextUtils.isEmpty(extras)) {
            val json = JSONObject(extras)
            val route = json.optString("Route");
            val newsId = json.optString("newsId", "0")
            val newsType = json.optString("newsType", "")
            val newsTypeId = json.optString("newsTypeId", "0")
            val pushBean = PushBean().apply {
                this.newsId = newsId
                this.newsType = newsType
                this.newsTypeId = newsTypeId
            }
            if (!TextUtils.isEmpty(route)) {
                val routeBean = Gson().fromJson(route, RouteBean::class.java)
                pushBean.route = routeBean
            }
            goActivity(pushBean, context)
        }
    }

    fun setJPushUnReadCount(context: Context?) {
        val zm = context?.let { ShareprefManager.getJPushUnReadCount(it) }
        if (context != null) {
            ShareprefManager.setJPushCount(context, zm?.plus(1)!!);
        }
        EventBus.getDefault().post(UnReadMsgEvent(1))
    }
    fun goActivity(bean: PushBean, context: Context?) {
        when (bean.route?.to) {
            "articleInfo" -> {
                if (context != null) {
                    if (bean.newsTypeId != null && bean.newsId != null && bean.newsType != null) {
                        ArticleDetailsActivity.startActivity(context, bean.newsId!!, bean.newsTypeId!!, bean.newsType!!);
                    }
                }
            }
            "articlePushHistory" -> {
            }
            "conversationList" -> {
                EventBus.getDefault().postSticky(IndexEvent(0,0))
                /**
                 * 后台切换到前台
                 */
                Log.e("test","跳转会话列表 ... ")
                val intent = Intent(context, MainActivity::class.java);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context != null) {
                    context.startActivity(intent);
                };
            }
            else -> {}
        }
    }
}
