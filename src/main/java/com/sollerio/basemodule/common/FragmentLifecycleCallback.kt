/*
 * Lifecycle observer that forwards creation and destruction to ActivityManager only when the owner
 * is an Activity. For a fragment or any other owner the as? casts yield null, so nothing is
 * called.
 */
package com.sollerio.basemodule.common

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * fragment生命周期监听
 */
class FragmentLifecycleCallback :
	LifecycleObserver {

	/**
	 * Unlike ActivityLifecycleCallback, as? with let skips non-Activity owners instead of
	 * throwing.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	fun onCreate(owner: LifecycleOwner) {
		//管理activity
		(owner as? Activity)?.let { ActivityManager.addActivity(it) }
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun onDestroy(owner: LifecycleOwner) {
		(owner as? Activity)?.let { ActivityManager.finishActivity(it) }
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_ANY)
	fun onAny(owner: LifecycleOwner) {
	}


	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun onPause(owner: LifecycleOwner) {

	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun onResume(owner: LifecycleOwner) {
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onStart(owner: LifecycleOwner) {
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	fun onStop(owner: LifecycleOwner) {
	}

}
