/*
 * Prepares article HTML: wraps a body fragment in a styled page, lists its image URLs in page
 * order, binds image clicks in an already loaded WebView, and strips paragraph tags for TextView
 * text. All methods are static and keep no state. A click index matches a position in the URL
 * array only when every img in the page has a quoted src, because the script counts all img
 * elements while the pattern skips the others.
 */
package com.sollerio.basemodule.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章HTML处理：字号与字体、图片地址、图片点击
 */
public class HtmlFromUtils {

    /**
     * Group 1 is a quoted src value in any letter case: for <IMG alt="a" src='b.png'> it is b.png.
     * An unquoted src is not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
            Pattern.CASE_INSENSITIVE);

    /**
     * 给正文套上页面样式：字号(px)，图片适应屏幕宽度；英文内容用乔治亚字体，中文用宋体
     */
    public static String formatHtmlSize(String html, int textSize, boolean isEnglish) {
        String font = isEnglish ? "Georgia, serif" : "'STSongti-SC-Regular', 'Songti SC', serif";
        // A textSize of 16 becomes font-size:16px, and a null body becomes an empty body rather
        // than the text null.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:0 16px;word-wrap:break-word;line-height:1.7;color:#333333;"
                + "font-size:" + textSize + "px;font-family:" + font + ";}"
                + "img{max-width:100%;height:auto;}p{margin:0.6em 0;}table{max-width:100%;}</style></head>"
                + "<body>" + (html == null ? "" : html) + "</body></html>";
    }

    /**
     * 按出现顺序取出HTML中所有图片地址，没有图片时返回null
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        // Empty input and a page without matches both give null, never an empty array, so callers
        // must check for null.
        return urls.isEmpty() ? null : urls.toArray(new String[0]);
    }

    /**
     * 页面加载完后给每张图片加点击事件，点击时调用 app.openImgAlbum(图片序号)
     */
    public static void setWebImageClick(WebView webView) {
        if (webView == null) {
            return;
        }
        // The inner function gives each handler its own index, so it does not see the final value
        // of i. The page needs a JavaScript object named app with openImgAlbum.
        String js = "javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "(function(index){imgs[index].onclick=function(){window.app.openImgAlbum(index);};})(i);"
                + "}})()";
        // This must run after the page has loaded, or no img elements exist yet to bind.
        webView.loadUrl(js);
    }

    /**
     * 去掉段落标签与首尾空白，供TextView显示
     */
    public static String formatHtml3(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)</?p[^>]*>", "").trim();
    }
}
