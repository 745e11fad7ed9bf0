/*
 * Callback ImageViewer uses to report that browsing opened or closed.
 */
package com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer.listener;

/**
 * 浏览状态：0 关闭，1 打开
 */
public interface OnBrowseStatusListener {
    void onBrowseStatus(int status);
}
