package com.aliyun.player.alivcplayerexpand.util;

/**
 * Options of one image request made through an AbstractImageLoader: placeholder and error
 * drawables, circle crop, cross fade and cache skipping. Built with ImageLoaderOptions.Builder.
 */
public class ImageLoaderOptions {

    private final int placeholder;
    private final int error;
    private final boolean isCircle;
    private final boolean crossFade;
    private final boolean skipMemoryCache;
    private final boolean skipDiskCache;

    private ImageLoaderOptions(Builder builder) {
        this.placeholder = builder.placeholder;
        this.error = builder.error;
        this.isCircle = builder.isCircle;
        this.crossFade = builder.crossFade;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.skipDiskCache = builder.skipDiskCache;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getError() {
        return error;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public boolean isSkipDiskCache() {
        return skipDiskCache;
    }

    public static final class Builder {
        private int placeholder = -1;
        private int error = -1;
        private boolean isCircle;
        private boolean crossFade;
        private boolean skipMemoryCache;
        private boolean skipDiskCache;

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        public Builder circle() {
            this.isCircle = true;
            return this;
        }

        public Builder crossFade() {
            this.crossFade = true;
            return this;
        }

        public Builder skipMemoryCache() {
            this.skipMemoryCache = true;
            return this;
        }

        public Builder skipDiskCache() {
            this.skipDiskCache = true;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
