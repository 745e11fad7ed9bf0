/*
 * Gathers small Kotlin extensions used across the module for unit conversion, text and view
 * helpers, permission checks, service start, a reversible string scrambling, and running a block
 * under a Lock. JvmName gives Java callers a CommonExt class for these functions. The helpers are
 * independent, except that trimText and contentIsEmpty build on getTrimText and the two dimension
 * converters build on getXmlDimension.
 */
@file:JvmName("CommonExt")

package com.sollerio.basemodule.ext

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.sollerio.basemodule.common.BaseApplication
import com.sollerio.basemodule.widgets.DefaultTextWatcher

import java.nio.charset.Charset
import java.util.concurrent.locks.Lock

/**
 * dp转px
 */
fun View.dp2px(dp:Int):Int{
    // Truncates rather than rounds. For example, 10dp at density 2.75 gives 27.5 and then 27,
    // while dip2px below gives 28.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}
/**
 * 去除左右空格的
 */
fun EditText.getTrimText():String{
   return text.toString().trim()
}

/**
 * 去除左右空格的文本
 */
val EditText.trimText: String
    /**
     * The JVM name avoids a clash with getTrimText(), which would otherwise share this getter's
     * signature.
     */
    @JvmName("trimTextOf") get() = getTrimText()

/**
 * 判断输入框的内容是否为空
 */
fun EditText.contentIsEmpty():Boolean{
    // The text is already trimmed, so blank here means nothing but whitespace was entered.
    return getTrimText().isBlank()
}

/**
 * dp转px
 */
fun ViewGroup.dp2px(dp:Int):Int{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

fun View.dip2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
    // 2.75 gives 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.dip2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}
/**
 * 设置点击
 */
fun View.onClick(click:()->Unit){
    setOnClickListener {
        click()
    }
}

/**
 * 隐藏软键盘
 */
fun View.hideSoftWindow(){
    val imm =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * 获取颜色
 */
fun Context.getColorByExt(id: Int ):Int{
    return resources.getColor(id)
}

/**
 * 数字控制
 */
infix fun Int.add(value:Int):Int{
    return  this+value
}
/**
 * 基于安卓8.0 强制开启前台服务
 */
fun Context.startServiceForApi26(service: Intent):ComponentName{
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On Android 8.0 and later, the started service must itself call startForeground soon
        // after starting. The !! throws if the platform returns no component.
        return  this.startForegroundService(service)!!
    }else{
        return  this.startService(service)!!
    }
}
/**
 * encode 的逆过程: 去掉末位字符-->字符串反转-->base64解码
 */
fun String.decode():String{
    // Mirrors encode below by dropping exactly one trailing character, reversing, then
    // Base64-decoding the bytes as UTF-8.
    return Base64.decode(this.substring(0, this.lastIndex).reversed().toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8)
}
/**
 * 顺序: base64编码-->字符串反转-->首位字符追加到末尾
 */
fun String.encode():String{

    val encodedString = Base64.encodeToString(this.toByteArray(Charset.defaultCharset()), Base64.DEFAULT)
    val encodedBuffer = StringBuffer(encodedString)
    // reverse() changes the buffer before the argument is read, so encodedBuffer[0] is the first
    // character of the reversed text, which is the last one Base64 produced. decode removes that
    // one character again.
    return encodedBuffer.reverse().append(encodedBuffer[0]).toString()
}

/**
 * 设置颜色状态
 */

fun TextView.setDrawableTint(@ColorRes color: Int) {

    // compoundDrawables has four slots (start/left, top, end/right, bottom), and empty slots are
    // null, so only the drawables actually set get tinted.
    compoundDrawables.filterNot { it == null }
        .forEach {
            val tintColor = resources.getColorStateList(color)
            DrawableCompat.setTintList(it, tintColor)

        }
}

/**
 * 扩展获取高度的函数
 */
fun Context.getScreenHeight(): Int {
    val manager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return manager.defaultDisplay.height
}

/**
 * 类型转变
 */
inline fun <reified T> getObjOrNull(data: Any?) = data as? T
/**
 * 按钮的扩展
 */
fun Button.enable(editText: EditText,method:()->Boolean){
    editText.addTextChangedListener(object : DefaultTextWatcher{
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Re-evaluated on every text change, so the button keeps its current state until the
            // first edit.
            isEnabled = method()

        }
    })
}


fun Activity.getScreenWidth(): Int {
    val outMetrics = DisplayMetrics()
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}




/**
 * 判断是否拥有某个权限
 */
fun Context.hasPermission(perms:String):Boolean{
    return ContextCompat.checkSelfPermission(this, perms) == PackageManager.PERMISSION_GRANTED
}
/**
 * 回调是否拥有某个权限
 */
fun Context.hasPermission(perms:String,has:(Boolean)->Unit){
    has(ContextCompat.checkSelfPermission(this, perms) == PackageManager.PERMISSION_GRANTED)
}

/**
 * String 判断是否拥有某个权限
 */
fun String.hasPermission(has:()->Unit){

    // Checks against the application context and does nothing when the permission is missing.
    if(ContextCompat.checkSelfPermission(BaseApplication.app, this) == PackageManager.PERMISSION_GRANTED){
        has()
    }
}
/*
 *colorStr 传的背景色
 *frecy 透明度
 */

fun View.setBackgroundAlpha(colorStr:String,frecy:Float){

    // Only the alpha channel is scaled: "#FF0000" with frecy 0.5 gives alpha 255 × 0.5 = 127.5,
    // which becomes 127. Keeping frecy in 0..1 keeps alpha in 0..255. A colour string that
    // parseColor cannot read throws.
    setBackgroundColor(Color.argb( (Color.alpha(Color.parseColor(colorStr))*frecy).toInt(),
        Color.red(Color.parseColor(colorStr)),
        Color.green(Color.parseColor(colorStr)),
        Color.blue(Color.parseColor(colorStr))))
}


/**
 * 锁定
 */
 inline fun Lock.lock(locks:()->Unit){
     // The call to lock() resolves to Lock's own member, not this extension. The block runs while
     // the lock is held, exceptions are printed and rethrown, and unlock runs in finally.
     try {
         lock()
         locks()
     } catch (e: Exception) {
         e.printStackTrace()
         throw e
     }finally {
         unlock()
     }
}


/**
 * 读取dimen资源的原始数值
 */
fun Resources.getXmlDimension(@DimenRes dimen: Int): Float {
    var typeValue = TypedValue();
     getValue(dimen,typeValue,true)
    // complexToFloat returns the number as written in XML, whatever its unit, so 16dp yields 16.0.
    return TypedValue.complexToFloat(typeValue.data)
}

fun Resources.getDp2Px(@DimenRes dimen:Int): Int {
     var density =  displayMetrics.density
    // Scales the XML number by density: 16 at density 3.0 gives 48.5, which becomes 48.
    return  ((getXmlDimension(dimen) * density) + 0.5f).toInt()
}
fun Resources.getSp2Px(@DimenRes dimen:Int): Int {
    var scaledDensity =  displayMetrics.scaledDensity
    // Uses scaledDensity, so the result also follows the user's font-size setting.
    return  ((getXmlDimension(dimen) * scaledDensity) + 0.5f).toInt()
}
