/*
 * Plain holder for one image in ImageViewer. It carries the source handed to the ImageLoader and
 * the rectangle the open animation starts from.
 */
package com.sollerio.basemodule.widgets.imagepreview.indi.liyi.viewer;

/**
 * 一张图片的数据：图片地址和打开动画的起始位置与大小
 */
public class ViewData {

    /**
     * An Object, so any model the loader accepts can be passed; PhotoLoader gives it to Glide
     * unchanged.
     */
    private Object imageSrc;
    private float targetX;
    private float targetY;
    /**
     * Zero, the default, makes watch skip the zoom.
     */
    private int targetWidth;
    private int targetHeight;

    public Object getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(Object imageSrc) {
        this.imageSrc = imageSrc;
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float targetX) {
        this.targetX = targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public void setTargetY(float targetY) {
        this.targetY = targetY;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }
}
