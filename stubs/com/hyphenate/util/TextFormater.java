// Stand-in for the chat SDK's helper (io.hyphenate:hyphenate-chat, com.hyphenate.util) that the UI kit calls: file sizes as text.
package com.hyphenate.util;

import java.text.DecimalFormat;

public class TextFormater {
    public static String getDataSize(long size) {
        DecimalFormat f = new DecimalFormat("###.00");
        if (size < 1024) return size + "bytes";
        if (size < 1024 * 1024) return f.format(size / 1024f) + "KB";
        if (size < 1024L * 1024 * 1024) return f.format(size / 1024f / 1024f) + "MB";
        return f.format(size / 1024f / 1024f / 1024f) + "GB";
    }
}
