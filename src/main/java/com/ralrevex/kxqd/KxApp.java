/*
 * Sets up the process when Android creates the application: it stores itself in a static field,
 * starts crash reporting and WeChat setup, configures Umeng analytics and push along with the
 * vendor push channels, then builds the global OkGo HTTP client. The static instance must be set
 * first, because initOkGo reads kxApp rather than this. readUmengChannel feeds the manifest
 * channel into one of OkGo's global headers. The push device token reaches the rest of the app
 * through the static KxConstant.deviceToken, which the register callback writes later.
 */
package com.ralrevex.kxqd;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.ralrevex.base.utils.ApplicationUtil;
import com.ralrevex.kxqd.constant.KxConstant;
import com.ralrevex.kxqd.utils.KxWechatUtils;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class KxApp extends Application {

    /**
     * Null until onCreate runs, so code that runs before it, such as a ContentProvider's onCreate,
     * gets null from getInstance.
     */
    private static KxApp kxApp;

    @Override
    public void onCreate() {
        super.onCreate();
        kxApp = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        KxWechatUtils.initWechat();
        //umeng初始化
        initUMeng();
        //okgo初始化
        initOkGo();
    }

    public static KxApp getInstance() {
        return kxApp;
    }

    /**
     * umeng初始化
     */
    private void initUMeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");

        // Page statistics are recorded manually rather than collected automatically, so only pages
        // that report explicitly are counted.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // UMConfigure.init调用后，后续才启动的子进程，都需要执行UMConfigure.setProcessEvent(true);
        UMConfigure.setProcessEvent(true);

        //获取消息推送代理示例
        PushAgent pushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                // Called asynchronously, so KxConstant.deviceToken keeps its earlier value,
                // possibly null, until registration succeeds; a later success overwrites it.
                KxConstant.deviceToken = deviceToken;
            }

            // Failure is ignored: the stored token is left as it was, and nothing retries here.
            @Override
            public void onFailure(String errorCode, String errorMessage) {

            }
        });
        UMConfigure.setLogEnabled(true);
        // 华为通道注册
        HuaWeiRegister.register(this);

        // 小米注册
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 魅族注册
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

        // OPPO注册
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

        // VIVO注册
        VivoRegister.register(this);
    }

    /**
     * okgo初始化
     */
    private void initOkGo() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("k-client", "android");
        // readUmengChannel can return null, so this header value may be null.
        headers.put("umeng-channel", readUmengChannel());
        headers.put("k-number", String.valueOf(ApplicationUtil.getVersionNum(kxApp)));
        headers.put("k-version", String.valueOf(ApplicationUtil.getVersionName(kxApp)));

        //1.创建 OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //2.配置 builder
        builder.readTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);   //全局的读取超时时间
        builder.writeTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);  //全局的写入超时时间
        builder.connectTimeout(OkGo.DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);//全局的连接超时时间

        //3.使用拦截器，方式一：使用第三方的拦截器
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor("fsw--okgo");        //log打印
        // BODY level logs full request and response bodies, tokens and personal fields included, so
        // only a debug build logs them.
        logInterceptor.setPrintLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE); //log打印级别，决定了log显示的详细程度
        logInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(logInterceptor);                                 //添加OkGo默认debug日志

        //4.设置client
        OkGo.getInstance().init(kxApp)                           //必须调用初始化
                .addCommonHeaders(headers)                      //全局公共头
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE) //全局缓存模式,推荐使用NO_CACHE,具体缓存请看文档，有详细介绍
                .setCacheTime(-1)             //缓存时间,默认永不过期
                .setRetryCount(0);           //全局超时重试次数,默认三次
    }

    /**
     * 读取清单中的渠道号 UMENG_CHANNEL,用作 umeng-channel 头部
     *
     * @return value
     */
    private String readUmengChannel() {
        String value = null;
        try {
            // Only NameNotFoundException is caught. metaData is null when the manifest has no
            // meta-data entries at all. getString returns the null default when UMENG_CHANNEL is
            // missing or is not stored as a String; a purely numeric value such as 123 is read as
            // an Integer and so yields null.
            value = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL", null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }
}
