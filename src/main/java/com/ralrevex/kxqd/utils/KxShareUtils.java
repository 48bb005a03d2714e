/*
 * Shares a web link to WeChat or to QQ and its Qzone space. The WeChat path builds a webpage
 * message with the launcher icon as thumbnail and sends it through the shared API object held by
 * KxWechatUtils. The QQ paths build a Bundle of title, summary, target URL and one fixed image URL
 * and hand it to a fresh Tencent instance, which reports the outcome to the caller's listener.
 */
package com.ralrevex.kxqd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.ralrevex.kxqd.R;

import java.util.ArrayList;

public class KxShareUtils {

    /**
     * 将网页分享至微信
     * scene 发送目标  SendMessageToWX.Req.WXSceneSession  SendMessageToWX.Req.WXSceneTimeline
     */
    public static void shareWebpageUrl2Wechat(Context context, String webpageUrl, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is decoded from the app's launcher mipmap on each call.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as text, tags the request as its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // scene decides whether the message goes to a chat or to the timeline, per the constants
        // named in the Javadoc.
        req.scene = scene;
        KxWechatUtils.getWechatApi().sendReq(req);
    }

    /**
     * 将网页分享至QQ好友
     */
    public static void shareToQQ(Activity activity, String url, String title, String summary, IUiListener uiListener) {
        // A new Tencent instance is created on every call from the application context and the app
        // id.
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        final Bundle bundle = new Bundle();
        // The default share type sends title, summary and target URL together with the image list
        // below.
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // Only the QQ friend share sets the app name; the Qzone variant leaves it out.
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getResources().getString(R.string.app_name));
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add("http://assets.example/static/uploads/ic_welcome_logo2.png");
        bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrlList);

        mTencent.shareToQQ(activity, bundle, uiListener);
    }

    /**
     * 将网页分享至QQ空间。
     */
    public static void shareToQQZone(Activity activity, String url, String title, String summary, IUiListener uiListener) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        final Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add("http://assets.example/static/uploads/ic_welcome_logo2.png");
        bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrlList);
        // Same Bundle keys as shareToQQ minus the app name, but sent with shareToQzone; results go
        // to uiListener.
        mTencent.shareToQzone(activity, bundle, uiListener);
    }
}
