// Stand-in for the chat SDK's helper (io.hyphenate:hyphenate-chat, com.hyphenate.util) that the UI
// kit calls: files named by a file:// or content:// Uri.
package com.hyphenate.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.hyphenate.chat.EMClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EMFileHelper {
    private static final EMFileHelper instance = new EMFileHelper();

    public static EMFileHelper getInstance() {
        return instance;
    }

    private static boolean isFile(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme());
    }

    private static Context context() {
        return EMClient.getInstance().getContext();
    }

    public String getFilePath(Uri uri) {
        if (uri == null) return "";
        return isFile(uri) ? uri.getPath() : uri.toString();
    }

    public boolean isFileExist(Uri uri) {
        if (uri == null) return false;
        if (isFile(uri)) return uri.getPath() != null && new File(uri.getPath()).exists();
        try (InputStream in = context().getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public String getFilename(Uri uri) {
        if (uri == null) return "";
        if (!isFile(uri) && context() != null) {
            try (Cursor c = context().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst()) return c.getString(0);
            } catch (RuntimeException ignored) {
                // no such provider: the Uri's last segment
            }
        }
        String name = uri.getLastPathSegment();
        return name == null ? "" : name;
    }

    public long getFileLength(Uri uri) {
        if (uri == null) return 0;
        if (isFile(uri)) return new File(uri.getPath()).length();
        byte[] b = read(uri);
        return b == null ? 0 : b.length;
    }

    /** The file's bytes, or null if it cannot be read. */
    public byte[] read(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = isFile(uri) ? new FileInputStream(uri.getPath()) : context().getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
