// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): an image message's content. The
// thumbnail is the image itself.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hyphenate.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EMImageMessageBody extends EMFileMessageBody {
    int width;
    int height;
    String thumbnailUrl = "";
    Uri thumbnailLocalUri;
    EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.PENDING;
    private boolean sendOriginalImage;

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
        thumbnailLocalUri = imageUri;
        thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;
        if (EMClient.getInstance().getContext() != null) {
            BitmapFactory.Options options = ImageUtils.getBitmapOptions(EMClient.getInstance().getContext(), imageUri);
            width = Math.max(0, options.outWidth);
            height = Math.max(0, options.outHeight);
        }
    }

    EMImageMessageBody(JSONObject o) {
        super(o);
        width = o.optInt("width");
        height = o.optInt("height");
        thumbnailUrl = o.optString("thumbnailUrl");
        sendOriginalImage = o.optBoolean("sendOriginalImage");
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Uri thumbnailLocalUri() {
        return thumbnailLocalUri;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return super.toJson().put("width", width).put("height", height).put("thumbnailUrl", thumbnailUrl).put("sendOriginalImage", sendOriginalImage);
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
