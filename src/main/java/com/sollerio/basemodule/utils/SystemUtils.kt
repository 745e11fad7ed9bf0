/*
 * Stateless helpers that read device and app facts on each call. They cover screen and window
 * sizes, a keyboard height, process name, package version and signature, and memory figures.
 * getKeyBoardHeight combines getScreenHeight, getStatusHeight and getAppHeight, and getSign hands
 * the signature bytes to hexDigest. fixInputMethodManagerLeak uses reflection to clear View
 * references that the input method manager keeps for a given context. Nothing is cached, so
 * results follow the current configuration and window state.
 */
package com.sollerio.basemodule.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import java.io.BufferedReader
import java.io.FileReader
import java.lang.reflect.Field
import java.security.MessageDigest
import java.util.Random

object SystemUtils {

    /**
     * Reads the metrics of the WindowManager's default display into a fresh DisplayMetrics,
     * instead of using the resources' metrics as getScreenHeight does.
     */
    fun getScreenWidth(context: Context): Int {
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val dm = context.resources.displayMetrics
        return dm.heightPixels
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the platform has no such dimen. No check is made here, so a
        // missing resource makes getDimensionPixelSize throw; getStatusHeight guards that case.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun getStatusHeight(context: Context): Int {
        var statusHeight = 0
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            // Only a positive id is looked up; otherwise, or on any exception, the result stays 0.
            if (resourceId > 0) {
                statusHeight = context.resources.getDimensionPixelSize(resourceId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusHeight
    }

    @JvmStatic
    fun getAppHeight(activity: Activity): Int {
        val rect = Rect()
        val window = activity.window
        val decorView = window.decorView
        // The visible display frame leaves out areas covered by system windows such as the soft
        // keyboard, so its height shrinks while the keyboard is shown.
        decorView.getWindowVisibleDisplayFrame(rect)
        return rect.height()
    }

    @JvmStatic
    fun getViewDrawingHeight(activity: Activity): Int {
        val rect = Rect()
        // Measures the drawing rect of the window's content view (Window.ID_ANDROID_CONTENT)
        // instead of the visible display frame.
        val appContent = activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT)
        appContent.getDrawingRect(rect)
        return rect.height()
    }

    @JvmStatic
    fun getKeyBoardHeight(activity: Activity): Int {
        // Worked example: screen 2000, status bar 60. With the keyboard hidden the visible frame
        // is 1940, giving 0; with the keyboard shown the frame is 1200, giving 740.
        return getScreenHeight(activity)  - getStatusHeight(activity) -  getAppHeight(activity)
    }

    @JvmStatic
    fun randomColor(): Int {
        val r = Random()
        // Each channel is drawn from 0 to 189, so the colour is never at full brightness in any
        // channel. A new Random is created per call.
        return Color.rgb(r.nextInt(190), r.nextInt(190), r.nextInt(190))
    }

    /**
     * 修复输入法管理器导致的内存泄漏
     *
     * @param context
     */
    fun fixInputMethodManagerLeak(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Fields are tried in this order, and a name the running platform does not declare just
        // throws inside the loop and is skipped.
        val arr = arrayOf("mCurRootView", "mServedView", "mNextServedView", "mLastSrvView")
        var result: Field? = null
        for (param in arr) {
            try {
                result = imm.javaClass.getDeclaredField(param)
                if (!result!!.isAccessible) {
                    result!!.isAccessible = true
                }
                val fielObjB = result!!.get(imm)
                // Null and non-View values are skipped. A View from this context has its reference
                // nulled. The first View belonging to any other context ends the whole scan,
                // leaving later fields untouched.
                if (fielObjB is View) {
                    val v_get = fielObjB
                    if (v_get.context === context) {
                        result!!.set(imm, null)
                    } else {
                        return
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

        }
    }

    @JvmStatic
    fun getProcessName(pid: Int): String {
        return try {
            // /proc/<pid>/cmdline holds the command line separated by NUL characters. Trimming
            // every char <= ' ' strips those trailing NULs as well as whitespace. Any read error
            // yields "".
            BufferedReader(FileReader("/proc/$pid/cmdline")).use { reader ->
                var processName = reader.readLine()
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim { it <= ' ' }
                }
                processName
            }
        } catch (throwable: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun getVerCode(context: Context): Int {
        var verCode = 1
        try {
            // Falls back to 1 when the package lookup fails.
            verCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return verCode
    }

    @JvmStatic
    fun getVerName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun getSign(context: Context, pkgName: String): String? {
        try {
            // Looks up the package given by pkgName, not necessarily this app. It returns null
            // only when that package is not found.
            val appInfos = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
            val signs = appInfos.signatures
            return hexDigest(signs[0].toByteArray())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the MD5 of the bytes as 32 lowercase hex characters, or "" if the digest cannot be
     * computed.
     */
    private fun hexDigest(paramArrayOfByte: ByteArray): String {
        val arrayOfChar1 = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        try {
            val localMessageDigest = MessageDigest.getInstance("MD5")
            localMessageDigest.update(paramArrayOfByte)
            val arrayOfByte = localMessageDigest.digest()
            val arrayOfChar2 = CharArray(32)
            var i = 0
            var j = 0
            while (true) {
                if (i >= 16) {
                    return String(arrayOfChar2)
                }
                val k = arrayOfByte[i]
                // Masking after the shift drops sign extension. For byte 0xAB (-85), the high
                // nibble gives 0xA, so 'a', and the low nibble gives 'b'.
                arrayOfChar2[j] = arrayOfChar1[0xF and k.toInt().ushr(4)]
                j++
                arrayOfChar2[j] = arrayOfChar1[k.toInt() and 0xF]
                i++
                j++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Maximum heap the runtime may use, in KiB. For example, 268435456 bytes gives 262144.
     */
    @JvmStatic
    val maxMemory: Long
        get() = Runtime.getRuntime().maxMemory() / 1024

    @JvmStatic
    fun getDeviceUsableMemory(context: Context): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Available memory in whole MiB, truncated. For example, 1610612736 bytes gives 1536.
        return (mi.availMem / (1024 * 1024)).toInt()
    }

    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
}
