/*
 * Application base that installs MultiDex. Only in the process whose name equals the package name,
 * it publishes itself and its application context through companion properties and then calls the
 * onCreateSafe hook. On memory pressure it clears or trims Glide's memory cache.
 */
package com.sollerio.basemodule.common

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import kotlin.properties.Delegates

open class BaseApplication : Application() {
	
	companion object {
		
		var debug = false
		/**
		 * Delegates.notNull throws IllegalStateException if read before onCreate assigns it, and
		 * it is never assigned outside the main process.
		 */
		var app: Application by Delegates.notNull()
		var context: Context by Delegates.notNull()
	}
	
	var token: String? = null
		private set
	
	override fun attachBaseContext(base: Context?) {
		super.attachBaseContext(base)
		MultiDex.install(this)
	}
	
	override fun onCreate() {
		super.onCreate()
		if (isMainProcess()) {
			initUserInfo()//初始化用户信息。
			app = this
			context = applicationContext
			onCreateSafe()
		}
	}
	
	//判断是否为主进程
	fun isMainProcess(): Boolean {
		// getProcessNames returns null when no running process matches this pid, and that case
		// counts as not main.
		return packageName == getProcessNames()
	}
	
	fun getProcessNames(): String? {
		val am = getSystemService(Context.ACTIVITY_SERVICE)
		val runningAppProcesses = (am as android.app.ActivityManager).runningAppProcesses ?: return null
		for (processInfo in runningAppProcesses) {
			if (processInfo.pid == android.os.Process.myPid()) {
				if (processInfo.processName != null) {
					return processInfo.processName
				}
			}
		}
		return null
	}
	
	fun clearToken() {
		token = null
	}
	
	//初始化用户信息。
	private fun initUserInfo() {
	}
	
	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
		
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			//清理Glide的内存缓存
			Glide.get(this).clearMemory()
		}
		
		Glide.get(this).trimMemory(level)
	}
	
	override fun onLowMemory() {
		super.onLowMemory()
		//低内存的时候清理Glide的内存缓存
		Glide.get(this).clearMemory()
	}
	
	/**
	 * Overriding hook that runs only in the main process, after app and context are set.
	 */
	open fun onCreateSafe() {
	
	}
	
}
