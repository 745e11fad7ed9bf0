/*
 * Lists the group chats the signed-in user has joined, fetched from the Hyphenate server, and
 * opens a chat when one is tapped. getGroupList wraps the SDK's asynchronous callback in an RxJava
 * Observable, subscribes on a new thread and delivers on the main thread. The result replaces the
 * adapter data and toggles the empty label. A GroupEvent from EventBus triggers the same fetch
 * again. The subscription and the EventBus registration both end in onDestroy.
 */
package com.sollerio.news.chat.contact.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sollerio.basemodule.base.CnoBaseActivity
import com.sollerio.basemodule.widget.CnoTextView
import com.sollerio.news.R
import com.sollerio.news.chat.activity.CnoChatActivity
import com.sollerio.news.chat.contact.adapter.MyGroupListAdapter
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMGroup
import com.hyphenate.easeim.event.GroupEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的群聊
 */
class MyGroupChatListActivity : CnoBaseActivity() {

    private var myGroupListAdapter: MyGroupListAdapter? = null

    /**
     * Collects every fetch subscription; each refresh adds one, and all are disposed together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MyGroupChatListActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_group_chat_list
    }

    override fun initView() {
        setNarTitle("群组列表")
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<RecyclerView>(R.id.rcyView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        myGroupListAdapter = MyGroupListAdapter()
        findViewById<RecyclerView>(R.id.rcyView).adapter = myGroupListAdapter
        myGroupListAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as EMGroup
            CnoChatActivity.startActivity(
                this@MyGroupChatListActivity,
                item.groupId, 2, ""
            )
        }

        getGroupList()

    }

    private fun getGroupList() {
        // The loading indicator is dismissed in onComplete or onError, whichever ends the stream.
        showLoading("正在获取中")
        // Bridges the callback API into an Observable that emits the group list once and then
        // completes.
        disposables.add(Observable.create<MutableList<EMGroup>> { emitter ->
            EMClient.getInstance().groupManager()
                .asyncGetJoinedGroupsFromServer(object : EMValueCallBack<MutableList<EMGroup>> {
                    override fun onSuccess(emGroups: MutableList<EMGroup>) {
                        emitter.onNext(emGroups)
                        emitter.onComplete()
                    }

                    override fun onError(i: Int, s: String?) {
                        // tryOnError drops the error quietly if the subscriber is already
                        // disposed, instead of sending it to RxJava's global error handler; a null
                        // message yields a Throwable with no message.
                        emitter.tryOnError(Throwable(s))
                    }
                })
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<MutableList<EMGroup>>() {
                override fun onNext(t: MutableList<EMGroup>) {
                    // Clearing first replaces the previous list instead of appending to it.
                    myGroupListAdapter?.getData()?.clear()
                    myGroupListAdapter?.addData(t)
                    if (requireNotNull(myGroupListAdapter?.getItemCount()) > 0) {
                        findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.GONE
                    } else {
                        findViewById<CnoTextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    }
                }

                // On failure the previously shown list and empty-label state are kept.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    cancelLoading()
                }

                override fun onComplete() {
                    cancelLoading();
                }

            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupEvent(groupEvent: GroupEvent) {
        // Any GroupEvent refetches the whole list from the server.
        getGroupList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops results from reaching this activity after it is destroyed.
        disposables.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
