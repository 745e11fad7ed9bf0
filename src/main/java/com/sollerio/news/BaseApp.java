/*
 * Application subclass that runs startup in a fixed order. It stores itself in the static context,
 * runs SDK setup only when the stored agreement flag is true, and replaces Typeface.MONOSPACE with
 * the Song font through reflection. Then it installs the crash catch handler. The static font
 * getters and getInstance all read that context, so they only work after onCreate has set it.
 */
package com.sollerio.news;

import android.graphics.Typeface;

import cn.jpush.android.api.JPushInterface;

import com.sollerio.basemodule.common.previewpicture.ImageLoader;
import com.sollerio.basemodule.utils.ShareprefManager;
import com.sollerio.basemodule.utils.TypefaceUtil;
import com.sollerio.basemodule.widgets.preview.previewlibrary.ZoomMediaLoader;
import com.sollerio.news.utils.CrashCatchHandler;
import com.hyphenate.easeim.DemoApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;

public class BaseApp extends DemoApplication {

    public static BaseApp context;

    @Override
    public void onCreate() {
        super.onCreate();
        context=this;
        // When the flag is false, none of the push, crash-report or image-preview setup in init
        // runs here.
        if (ShareprefManager.isAgree(this)) {
            init();
        }
        try {
            // Rewrites the static field, so any later code that reads Typeface.MONOSPACE gets the
            // Song font. If it fails, only a stack trace is printed and startup continues.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, BaseApp.getSongFont());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        CrashCatchHandler.getInstance().init(this);
    }

    public void init() {
        //bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        //友盟推送
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        //图片预览初始化
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initSdk();
    }

    public static Typeface getGeorgiaFont(){
        return TypefaceUtil.getGeorgiaFont(context);
    }

    public static Typeface getGeorgiaBoldFont(){
        return TypefaceUtil.getGeorgiaBoldFont(context);
    }


    public static Typeface getSongFont(){
        return TypefaceUtil.getSongFont(context);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static BaseApp getInstance() {
        return context;
    }

}
