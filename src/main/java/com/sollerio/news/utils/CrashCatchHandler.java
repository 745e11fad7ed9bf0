/*
 * Installs one process-wide handler for uncaught exceptions that writes each crash's stack trace
 * to a timestamped file under the app's files directory, then passes the exception on to the
 * handler that was set before. init must run first, because uncaughtException uses the directory
 * that init sets.
 */
package com.sollerio.news.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入崩溃日志后交给原处理器
 */
public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashCatchHandler INSTANCE = new CrashCatchHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    public static CrashCatchHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        crashDir = new File(context.getFilesDir(), "crash");
        // Keeping the first saved handler on a repeated init stops the handler from saving itself,
        // which would make the chain call itself without end.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        crashDir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(crashDir, "crash_" + time + ".log")))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Log.e("CrashCatchHandler", "cannot write the crash log", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
