/*
 * Decodes image files within a size limit in two passes: bounds only first, then a power-of-two
 * subsampled decode, with an optional exact rescale afterwards.
 */
package com.sollerio.basemodule.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 按最大尺寸解码图片
 */
public class BitmapUtil {

    public static BitmapFactory.Options createOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 uses 4 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    /**
     * 解码文件，宽高不超过maxWidth、maxHeight；exact为true时缩放到恰好在范围内
     */
    public static Bitmap decodeBitmap(File file, int maxWidth, int maxHeight, byte[] tempStorage,
                                      BitmapFactory.Options options, boolean exact) {
        if (file == null || !file.exists()) {
            return null;
        }
        // The caller's options object is modified and keeps the chosen inSampleSize after the
        // call.
        options.inJustDecodeBounds = true;
        options.inTempStorage = tempStorage;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles until both sides fit, using integer division: 4000x3000 with a 1000x1000 limit
        // tries 1, then 2 (2000 is still too wide), then 4 (1000x750), so sample is 4.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap != null && exact && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // The smaller ratio keeps the aspect ratio: 1000x750 into 800x800 gives 0.8 and a
            // result of 800x600.
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
