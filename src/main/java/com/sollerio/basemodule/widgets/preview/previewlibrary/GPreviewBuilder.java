/*
 * Collects preview options as extras on one Intent and then opens GPreviewActivity with it.
 * from(...) ties the builder to an Activity, and the Fragment overload uses the fragment's host
 * through requireActivity, which throws if the fragment is not attached. Each setter writes one
 * extra under one of the keys below and returns the builder, so calls chain. Calling a setter
 * twice overwrites the earlier value because the key is the same. start() must come last, since it
 * sets the target class and launches.
 */
package com.sollerio.basemodule.widgets.preview.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开图片预览页的构建器
 */
public class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    /**
     * These strings are the extra names written into the Intent. They are package-private, so only
     * classes in this package share them.
     */
    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";
    static final String KEY_DRAG = "isDrag";
    static final String KEY_DISABLE_DRAG = "isDisableDrag";
    static final String KEY_SCALE = "isScale";
    static final String KEY_SHOW_DOWNLOAD = "isShow";

    private final Activity activity;
    private final Intent intent = new Intent();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static GPreviewBuilder from(Fragment fragment) {
        return new GPreviewBuilder(fragment.requireActivity());
    }

    public GPreviewBuilder setData(List<? extends PreImageThumbViewInfo> imgUrls) {
        // The list is copied into a new ArrayList because putParcelableArrayListExtra only accepts
        // an ArrayList, while the caller may pass any List. A null list throws in the ArrayList
        // constructor.
        intent.putParcelableArrayListExtra(KEY_IMAGE_PATHS, new ArrayList<PreImageThumbViewInfo>(imgUrls));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        // The enum goes in as a Serializable extra, since Java enums are Serializable.
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** 是否单击关闭 */
    public GPreviewBuilder setSingleFling(boolean isSingleFling) {
        intent.putExtra(KEY_SINGLE_FLING, isSingleFling);
        return this;
    }

    /** 是否可下拉关闭 */
    public GPreviewBuilder setDrag(boolean isDrag) {
        intent.putExtra(KEY_DRAG, isDrag);
        return this;
    }

    /**
     * This extra has its own key, separate from KEY_DRAG, so both flags can be set at the same
     * time.
     */
    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        intent.putExtra(KEY_DISABLE_DRAG, disableDrag);
        return this;
    }

    /** 是否可缩放 */
    public GPreviewBuilder setIsScale(boolean isScale) {
        intent.putExtra(KEY_SCALE, isScale);
        return this;
    }

    /** 是否显示保存按钮 */
    public GPreviewBuilder setShowDownload(boolean isShow) {
        intent.putExtra(KEY_SHOW_DOWNLOAD, isShow);
        return this;
    }

    public void start() {
        intent.setClass(activity, GPreviewActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both animation resources opens the preview without a window transition.
        activity.overridePendingTransition(0, 0);
    }
}
