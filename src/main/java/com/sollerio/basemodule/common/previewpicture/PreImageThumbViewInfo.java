/*
 * Parcelable holder for one preview image URL, so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor handle the single string in the same order, and CREATOR
 * is the static field Android uses to rebuild instances and arrays.
 */
package com.sollerio.basemodule.common.previewpicture;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览图片的数据：图片地址
 */
public class PreImageThumbViewInfo implements Parcelable {

    private String url;

    public PreImageThumbViewInfo() {
    }

    public PreImageThumbViewInfo(String url) {
        this.url = url;
    }

    protected PreImageThumbViewInfo(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<PreImageThumbViewInfo> CREATOR = new Creator<PreImageThumbViewInfo>() {
        @Override
        public PreImageThumbViewInfo createFromParcel(Parcel in) {
            return new PreImageThumbViewInfo(in);
        }

        @Override
        public PreImageThumbViewInfo[] newArray(int size) {
            return new PreImageThumbViewInfo[size];
        }
    };
}
