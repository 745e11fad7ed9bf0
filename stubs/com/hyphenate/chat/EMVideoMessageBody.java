// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a video message's content, with its
// thumbnail picture.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hyphenate.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;
    String thumbnailUrl = "";
    Uri localThumbUri;
    private int thumbnailWidth;
    private int thumbnailHeight;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;

    /** duration: seconds; thumbPath: a picture of the video, may be null */
    public EMVideoMessageBody(Uri videoUri, String thumbPath, int duration, long videoFileLength) {
        super(videoUri);
        this.duration = duration;
        if (videoFileLength > 0) fileSize = videoFileLength;
        if (thumbPath != null && new File(thumbPath).exists()) {
            localThumbUri = Uri.fromFile(new File(thumbPath));
            BitmapFactory.Options options = ImageUtils.getBitmapOptions(thumbPath);
            thumbnailWidth = Math.max(0, options.outWidth);
            thumbnailHeight = Math.max(0, options.outHeight);
            thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
        }
    }

    EMVideoMessageBody(JSONObject o) {
        super(o);
        duration = o.optInt("duration");
        thumbnailUrl = o.optString("thumbnailUrl");
        thumbnailWidth = o.optInt("thumbnailWidth");
        thumbnailHeight = o.optInt("thumbnailHeight");
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return fileSize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Uri getLocalThumbUri() {
        return localThumbUri;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("duration", duration).put("thumbnailUrl", thumbnailUrl)
                .put("thumbnailWidth", thumbnailWidth).put("thumbnailHeight", thumbnailHeight);
    }

    @Override
    public String toString() {
        return "video:" + fileName;
    }
}
