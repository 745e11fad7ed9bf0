/*
 * Singleton that holds the IZoomMediaLoader for the preview: init stores one implementation and
 * getLoader returns it, or null if init has not been called.
 */
package com.sollerio.basemodule.widgets.preview.previewlibrary;

import com.sollerio.basemodule.widgets.preview.previewlibrary.loader.IZoomMediaLoader;

/**
 * 持有图片预览使用的加载器
 */
public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return loader;
    }
}
