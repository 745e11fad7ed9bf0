/*
 * Persists app settings and small cached strings in SharedPreferences across three files: the main
 * cache file through getSharedPreferences, a second file through getSharedPref, and a separate
 * push_notice file for the unread push count. Each getter passes its own default, so a missing key
 * reads as that default. Writes use either commit, which blocks until the disk write finishes and
 * reports success, or apply, which updates memory at once and writes in the background; in both
 * cases a later read of the same file sees the new value.
 */
package com.sollerio.basemodule.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

object ShareprefManager {

    //缓存文件名称
    private const val CACHE_FILE_NAME = "Con_Info"

    private const val START_PAGE_AUDIO_KEY = "startPageAudioState"

    private const val JPUSH_MSG_COUNT_FILE = "push_notice"

    private const val JPUSH_MSG_COUNT = "push_count"


    /**
     * This is the main cache file, and clearCache wipes only this one, so keys kept through
     * getSharedPref and the push count survive it.
     */
    private fun getSharedPreferences(context: Context) =
        context.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE)

    const val USER_KEY = "user"
    const val TOKEN_KEY = "token"

    fun saveToken(token: String, context: Context) {
        getSharedPreferences(context).edit().putString(TOKEN_KEY, token).commit()
    }

    fun getToken(context: Context): String {
        // Returns "" when no token has been saved, because that is the default passed to
        // getString.
        return getSharedPreferences(context).getString(TOKEN_KEY, "")!!
    }

    fun saveImUser(context: Context, imUser: String) {
        getSharedPreferences(context).edit().putString("imUser", imUser).commit()
    }

    fun getImUser(context: Context): String? {
        return getSharedPreferences(context).getString("imUser", "")
    }

    @SuppressLint("ApplySharedPref")
    fun saveData(key: String, value: String, context: Context) {
        // apply returns before the disk write finishes, unlike the commit used by removeData.
        getSharedPreferences(context).edit().putString(key, value).apply()
    }

    fun getData(key: String, context: Context): String {
        return getSharedPreferences(context).getString(key, "")!!
    }

    fun removeData(key: String, context: Context) {
        getSharedPreferences(context).edit().remove(key).commit()
    }

    fun clearCache(context: Context) {
        // Afterwards isFirstInstall, isStartPageAudioOpen, isOpenAd and isNewsPushOpen read true
        // again and isAgree reads false, but isFirstStart, the address and the text size keep
        // their values because they live in the other file.
        getSharedPreferences(context).edit().clear().apply()
    }

    fun isFirstInstall(context: Context): Boolean {
        // Defaults to true, so a fresh install reports first install until
        // setFirstInstall(context, false) is called.
        return getSharedPreferences(context).getBoolean(TX_FIRST_INSTALL, true)
    }

    fun setFirstInstall(context: Context, isFirst: Boolean) {
        getSharedPreferences(context).edit().putBoolean(TX_FIRST_INSTALL, isFirst).commit()
    }

    /**
     * title：启动页音频开关配置存取
     */
    @JvmStatic
    fun isStartPageAudioOpen(context: Context): Boolean {
        // Defaults to true, so start-page audio counts as on until it is switched off.
        return getSharedPreferences(context).getBoolean(START_PAGE_AUDIO_KEY, true)
    }

    @JvmStatic
    fun setStartPageAudioOpen(context: Context, isOpen: Boolean) {
        getSharedPreferences(context).edit().putBoolean(START_PAGE_AUDIO_KEY, isOpen).commit()
    }

    fun setShowFriendAndUnit(context: Context, isShow: Boolean) {
        getSharedPreferences(context).edit().putBoolean(KEY_SHOW_FRIEND_UNIT, isShow).commit()
    }

    fun getShowFriendAndUnit(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(KEY_SHOW_FRIEND_UNIT, false)
    }

    fun setJPushCount(context: Context, unReadCount: Int) {
        // Uses its own file rather than the main cache, so clearCache leaves the count intact.
        context.getSharedPreferences(JPUSH_MSG_COUNT_FILE, Context.MODE_PRIVATE).edit()
            .putInt(JPUSH_MSG_COUNT, unReadCount).commit()
    }

    fun getJPushUnReadCount(context: Context): Int {
        return context.getSharedPreferences(JPUSH_MSG_COUNT_FILE, Context.MODE_PRIVATE)
            .getInt(JPUSH_MSG_COUNT, 0)
    }

    fun cleanJPushUnReadCount(context: Context) {
        // Clears every key in the push_notice file, so getJPushUnReadCount reads 0 afterwards.
        context.getSharedPreferences(JPUSH_MSG_COUNT_FILE, Context.MODE_PRIVATE).edit().clear()
            .commit()
    }

    @JvmStatic
    fun setFirstStart(context: Context, isFirst: Boolean) {
        // Stored in the second file under "isStart2", apart from isFirstInstall in the main file,
        // so the two flags can differ.
        getSharedPref(context)
            .edit()
            .putBoolean(KEY_ISFIRST, isFirst)
            .commit()
    }

    @JvmStatic
    fun isFirstStart(context: Context): Boolean {
        return getSharedPref(context)
            .getBoolean(KEY_ISFIRST, true)
    }

    @JvmStatic
    fun setAgree(context: Context, isAgree: Boolean) {
        getSharedPreferences(context)
            .edit()
            .putBoolean(KEY_IS_AGREE, isAgree)
            .commit()
    }

    @JvmStatic
    fun isAgree(context: Context): Boolean {
        // Defaults to false, so no agreement is assumed until setAgree stores true.
        return getSharedPreferences(context)
            .getBoolean(KEY_IS_AGREE, false)
    }

    @JvmStatic
    fun isOpenAd(context: Context): Boolean {
        return getSharedPreferences(context)
            .getBoolean(KEY_IS_AD_OPEN, true)
    }

    @JvmStatic
    fun setOpenAd(context: Context, isOpen: Boolean) {
        getSharedPreferences(context)
            .edit()
            .putBoolean(KEY_IS_AD_OPEN, isOpen)
            .apply()
    }

    @JvmStatic
    fun isNewsPushOpen(context: Context): Boolean {
        return getSharedPreferences(context)
            .getBoolean(KEY_IS_NEWS_PUSH_OPEN, true)
    }

    fun setNewsPushOpen(context: Context, isOpen: Boolean) {
        getSharedPreferences(context)
            .edit()
            .putBoolean(KEY_IS_NEWS_PUSH_OPEN, isOpen)
            .apply()
    }

    private const val KEY_ISFIRST = "isStart2"
    private const val TX_FIRST_INSTALL = "isFirstInstall"

    private const val KEY_SHOW_FRIEND_UNIT = "showFriendAndUnit"
    private const val KEY_IS_AGREE = "isAgree"
    private const val KEY_IS_NEWS_PUSH_OPEN = "isNewsPushOpen"
    private const val KEY_IS_AD_OPEN = "isOpenAd"

    private fun getSharedPref(context: Context): SharedPreferences {
        // Second file, holding start-page, location, tag and text-size data, which clearCache does
        // not touch.
        return context.getSharedPreferences(CACHE_FILE_PHONE, Context.MODE_PRIVATE)
    }

    private const val ADDRESS = "ADDRESS"
    private const val CACHE_FILE_PHONE = "PHONE_Info"
    private const val MPLIST = "MPLIST"
    private const val STAR_TIME = "STAR_TIME"
    private const val STAR_URL = "STAR_URL"

    @JvmStatic
    fun setStarTime(time: String, context: Context) {
        getSharedPref(context)
            .edit()
            .putString(STAR_TIME, time)
            .apply()
    }

    @JvmStatic
    fun getStarTime(context: Context): String {
        // Defaults to "6" when no start time has been stored.
        return getSharedPref(context)
            .getString(STAR_TIME, "6")!!
    }

    fun saveMpList(tag_json: String, context: Context) {
        getSharedPref(context)
            .edit()
            .putString(MPLIST, tag_json)
            .apply()
    }

    fun getMpList(context: Context): String {
        return getSharedPref(context)
            .getString(MPLIST, "")!!
    }

    @JvmStatic
    fun setStartBanner(str: String, context: Context) {
        getSharedPref(context)
            .edit()
            .putString(STAR_URL, str)
            .apply()
    }

    @JvmStatic
    fun getStartBanner(context: Context): String {
        return getSharedPref(context)
            .getString(STAR_URL, "")!!
    }

    fun saveaddress(tag_json: String, context: Context) {
        getSharedPref(context)
            .edit()
            .putString(ADDRESS, tag_json)
            .commit()
        // A separate commit after the address write marks that a location was saved, so
        // getIsLocation stays false until saveaddress has run.
        getSharedPref(context)
            .edit()
            .putBoolean(IS_LOCATION, true)
            .commit()
    }

    fun getaddress(context: Context): String {
        return getSharedPref(context)
            .getString(ADDRESS, "北京市,110000")!!
    }

    fun getIsLocation(context: Context): Boolean {
        return getSharedPref(context)
            .getBoolean(IS_LOCATION, false)
    }

    fun getTagJson(context: Context): String {
        return getSharedPref(context)
            .getString(TAG_JSON, "")!!
    }

    fun saveTagData(tag_json: String, context: Context) {
        // Overwrites any earlier tag JSON, and getTagJson returns "" until this has run.
        getSharedPref(context)
            .edit()
            .putString(TAG_JSON, tag_json)
            .commit()
    }

    fun getTextSize(context: Context): Int {
        // Defaults to 18 when no size has been saved.
        return getSharedPref(context)
            .getInt(TEXT_SIZE, 18)!!
    }

    fun saveTextSize(size: Int, context: Context) {
        getSharedPref(context)
            .edit()
            .putInt(TEXT_SIZE, size)
            .commit()
    }

    private const val TEXT_SIZE = "TEXT_SIZE"
    private const val TAG_JSON = "tag_json"
    private const val IS_LOCATION = "IS_LOCATION"
    private const val IM_USER = "imUser"


}
