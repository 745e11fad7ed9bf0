/*
 * Holds folder names, key strings and absolute paths built from them. Each cache path joins the
 * app root under filesDir with CACHE and a subfolder, e.g. PATH_APP + "/cache" + "/lyric".
 */
package com.sollerio.basemodule.common

import android.os.Environment

class Constants {
	
	companion object {
		
		const val CACHE = "/cache"
		const val MUSIC = "/music"
		const val IMG = "/img"
		const val LYRIC = "/lyric"
		const val DOWNLOAD = "/download"
		const val MUSICIAN = "/musician"
		
		const val TOKEN = "token"
		const val DATA = "data"
		
		/**
		 * Reads BaseApplication.context when the companion is initialised, so touching any
		 * non-const field before onCreate sets context throws.
		 */
		@JvmField
		val PATH_APP: String = BaseApplication.context.filesDir.absolutePath + "/QiHeMusic"
		
		@JvmField
		val MUSIC_PATH: String = Environment.getExternalStorageDirectory().absolutePath + "/Download/"
		
		/**
		 *  悬浮录音存储的文件
		 */
		@JvmField
		val PATH_ABSOLUTE_CACHE_RECORD = PATH_APP + CACHE + MUSICIAN
		/**
		 * 缓存根目录
		 */
		@JvmField
		val PATH_ABSOLUTE_CACHE = PATH_APP + CACHE
		/**
		 * 缓存歌词位置
		 */
		@JvmField
		val PATH_ABSOLUTE_CACHE_LYRIC = PATH_APP + CACHE + LYRIC
		/**
		 * 缓存图片地址
		 */
		@JvmField
		val PATH_ABSOLUTE_CACHE_IMG = PATH_APP + CACHE + IMG
		/**
		 * 音频文件缓存
		 */
		@JvmField
		val PATH_ABSOLUTE_CACHE_MUSIC = PATH_APP + CACHE + MUSIC
	}
	
}
