/*
 * Builds WeChat web-page share requests and sends them through the WeChat open SDK, either to a
 * chat or to the timeline. wxShareWebUrl first checks that WeChat is installed and appends a
 * source parameter to the link. With no icon URL it sends at once, using the launcher icon as the
 * thumbnail. Otherwise getShareImageLogo downloads and scales the icon on an IO thread and sends
 * from the main thread, falling back to the launcher icon if that fails. Whichever bitmap is
 * chosen is PNG-encoded by bmpToByteArray into the message thumbnail.
 */
package com.sollerio.news.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.sollerio.news.R;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeui.utils.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ShareUtil {

    /**
     * App id passed to every WXAPIFactory.createWXAPI call in this class.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Only WX_FRIEND selects the chat scene; share maps every other value to the timeline.
     */
    public enum ShareType {
        WX_FRIEND, WX_FRIEND_CIRCLE
    }
    public static void wxShareWebUrl(final Context context, final ShareType type, final String targetUrl,
                                     final String title, final String des, final String iconUrl) {
        if (!AppUtils.isInstallWeChat(context)) {
            ToastUtils.showToast("未安装微信，请下载安装");
            return;
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            getShareImageLogo(context, type, targetUrl+"&from=os-android", title, des, iconUrl);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
            api.sendReq(share(context, type, targetUrl+"&from=os-android", title, des, null));
        }
    }

    /**
     * Wraps the URL, title and description in a web-page message. A null thumb means the launcher
     * icon is decoded instead. The chosen bitmap is recycled once encoded, so a caller's bitmap
     * cannot be drawn afterwards.
     */
    private static SendMessageToWX.Req share(Context context, ShareType type, String url, String title, String des, Bitmap thumb) {
        WXWebpageObject wxWebpage = new WXWebpageObject();
        wxWebpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpage);
        msg.title = title;
        msg.description = des;
        //缩略图
        if (thumb != null) {
            msg.thumbData = ShareUtil.bmpToByteArray(thumb, true);
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = ShareUtil.bmpToByteArray(bmp, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps successive requests' transaction strings apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // A null type also falls to the else branch and goes to the timeline.
        if (type == ShareType.WX_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        return req;
    }

    //加载网络图片
    private static void getShareImageLogo(final Context context, final ShareType shareType, final String targetUrl, final String title, final String des, final String iconUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                Bitmap bitmap;
                // try-with-resources closes the stream even when decoding throws; the image is
                // scaled to 150x150 whatever its source size.
                try (InputStream in = new URL(iconUrl).openStream()) {
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 150, 150, true);
                }
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // observeOn places this on the main thread, after the download ran on
                // Schedulers.io().
                IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
                api.sendReq(share(context, shareType, targetUrl, title, des, bitmap));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any exception from opening, reading or scaling the image lands here, and the
                // share still goes out with the launcher icon.
                IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
                api.sendReq(share(context, shareType, targetUrl, title, des, null));
            }
        });
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. compress has already written
     * every byte into output before recycle, so recycling first does not change the returned
     * array.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
