/*
 * Caches three fonts from the app's assets in static fields. Each is created on first request, and
 * the same Typeface is returned afterwards.
 */
package com.sollerio.basemodule.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 从assets加载的字体，每种只加载一次
 */
public class TypefaceUtil {

    /**
     * Null until first requested, then kept in the static field.
     */
    private static Typeface georgia;
    private static Typeface georgiaBold;
    private static Typeface song;

    /**
     * synchronized stops two threads from both seeing null and creating the font twice. The
     * context is only used on the first call.
     */
    public static synchronized Typeface getGeorgiaFont(Context context) {
        if (georgia == null) {
            georgia = Typeface.createFromAsset(context.getAssets(), "fonts/Georgia.ttf");
        }
        return georgia;
    }

    public static synchronized Typeface getGeorgiaBoldFont(Context context) {
        if (georgiaBold == null) {
            georgiaBold = Typeface.createFromAsset(context.getAssets(), "fonts/Georgia-Bold.ttf");
        }
        return georgiaBold;
    }

    public static synchronized Typeface getSongFont(Context context) {
        if (song == null) {
            song = Typeface.createFromAsset(context.getAssets(), "fonts/STSongti-SC-Regular-07.ttf");
        }
        return song;
    }
}
