/*
 * Loads images for a zoomable preview and reports each outcome to a MySimpleTarget. Still images
 * are downloaded at original size through Glide on a new thread, decoded to a Bitmap on the main
 * thread, and set into the ImageView. A download error or a null decode reports failure, with the
 * default image when the fragment still has a context. GIFs skip that path: Glide loads them
 * straight into the view, and a listener forwards success or failure. onStop and clearMemory do
 * nothing.
 */
package com.sollerio.basemodule.common.previewpicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sollerio.basemodule.R;
import com.sollerio.basemodule.utils.BitmapUtil;
import com.sollerio.basemodule.widgets.preview.previewlibrary.loader.IZoomMediaLoader;
import com.sollerio.basemodule.widgets.preview.previewlibrary.loader.MySimpleTarget;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment fragment, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // Passes no source bitmap, so the image comes from downloading the path.
        loadImage(fragment,path,null,imageView,simpleTarget);
    }

    private void loadImage(final Fragment fragment, final String url,final Bitmap sourceBitmap, final ImageView imageView, final MySimpleTarget simpleTarget) {
         Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
            try {
                // get() blocks until the download ends, which is why the Flowable subscribes on a
                // new thread; SIZE_ORIGINAL keeps the file unresized.
                File target = Glide.with(fragment)
                        .downloadOnly()
                        .load(url)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                    emitter.onNext(target);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // Either checked failure goes to the error consumer below, which reports
                    // onLoadFailed.
                    emitter.onError(e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                 }
                }
             }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) throws Exception {
                    // Decoding is capped at 8192 by 8192. onLoadFailed() fires if decoding
                    // yields null, leaving the view unchanged.
                    Bitmap bitmap = BitmapUtil.decodeBitmap(file, 8192, 8192,
                            null, BitmapUtil.createOptions(), false);
                        if (bitmap == null) {
                            Context context = fragment.getContext();
                            simpleTarget.onLoadFailed(context == null ? null : ContextCompat.getDrawable(context, R.mipmap.default_image));
                            return;
                        }
                        // Success is reported before the bitmap is placed in the view.
                        simpleTarget.onResourceReady();
                        if (bitmap != null) imageView.setImageBitmap(bitmap);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // No error image is supplied if the fragment is no longer attached when the error
                    // arrives.
                    Context context = fragment.getContext();
                    Drawable errorDrawable = context == null ? null : ContextCompat.getDrawable(context, R.mipmap.default_image);
                    simpleTarget.onLoadFailed(errorDrawable);
                }
            });
    }

    /**
     * Left empty, so stopping does not dispose the download subscription or the Glide request
     * here.
     */
    @Override
    public void onStop(Fragment fragment) {
    }

    @Override
    public void clearMemory(Context context) {
    }


    @Override
    public void displayGifImage(Fragment fragment, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        // RESOURCE caches the resource rather than the source data on disk, and dontAnimate skips
        // the transition animation.
        Glide.with(fragment)
                .asGif()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.default_image)
                .dontAnimate()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Passes null because the error drawable set above is what Glide shows in
                        // the view.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide go on to apply the error image to the target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide set the GIF into imageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}
