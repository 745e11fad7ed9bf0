/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines, each ending in a
 * newline. On any failure it logs the error and returns an empty string.
 */
package cn.qqtheme.framework.ui;

import android.content.Context;

import cn.qqtheme.framework.util.LogUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {

    /**
     * 获得文本文件内容
     *
     * @param fileName 文件名，名字要包含后缀名
     */
    public static String readText(Context context, String fileName) {
        LogUtils.debug("read assets file as text: " + fileName);
        try {
            StringBuilder stringBuilder = new StringBuilder();
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            // The loop runs only while the reader says input is ready, and it adds a newline after
            // every line it reads. For example, "a" and "b" become "a\nb\n".
            while (bufferedReader.ready()) {
                String s = bufferedReader.readLine();
                if (s != null) {
                    stringBuilder.append(s);
                    stringBuilder.append("\n");
                }
            }
            bufferedReader.close();
            inputStream.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            LogUtils.error(e);
        }
        // Reached only when opening or reading throws, so callers get an empty string rather than
        // null.
        return "";
    }
}
