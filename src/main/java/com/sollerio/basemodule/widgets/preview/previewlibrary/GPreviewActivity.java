/*
 * Full-screen preview configured by intent extras: a list of image infos, the starting page, a
 * save-button flag, the indicator type and a zoom flag. onCreate builds the layout in code as a
 * black FrameLayout with a ViewPager, a page counter and the optional save button. A
 * FragmentStatePagerAdapter of PhotoFragment pages backs the pager. Each PhotoFragment loads its
 * URL through the loader held by ZoomMediaLoader, or through Glide when none is set, and handles
 * pinch, double tap and single tap itself. Saving copies Glide's downloaded file into the DCIM
 * folder off the main thread.
 */
package com.sollerio.basemodule.widgets.preview.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sollerio.basemodule.R;
import com.sollerio.basemodule.common.previewpicture.PreImageThumbViewInfo;
import com.sollerio.basemodule.utils.AppUtil;
import com.sollerio.basemodule.utils.FileUtil;
import com.sollerio.basemodule.widgets.preview.previewlibrary.loader.IZoomMediaLoader;
import com.sollerio.basemodule.widgets.preview.previewlibrary.loader.MySimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 图片预览页：左右翻页、双指缩放、“当前/总数”指示、保存到相册，单击关闭
 */
public class GPreviewActivity extends FragmentActivity {

    /**
     * Never null after onCreate; an absent extra becomes an empty list.
     */
    private ArrayList<PreImageThumbViewInfo> imgUrls;
    private ViewPager viewPager;
    private TextView indicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // The starting page. An out-of-range value is ignored, and the pager stays on page 0.
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        boolean showDownload = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SHOW_DOWNLOAD, false);
        // Compared by identity with IndicatorType.Dot. Deserialized enum constants keep their
        // identity, so == works.
        Object type = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter adds page fragments to the container by id, so the pager needs
        // a unique id before the adapter is set.
        viewPager.setId(View.generateViewId());
        // In these layout params, -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
        root.addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams ip = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ip.topMargin = (int) (32 * density);
        // The text counter is hidden for the Dot type and when there is one image or none.
        indicator.setVisibility(type == GPreviewBuilder.IndicatorType.Dot || imgUrls.size() <= 1 ? View.GONE : View.VISIBLE);
        root.addView(indicator, ip);
        if (showDownload) {
            TextView download = new TextView(this);
            download.setText("保存");
            download.setTextColor(Color.WHITE);
            download.setTextSize(15);
            int pad = (int) (16 * density);
            download.setPadding(pad, pad, pad, pad);
            root.addView(download, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            // Saves the image on the page shown at the moment of the click.
            download.setOnClickListener(v -> saveImage(imgUrls.get(viewPager.getCurrentItem()).getUrl()));
        }
        setContentView(root);

        // Only the visible page's fragment reaches RESUMED; its neighbours stay STARTED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The zoom flag is read from the intent each time a page is built, defaulting to
                // true.
                return PhotoFragment.newInstance(imgUrls.get(position).getUrl(),
                        getIntent().getBooleanExtra(GPreviewBuilder.KEY_SCALE, true));
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        if (position >= 0 && position < imgUrls.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Sets the counter even when no page change fires, e.g. 1/3 when opening on page 0.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    /**
     * 下载到相册目录并通知媒体库
     */
    private void saveImage(final String url) {
        // Runs on the io scheduler: Glide's blocking get() returns the downloaded file, which is
        // then copied under a local name.
        Single.fromCallable(() -> {
            File source = Glide.with(getApplicationContext()).downloadOnly().load(url).submit().get();
            String name = FileUtil.getFileName(url);
            // A missing name, or one FileUtil does not judge to be a picture, is replaced by the
            // current time in milliseconds plus .jpg.
            if (name == null || name.isEmpty() || !FileUtil.isPicture(name)) {
                name = System.currentTimeMillis() + ".jpg";
            }
            // A file with the same name in that folder is overwritten, since FileOutputStream
            // truncates it.
            File target = new File(AppUtil.sdDCIMDir(), name);
            // try-with-resources closes both streams even if the copy fails.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                // Copies in 8 KB chunks until read returns -1.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return target.getAbsolutePath();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // Runs on the main thread, as does the failure toast. Any exception from the
                    // download or the copy ends in the failure branch.
                    AppUtil.refreshSdCardMediaDir(this, path);
                    Toast.makeText(this, "已保存到相册", Toast.LENGTH_SHORT).show();
                }, e -> Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so leaving the preview plays no window animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 单张图片：由ZoomMediaLoader的加载器加载，双指缩放，单击关闭
     */
    public static class PhotoFragment extends Fragment {

        /**
         * Keys for the fragment's arguments bundle, which survives fragment recreation, unlike
         * constructor parameters.
         */
        private static final String KEY_URL = "url";
        private static final String KEY_SCALE = "scale";

        /**
         * Called from the pager adapter with the page URL and the zoom flag.
         */
        static PhotoFragment newInstance(String url, boolean isScale) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString(KEY_URL, url);
            args.putBoolean(KEY_SCALE, isScale);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Created in onCreateView and filled in onViewCreated, which runs after it.
         */
        private ImageView imageView;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // With false, pinch is ignored and double tap does nothing, but a single tap still
            // closes.
            final boolean isScale = requireArguments().getBoolean(KEY_SCALE, true);
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(inflater.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // The scale is clamped to 1..4 around the view's centre. 3.5 times 1.5
                            // is 5.25, kept at 4; 1.2 times 0.5 is 0.6, raised to 1.
                            float scale = Math.max(1f, Math.min(imageView.getScaleX() * detector.getScaleFactor(), 4f));
                            imageView.setScaleX(scale);
                            imageView.setScaleY(scale);
                            return true;
                        }
                    });
            final GestureDetector tapDetector = new GestureDetector(inflater.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            // A single tap is confirmed only after the double-tap timeout passes,
                            // so a double tap never closes the page.
                            requireActivity().finish();
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (isScale) {
                                // Toggles between 1 and 2: any zoom above 1 resets to 1, otherwise
                                // the image doubles.
                                float scale = imageView.getScaleX() > 1f ? 1f : 2f;
                                imageView.setScaleX(scale);
                                imageView.setScaleY(scale);
                            }
                            return true;
                        }
                    });
            imageView.setOnTouchListener((v, event) -> {
                if (isScale) {
                    scaleDetector.onTouchEvent(event);
                }
                tapDetector.onTouchEvent(event);
                // Consuming every event keeps the whole gesture sequence coming to both detectors.
                return true;
            });
            return imageView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String url = requireArguments().getString(KEY_URL);
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            // Without a registered loader, Glide loads the URL directly and shows default_image on
            // failure.
            if (loader == null) {
                Glide.with(this).load(url).error(R.mipmap.default_image).into(imageView);
                return;
            }
            // Success needs no work here. On failure, the error drawable replaces the image only
            // if one is given.
            MySimpleTarget target = new MySimpleTarget() {
                @Override
                public void onResourceReady() {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorDrawable != null) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            };
            // GIFs are detected only by a case-insensitive .gif suffix, so a URL with a query
            // string after it takes the still-image path.
            if (url != null && url.toLowerCase().endsWith(".gif")) {
                loader.displayGifImage(this, url, imageView, target);
            } else {
                loader.displayImage(this, url, imageView, target);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                // Lets the loader stop its work for this fragment.
                loader.onStop(this);
            }
        }
    }
}
