/*
 * Holds one lazily created WeChat API object for the process, shared by the sharing code through
 * getWechatApi.
 */
package com.ralrevex.kxqd.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralrevex.kxqd.KxApp;

public class KxWechatUtils {

    /**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private static IWXAPI iwxapi;

    /**
     * 通过WXAPIFactory工厂，获取IWXAPI的实例
     */
    public static IWXAPI initWechat() {
        // Created with signature checking on and registered with the app id only when no instance
        // exists yet.
        if (null == iwxapi) {
            iwxapi = WXAPIFactory.createWXAPI(KxApp.getInstance(),
                    "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return iwxapi;
    }

    /**
     * 确认是否安装微信
     */
    public static boolean isWeiXinAppInstall() {
        // Creates an instance only if none exists, without registering it, then asks it whether
        // WeChat is installed.
        if (null == iwxapi) {
            iwxapi = WXAPIFactory.createWXAPI(KxApp.getInstance(),
                    "YOUR_WECHAT_APP_ID");
        }

        if (iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    public static IWXAPI getWechatApi() {
        return iwxapi == null ? initWechat() : iwxapi;
    }
}
