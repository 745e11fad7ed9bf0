// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): the content of a message that carries a
// file. Sending uploads the file to the chat server stand-in (remoteUrl); the receiver downloads it
// with EMChatManager.downloadAttachment.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.util.EMFileHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EMFileMessageBody extends EMMessageBody {

    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    Uri localUri;
    String fileName = "";
    String remoteUrl = "";
    long fileSize;
    EMDownloadStatus downloadStatus = EMDownloadStatus.PENDING;

    /** A file to send. */
    EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
        fileName = EMFileHelper.getInstance().getFilename(localUri);
        fileSize = EMFileHelper.getInstance().getFileLength(localUri);
        downloadStatus = EMDownloadStatus.SUCCESSED;
    }

    /** A file received: still to download. */
    EMFileMessageBody(JSONObject o) {
        fileName = o.optString("fileName");
        remoteUrl = o.optString("remoteUrl");
        fileSize = o.optLong("fileSize");
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public String getLocalUrl() {
        return localUri == null ? "" : EMFileHelper.getInstance().getFilePath(localUri);
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("fileName", fileName).put("remoteUrl", remoteUrl).put("fileSize", fileSize);
    }

    @Override
    public String toString() {
        return "file:" + fileName;
    }
}
