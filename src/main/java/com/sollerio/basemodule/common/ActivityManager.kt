/*
 * Process-wide list of Activities that callers register and finish; only finishActivity removes an
 * entry.
 */
package com.sollerio.basemodule.common

import android.app.Activity

/**
 * 页面栈管理
 */
object ActivityManager {

    private val activityStack = mutableListOf<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        // Duplicates are allowed, but an Activity that is already finishing is not finished again.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    fun finishAllActivity() {
        // Walks a copy because finishActivity removes entries from the list being walked.
        for (activity in activityStack.toList()) {
            finishActivity(activity)
        }
    }
}
