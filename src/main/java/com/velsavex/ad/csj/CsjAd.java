/*
 * Connects one ad SDK to the IAd interface, covering banners, rewarded video, full-screen video
 * and two kinds of interstitial. doApplication initialises the SDK with the app id from
 * JNIHelper's config. init keeps the Activity context and listener, shows a splash, requests
 * permissions and shows the privacy dialog. initNativeInterstitial then preloads every ad kind.
 * Each kind has a load method that caches the ad in a field, and a show method that either plays
 * the cached ad, clears the field and preloads the next one, or loads with a show flag so the ad
 * plays when it arrives. _app must be an Activity, because nearly every UI step casts it.
 * mTTAdNative is shared and replaced by many methods, and loadAd and loadFullScreenVideo use it
 * without creating it.
 */
package com.velsavex.ad.csj;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velsavex.Local.LocalTools;
import com.velsavex.Type.AdType;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsjAd implements IAd {

    /**
     * Key passed to JNIHelper.getAdConfig in doApplication to select this adapter's settings,
     * including app_id.
     */
    private String name = "CsjAd";
    private AdConfig adConfig = null;
    /**
     * Static, so it survives new instances; it starts at 1 and showInterstitial increments it
     * before comparing it with regLevel. With regLevel 5, the fourth showInterstitial call raises
     * it to 5 and triggers the one-time register event.
     */
    public static int interstitialConunt = 1;
    /**
     * Static default of 5, replaced from the "regLevel" config on every showInterstitial call and
     * reset to 5 if that read throws.
     */
    public static int regLevel = 5;
    /**
     * Context given to init; every UI path casts it to Activity, so init must receive an Activity.
     */
    public Context _app = null;
    /**
     * Sink for all analytics events and the doComplete/doFail results; it must be set by init
     * before any show or load method runs.
     */
    public IAdListeners _iAdListeners = null;
    private long defaultVideoIsReadyTime = 0;
    private long interstitialVideoAdReadyTime = 0;
    private long adOverdueTime = 600;
    public int interstitialcount = 0;
    /**
     * Minimum number of seconds between splash screens on restart; doRestart reloads it from
     * config and falls back to 60 when the read throws.
     */
    public int splash_interval_time = 60;
    public boolean preLoadAd = false;
    public boolean videostate = true;
    public boolean rewardVideoLoadShow = true;
    public boolean isBannerShow = true;
    public boolean isBanner = true;
    public boolean isBannerClose = false;
    public boolean bool = false;

    /*****************banner广告**********************/
    //新建banner布局
    private  TTNativeExpressAd _bannerAd;
    /**
     * Full-screen overlay added once to the Activity content by initBannerContainerView. It is
     * static, so every instance shares it.
     */
    private static RelativeLayout rootContainer;
    /**
     * Stays null until the first banner loads successfully; the hide methods check for null so
     * they do nothing before then.
     */
    private static RelativeLayout bannerContainerView;
    /*****************banner广告**********************/


    /**
     * 全屏视频
     **/
    private boolean interstitialVideoAdIsReady = false;
    /**
     * Request object used for every ad load; it is replaced by init, showVideo, showDefaultBanner,
     * the interstitial paths and the full-screen video path.
     */
    private TTAdNative mTTAdNative;
    public boolean insertVideoLoadShow = false;
    public boolean isExitGameFullScreen = false;
    /**
     * gameExit reads this flag and shows no exit ad while it is true.
     */
    public boolean insertVideoIsPlayIng = false;//插屏视频是否正在播放
    private boolean mHasShowDownloadActive = false;

    /**
     * 激励视频
     **/
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Rewarded unit id, re-read from config each time loadAd runs and repeated in error events.
     */
    String adId_video_pos_id=null;



    /**
     * 全屏视频V2
     **/
    private TTFullScreenVideoAd mttFullVideoAd=null;
    /**
     * Full-screen video unit id, re-read from "unified_intersititial_video_pos_id" on each
     * loadFullScreenVideo call.
     */
    String adId_unified_intersititial_video_pos_id=null;


    /**
     * banner广告
     **/
    String adId_banner_pos_id=null;


    /******************横版插屏广告************************/

    private static TTNativeExpressAd _mInteractionAd;//插屏广告对象

    /******************横版插屏广告************************/

    //竖版插屏广告

    private TTFullScreenVideoAd newInterstitialAd=null;
    /**
     * 全新插屏广告ID
     */
    String adId_intersititia_new_pos_id=null;

    /**
     * 默认插屏是否就绪
     */
    public boolean isDefaultInterstitialReady=false;
    /**
     * Express interstitial unit id, refreshed from "intersititia_pos_id" on each
     * initDefaultInterstitialAd call.
     */
    String adId_intersititia_pos_id=null;
    /**
     * Collects each permission that checkAndRequestPermissions finds ungranted, so that all of
     * them are asked for in one request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    /**
     * Request code passed to requestPermissions; the Activity receives the result under this
     * value.
     */
    public final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Delegates to showDialogYsxy, so the dialog appears only while the stored "ysxy" flag is
     * "true".
     */
    @Override
    public void showPrivacyAgreement() {
        //个人隐私协议加载页
        showDialogYsxy();
    }

    /**
     * Must run before anything calls TTAdManagerHolder.get, because this is where the SDK is
     * initialised and adConfig is filled.
     */
    @Override
    public void doApplication(Context context) {
        adConfig = JNIHelper.getAdConfig(name);
        Log.w(JNIHelper.getSdkConfig().adName, ">>>doApplication--->app_id：" + adConfig.app_id);
        TTAdManagerHolder.init(context, adConfig.app_id);

    }


    /**
     * _app must be assigned before the calls that follow it, because checkAndRequestPermissions,
     * showDialogYsxy and the bar-hiding methods all cast _app to Activity. The splash uses the
     * context parameter directly. The closing timestamp gives doRestart its starting point.
     */
    @Override
    public void init(Context context, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>init:初始化CsjAd");
        Splash splash = new Splash(context, com.velsavex.ad.csj.R.layout.welcome_layout);
        splash.show(3000);
        _app = context;
        interstitialcount = 0;
        _iAdListeners = iAdListeners;
        checkAndRequestPermissions();
        getVerifiedInfo();
        showDialogYsxy();
        hideActionStatusBar();
        hideBottomStatusBar();
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
    }

    @Override
    public void initNativeBanner() {

    }

    /**
     * Creates the shared mTTAdNative first, because loadAd and loadFullScreenVideo use it without
     * creating their own. It then preloads all four ad kinds with show set to false, so later show
     * calls can play a cached ad at once.
     */
    @Override
    public void initNativeInterstitial() {

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(_app);

        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(_app);

        loadAd(false);

        loadFullScreenVideo(false);

        loadNewInterstitialAd(false);

        initDefaultInterstitialAd(false);
    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void doAttachBaseContext(Context base) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    /**
     * Reopens SplashActivity when three conditions hold: the interval is positive, at least that
     * many seconds have passed since "splash_time", and the "isSplash" config is true. For
     * example, with an interval of 60, a last splash at 0 s and a restart at 90 s, 90 / 1000-based
     * elapsed time is 90 ≥ 60, so the splash shows. An interval of 0 or less turns the feature
     * off.
     */
    @Override
    public void doRestart() {
        Long oldTime = LocalTools.getLocalDataLong("splash_time");
        try {
            splash_interval_time = JNIHelper.getLocalConfigInt("splash_interval_time");
        } catch (Exception e) {
            splash_interval_time = 60;
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "doRestart: " + JNIHelper.getLocalConfigBool("isSplash"));
        if (splash_interval_time > 0 && ((System.currentTimeMillis() - oldTime) / 1000) >= splash_interval_time && JNIHelper.getLocalConfigBool("isSplash")) {
            // The timestamp is stored before the launch, so another restart inside the interval
            // does not open a second splash.
            LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            _app.startActivity(new Intent(_app, SplashActivity.class));
                        }
                    };
                    // The Handler is created inside the UI-thread runnable, so the 500 ms delayed
                    // start also runs on the main looper.
                    new Handler().postDelayed(runnable, 500);
                }
            });

        }
    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    public boolean checkAdIsOverdu(AdType.YzAdType iAdType) {
        return true;
    }

    /**
     * Sends two request events, then works on the UI thread. A cached ad is played, the field is
     * cleared and a silent preload starts. With nothing cached, loadAd(true) plays the ad as soon
     * as it loads.
     */
    @Override
    public void showVideo() {
        //显示激励视频
        _iAdListeners.sendEvent(AdEventConfig.key.video_request_all, AdEventConfig.video_request_all);
        _iAdListeners.sendEvent(AdEventConfig.key.video_request, AdEventConfig.video_request);

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                //step3:创建TTAdNative对象,用于调用广告请求接口
                mTTAdNative = ttAdManager.createAdNative(_app);
                // Recreates mTTAdNative before loadAd because loadAd uses the shared object
                // without creating one.
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showVideo >>>> 调用视频广告" + mttRewardVideoAd);
                if (mttRewardVideoAd != null) {
                    _iAdListeners.sendEvent(AdEventConfig.key.video_show_all, AdEventConfig.video_show_all);
                    _iAdListeners.sendEvent(AdEventConfig.key.video_show_success, AdEventConfig.video_show_success);
                    mttRewardVideoAd.showRewardVideoAd((Activity) _app);
                    // The field is cleared before the preload so the played ad cannot be shown a
                    // second time; the next onRewardVideoAdLoad fills it again.
                    mttRewardVideoAd = null;
                    loadAd(false);
                } else {
                    loadAd(true);
                }
            }
        });
    }



    /**
     * isShow separates a user-facing request from a background preload. Only a user-facing request
     * sends video_error_all and calls doFail when the load fails; a failed preload reports only
     * video_show_error together with the id, code and message.
     */
    private void loadAd(boolean isShow) {
        adId_video_pos_id= JNIHelper.getLocalConfigStr("video_pos_id");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId_video_pos_id)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求失败：" + code+"message:"+message);
                if (isShow){
                    _iAdListeners.sendEvent(AdEventConfig.key.video_error_all, AdEventConfig.video_error_all);
                }
                _iAdListeners.sendEvent(AdEventConfig.key.video_show_error, AdEventConfig.video_show_error + "adId=" + adId_video_pos_id+"code"+code+"msg="+message);
                if (isShow){
                    _iAdListeners.doFail("Video", "视频播放失败！");
                }
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                // The ad is cached even when it is about to be shown, so the interaction listener
                // below is attached to the same object that plays.
                mttRewardVideoAd=ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        _iAdListeners.sendEvent(AdEventConfig.key.video_show_all, AdEventConfig.video_show_all);
                        _iAdListeners.sendEvent(AdEventConfig.key.video_show_success, AdEventConfig.video_show_success);
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onVideoError");
                        if (isShow){
                            _iAdListeners.sendEvent(AdEventConfig.key.video_error_all, AdEventConfig.video_error_all);
                        }
                        _iAdListeners.sendEvent(AdEventConfig.key.video_request_error, AdEventConfig.video_request_error + "adId=" + adId_video_pos_id);
                        _iAdListeners.doFail("Video", "视频播放失败！");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onRewardVerify");
                        // Completion is reported only for a verified reward.
                        if (rewardVerify) {
                            _iAdListeners.doComplete("Video");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "视频广告请求：onSkippedVideo");
                    }
                });
                //展示广告，并传入广告展示的场景
                if (isShow){
                    ad.showRewardVideoAd((Activity) _app);
                    mttRewardVideoAd = null;
                    loadAd(false);
                }
            }
        });
    }

    /**
     * Events and work run on the UI thread. The current banner is hidden first (only when
     * "hidden_banner" is true), then a fresh banner is requested. Any exception is only printed.
     */
    @Override
    public void showBanner(final String advtLocation) {
        //显示banner
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showBanner：showBanner");
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _iAdListeners.sendEvent(AdEventConfig.key.banner_request_all, AdEventConfig.banner_request_all);
                _iAdListeners.sendEvent(AdEventConfig.key.banner_request, AdEventConfig.banner_request);
                try {
                    hideBanner(advtLocation);
                    showDefaultBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs in two phases. First comes a one-time register event, gated by the call counter. Then,
     * on the UI thread, it chooses the interstitial kind from "intersititial_first_ad": "default",
     * "video" or "newIntersititial". Any other value, including null, uses the default
     * interstitial. An exception while choosing falls back to the new interstitial.
     */
    @Override
    public void showInterstitial() {
        try {
            interstitialConunt++;
            regLevel = JNIHelper.getLocalConfigInt("regLevel");
        } catch (Exception e) {
            regLevel = 5;
            e.printStackTrace();
        }
        try {
            TelephonyManager phoneMgr = (TelephonyManager) _app.getSystemService(Context.TELEPHONY_SERVICE);
            LogUtil.debug(JNIHelper.getSdkConfig().adName, "interstitialConunt=" + interstitialConunt + ";regLevel=" + regLevel + ";=__register=" + LocalTools.getLocalDataBool("__register"));
            // The "__register" flag persists in local storage, so the event fires at most once per
            // install when it succeeds, and only at the call whose count equals regLevel.
            if (interstitialConunt == regLevel && LocalTools.getLocalDataBool("__register") == false) {
                Map<String, String> map = new HashMap<String, String>();
                // Without the permission only the register event is skipped; the interstitial
                // still follows. Because the counter keeps rising, the register event is then
                // skipped for the rest of the process.
                if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, phoneMgr.getDeviceId());
                    // The device id is sent as "userid" in the register event map.
                    map.put("userid", phoneMgr.getDeviceId());
                    JNIHelper.doOnRegEventObject("__register", map);
                    LocalTools.setLocalDataBool("__register", true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request_all, AdEventConfig.intersititial_request_all);
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "showInterstitial：showInterstitial");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opening an interstitial marks the banner as not shown.
                isBannerShow = false;
                // When JNIHelper reports no network, it is asked to handle that before the show
                // attempt; the show attempt still runs.
                if (!JNIHelper.isNetworkAvailable()) {
                    JNIHelper.setNetworkMethod();
                }
                try {
                    String intersititial_first_ad = JNIHelper.getLocalConfigStr("intersititial_first_ad");
                    if (intersititial_first_ad != null && intersititial_first_ad.equals("default")) {
                        showDefaultInterstitialAd();
                    } else if (intersititial_first_ad != null && intersititial_first_ad.equals("video")) {
                        showUnifieInterstitialVideo();
                    } else if (intersititial_first_ad != null && intersititial_first_ad.equals("newIntersititial")) {
                        showNewInterstitialAd();

                    } else {
                        showDefaultInterstitialAd();
                    }
                } catch (Exception e) {
                    showNewInterstitialAd();
                    e.printStackTrace();
                }
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: ShowInterstitial >>>> 调用插屏广告" + JNIHelper.isNetworkAvailable());
            }
        });
    }

    /**
     * The banner is hidden only when the "hidden_banner" config is true. A config read that throws
     * is printed and the banner stays as it is.
     */
    @Override
    public void hideBanner(String advtLocation) {
        //隐藏banner广告
        try {
            if (JNIHelper.getLocalConfigBool("hidden_banner")) {
                isBanner = true;
                LogUtil.debug(JNIHelper.getSdkConfig().adName, "hideBanner >>>> location11111=" + advtLocation);
                hideBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "JS: 隐藏Banner广告 >>>> location222222=" + advtLocation);

    }

    /**
     * Runs showUnifieInterstitialVideo on the UI thread; that method plays a cached full-screen
     * video or loads one to show.
     */
    @Override
    public void showFullScreenVideo() {
        //显示插屏视频
        try {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUnifieInterstitialVideo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Native: showFullScreenVideo >>>> 调用插屏视频广告 >>>>");
    }

    @Override
    public void showFloatIcon(int paramInt1, int paramInt2) {
        //显示浮窗
        System.out.println("Native: showFloatIcon >>>> 调用浮窗广告");
    }

    @Override
    public void hideFloatIcon() {
        System.out.println("Native: hideFloatIcon >>>> 隐藏浮窗广告");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Sends game_exit_show, then picks an exit ad from "exit_ad" unless insertVideoIsPlayIng is
     * set. A value of 2 shows an interstitial and any other value except 1 shows nothing.
     * Exceptions are swallowed without logging.
     */
    @Override
    public void gameExit() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, ">>>>:点击游戏退出");
        _iAdListeners.sendEvent(AdEventConfig.key.game_exit_show, AdEventConfig.game_exit_show);
        try {
            //exit_ad：1 视频，2 插屏
            if (!JNIHelper.localConfigIsNull("exit_ad") && !insertVideoIsPlayIng) {
                int exitAd = JNIHelper.getLocalConfigInt("exit_ad");
                // A value of 1 takes the else branch and shows the full-screen video.
                if (exitAd != 1) {
                    if (exitAd == 2) {
                        showInterstitial();
                        System.out.println("退出弹插屏广告");
                    }
                } else {
                    showFullScreenVideo();
                    System.out.println("退出弹视频广告");
                }
            }
        } catch (Exception e) {
        }
    }

    public void showNativeBannerAd(int paramInt) {

    }

    public void showNativeInterstitialAd(int paramInt) {

    }

    @Override
    public void showNativeMoreGame() {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "Native: showMoreGame >>>> 调用原生更多游戏");
    }

    @Override
    public void gotoYSIntent() {
        // Opens a market: URI with ACTION_VIEW, so it relies on an installed app that handles that
        // scheme.
        Uri uri = Uri.parse("market://details?id=com.velsavex.hpryxscj.nearme.gamecenter");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        _app.startActivity(it);
    }

    @Override
    public void gotoMiniGameIntent() {
        // Opens a hap: URI with ACTION_VIEW, so it depends on an installed handler for that
        // scheme.
        Uri uri = Uri.parse("hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        _app.startActivity(it);
    }

    @Override
    public void share() {

    }

    @Override
    public void login() {

    }

    @Override
    public void loginOut() {

    }





    /**
     * 展示banner
     */
    public void showDefaultBanner(){
        // Hides any current banner before reloading the unit id and creating a new request object.
        // The request itself is built on the UI thread.
        hideBanner();
        adId_banner_pos_id= JNIHelper.getLocalConfigStr("banner_pos_id");
        mTTAdNative = TTAdManagerHolder.get().createAdNative(_app);
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        ((Activity)_app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adId_banner_pos_id)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(600,0)
                        .build();
                // The accepted express size is 600 by 0.
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        _iAdListeners.sendEvent(AdEventConfig.key.banner_error_all, AdEventConfig.banner_error_all);
                        _iAdListeners.sendEvent(AdEventConfig.key.banner_request_error, AdEventConfig.banner_request_error+"adId="+adId_banner_pos_id+"code="+code+"msg="+message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty or null result ends quietly, with no error event.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // The container is created lazily on the first successful load. On later
                        // loads it is only made visible again, because the hide methods leave it
                        // INVISIBLE.
                        if (bannerContainerView == null){
                            initBannerContainerView();
                        }else {
                            bannerContainerView.setVisibility(View.VISIBLE);
                        }

                        //拿到广告对象
                        if (_bannerAd != null) {
                            _bannerAd.destroy();
                        }
                        _bannerAd = ads.get(0);
                        // 30 * 1000 = 30000 is passed as the carousel slide interval.
                        _bannerAd.setSlideIntervalTime(30*1000);
                        //渲染网面对象
                        _bannerAd.render();

                        //设置广告交互监听
                        _bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            //广告的点击事件
                            @Override
                            public void onAdClicked(View view, int type) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_click_success, AdEventConfig.banner_click_success);
                            }

                            //广告的展示事件
                            @Override
                            public void onAdShow(View view, int type) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_all, AdEventConfig.banner_show_all);
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_success, AdEventConfig.banner_show_success);
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_error_all, AdEventConfig.banner_error_all);
                                _iAdListeners.sendEvent(AdEventConfig.key.banner_show_error, AdEventConfig.banner_show_error + "adId" + adId_banner_pos_id + "code=" + code + "msg=" + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                //清空之前添加的View,防止adBannerView复用后重复添加
                                //加入自定义的View
                                bannerContainerView.removeAllViews();
                                // The rendered view is added only after a successful render, so a
                                // render failure leaves the container empty and sends only error
                                // events.
                                bannerContainerView.addView(view);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds a MATCH_PARENT overlay on top of the Activity content, with a banner container
     * aligned to the bottom. Portrait uses WRAP_CONTENT width and a height of 220 px. Landscape
     * uses a width of 400 dp converted to px and a height of 160 px. Raw numbers given to
     * LayoutParams are pixels.
     */
    private void initBannerContainerView() {
        rootContainer = new RelativeLayout(_app);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((Activity)_app).addContentView(rootContainer, rootLayoutParams);

        //——banner部分，使用android中的RelativeLayout类来设置布局参数。
        RelativeLayout.LayoutParams bannerLayoutParams;
        // Any orientation string other than "portrait" gets the landscape sizes.
        if (JNIHelper.getSdkConfig().screenOrientation.equals("portrait")) {
            bannerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 220);
        } else {
            //横屏
            bannerLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app, 400), 160);
        }
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerContainerView = new RelativeLayout(_app);
        bannerContainerView.setGravity(Gravity.BOTTOM); // 设置广告出现的位置

        bannerContainerView.setLayoutParams(bannerLayoutParams);
        rootContainer.addView(bannerContainerView);
    }

    /**
     * 隐藏banner
     */
    public void hideBanner(){
        try {
            // Sets isBanner and posts the hide step to the UI thread. The container becomes
            // INVISIBLE only when it holds a banner view; INVISIBLE keeps its layout space, and
            // showDefaultBanner later restores it with VISIBLE.
            isBanner = true;
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, " 隐藏banner。。。。。33333 ");
                    if (bannerContainerView!=null){
                        if (bannerContainerView.getChildCount() > 0) {
                            bannerContainerView.setVisibility(RelativeLayout.INVISIBLE);
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 隐藏默认banner
     */
    public void hideDefaultBanner(){
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same visibility rule as hideBanner(), but isBanner is left unchanged.
                if (bannerContainerView!=null){
                    if (bannerContainerView.getChildCount() > 0) {
                        bannerContainerView.setVisibility(RelativeLayout.INVISIBLE);
                    }
                }
            }
        });
    }


    /**
     * Public alias that goes through the same request event and ready check as the default path.
     */
    public void showInterstitialAd() {
        showDefaultInterstitialAd();
    }


    /**
     * Sends the request event, then on the UI thread either plays the cached ad and preloads the
     * next one, or calls loadNewInterstitialAd(true). That load falls back to the default
     * interstitial if it fails.
     */
    private void showNewInterstitialAd() {
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_request, AdEventConfig.intersititial_new_request);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                //step3:创建TTAdNative对象,用于调用广告请求接口
                mTTAdNative = ttAdManager.createAdNative(_app);

                if (newInterstitialAd != null) {
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_show_success, AdEventConfig.intersititial_new_show_success);
                    newInterstitialAd.showFullScreenVideoAd((Activity) _app);
                    newInterstitialAd = null;
                    //加载下一次的广告
                    loadNewInterstitialAd(false);
                }else {
                    loadNewInterstitialAd(true);
                }
            }
        });
    }


    /**
     * The ad is cached in onFullScreenVideoAdLoad but shown only in onFullScreenVideoCached, so a
     * requested show waits until the media is cached. When ishow is set, an error triggers the
     * default interstitial instead.
     */
    private void loadNewInterstitialAd(boolean ishow) {
        adId_intersititia_new_pos_id= JNIHelper.getLocalConfigStr("intersititia_new_pos_id");
        Log.i("ceshi","showNewInterstitialAd: "+adId_intersititia_new_pos_id);
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.get().requestPermissionIfNecessary(_app);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(_app);
        // Maps "portrait" to 1 and every other orientation string to 2 for the slot's orientation.
        int screenOrientation = JNIHelper.getSdkConfig().screenOrientation.equals("portrait") == true ? 1 : 2;
        //Step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId_intersititia_new_pos_id)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(screenOrientation)
                .build();
        //Step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //新插屏错误，显示默认插屏广告
                if (ishow) {
                    showDefaultInterstitialAd();
                }
                _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_request_error, AdEventConfig.intersititial_new_request_error + "adId" + adId_intersititia_new_pos_id + "code" + code + "msg=" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                newInterstitialAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                if (ishow) {
                    //展示插屏广告，并传入广告展示的场景
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_new_show_success, AdEventConfig.intersititial_new_show_success);
                    // The field was set by onFullScreenVideoAdLoad, which comes before this cache
                    // callback. It is cleared after playing so the same ad is not reused.
                    newInterstitialAd.showFullScreenVideoAd((Activity) _app);
                    newInterstitialAd = null;
                    //加载下一次的广告
                    loadNewInterstitialAd(false);
                }
            }
        });
    }

    /**
     * Plays only when an ad object exists and its render finished. Otherwise it loads a new one
     * with show set, and the render callback comes back here.
     */
    public void playDefaultInterstitialAd() {
        if (_mInteractionAd != null && isDefaultInterstitialReady) {
            _mInteractionAd.showInteractionExpressAd((Activity) _app);
        }else {
            initDefaultInterstitialAd(true);
        }
    }

    /**
     * The ready flag is reset before the request, so between this call and the next
     * onRenderSuccess, playDefaultInterstitialAd starts a new load instead of showing the earlier
     * ad. Exceptions while setting up are only printed.
     */
    public void initDefaultInterstitialAd(final boolean isshow){
        try {
            adId_intersititia_pos_id= JNIHelper.getLocalConfigStr("intersititia_pos_id");
            isDefaultInterstitialReady = false;
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            //step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
            TTAdManagerHolder.get().requestPermissionIfNecessary(_app);
            //step3:创建TTAdNative对象,用于调用广告请求接口
            mTTAdNative = ttAdManager.createAdNative(_app);
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Step4:创建广告请求参数AdSlot,具体参数含义参考文档
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adId_intersititia_pos_id)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(450, 300)
                            .build();
                    //Step5:请求广告，对请求回调的广告作渲染处理
                    mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_error_all, AdEventConfig.intersititial_error_all);
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request_error, AdEventConfig.intersititial_request_error + "adId=" + adId_intersititia_pos_id + "code=" + code + "msg" + message);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            if (ads == null || ads.size() == 0) {
                                return;
                            }
                            // Only the first ad of the list is kept, and it replaces any earlier
                            // one, even though the slot asks for a count of 1.
                            _mInteractionAd = ads.get(0);
                            _mInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_click_success, AdEventConfig.intersititial_click_success);
                                }

                                @Override
                                public void onAdShow(View view, int type) {
                                    // Starts preloading the next interstitial as soon as this one
                                    // shows. That preload resets isDefaultInterstitialReady, so a
                                    // second request made before its render triggers another load.
                                    initDefaultInterstitialAd(false);
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_all, AdEventConfig.intersititial_show_all);
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_success, AdEventConfig.intersititial_show_success);
                                }

                                @Override
                                public void onAdDismiss() {

                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_error, AdEventConfig.intersititial_show_error + "adId=" + adId_intersititia_pos_id + "code=" + code + "msg" + msg);
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // Readiness means the express view finished rendering, not
                                    // merely that the ad loaded.
                                    isDefaultInterstitialReady=true;
                                    // The show request waits for the render and passes through the
                                    // ready check in playDefaultInterstitialAd rather than calling
                                    // show directly.
                                    if (isshow) {
                                        playDefaultInterstitialAd();
                                    }
                                }
                            });
                            // render is called after the listener is attached, so the render
                            // callbacks reach that listener.
                            _mInteractionAd.render();
                        }
                    });
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the request event, then uses the cached express interstitial if it is ready, or loads
     * one and plays it once rendered.
     */
    private void showDefaultInterstitialAd() {
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_request, AdEventConfig.intersititial_request);
        playDefaultInterstitialAd();
    }


    private void showDefaultFullScreenInterstitialAd(String code) {
    }



    /**
     * 显示到全屏视频v2
     **/
    public void showUnifieInterstitialVideo() {
        // Sends the request event, then on the UI thread recreates mTTAdNative, which
        // loadFullScreenVideo needs. A cached video is played, cleared and followed by a silent
        // preload; otherwise a load with show set plays the video once it is cached.
        _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request, AdEventConfig.intersititial_video_request);
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdManager ttAdManager = TTAdManagerHolder.get();
                //step3:创建TTAdNative对象,用于调用广告请求接口
                mTTAdNative = ttAdManager.createAdNative(_app);

                if (mttFullVideoAd != null) {
                    //展示广告，并传入广告展示的场景
                    mttFullVideoAd.showFullScreenVideoAd((Activity) _app);
                    mttFullVideoAd = null;
                    //获取新的流量变现广告
                    loadFullScreenVideo(false);
                }else {
                    //再去加载视频广告
                    loadFullScreenVideo(true);
                }
            }
        });
    }

    /**
     * Uses whatever mTTAdNative the caller last created. The interaction listener is attached on
     * load, and a requested show waits for the cache callback. Setup exceptions are only printed.
     */
    private void loadFullScreenVideo(final boolean isShow) {
        try {
            adId_unified_intersititial_video_pos_id = JNIHelper.getLocalConfigStr("unified_intersititial_video_pos_id");
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId_unified_intersititial_video_pos_id) // 广告代码位Id
                    .build();
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request_error, AdEventConfig.intersititial_video_request_error + "adId" + adId_unified_intersititial_video_pos_id + "code=" + i + "msg=" + s);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    mttFullVideoAd = ad;
                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_show_success, AdEventConfig.intersititial_video_show_success);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            _iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_click_success, AdEventConfig.intersititial_video_click_success);
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });

                }

                @Override
                public void onFullScreenVideoCached() {
                    // Only a load requested with isShow plays here; preloads keep the ad in
                    // mttFullVideoAd for showUnifieInterstitialVideo.
                    if (isShow) {
                        //展示广告，并传入广告展示的场景
                        mttFullVideoAd.showFullScreenVideoAd((Activity) _app);
                        mttFullVideoAd = null;
                        //获取新的流量变现广告
                        loadFullScreenVideo(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限检测
     **/
    private void checkAndRequestPermissions() {
        // Marshmallow+ 权限申请
        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // The same pattern repeats for each permission: anything not yet granted is added to
            // the pending list.
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.INTERNET);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(_app, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // The system request is made only when at least one permission is missing, and all missing
        // ones go in a single call under REQUEST_PERMISSIONS_CODE.
        if (mNeedRequestPMSList.size() != 0) {
            //申请未授权的权限
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions((Activity) _app, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Holds the dialog returned by builder.show so the accept button can dismiss it.
     */
    private AlertDialog alertd = null;

    /**
     * Shows the privacy dialog only while the stored "ysxy" string equals "true". Accepting stores
     * "false" and dismisses it, so later calls show nothing. Opening the policy page stores
     * "true".
     */
    public void showDialogYsxy() {
        if (LocalTools.getLocalDataStr("ysxy").equals("true")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_app);
            LayoutInflater inflater = ((Activity) _app).getLayoutInflater();
            View view = inflater.inflate(R.layout.ysxy_layout, null);
            TextView policyView = view.findViewById(R.id.text5);
            policyView.setClickable(true);
            policyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //打开隐私政策页面
                    Intent it = new Intent();
                    it.setClass(_app, WebActivity.class);
                    _app.startActivity(it);
                    // Viewing the policy sets the flag back to "true", so the dialog is shown
                    // again on the next call.
                    LocalTools.setLocalDataStr("ysxy", "true");
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 查看隐私政策 ");
                }
            });

            TextView noView = view.findViewById(R.id.dialog_no);
            noView.setClickable(true);
            noView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 不同意隐私政策 退出游戏 ");
                    // Declining only shows a centred toast; the dialog stays open until the accept
                    // button is pressed.
                    Toast toast = Toast.makeText(_app, "您需要阅读并同意才可以使用本应用", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }
            });
            Button yesButton = view.findViewById(R.id.dialog_yes);
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // alertd is set by builder.show before any button can be pressed; the null
                    // check stops a dismiss call on a dialog that was never created.
                    if (alertd != null) {
                        LocalTools.setLocalDataStr("ysxy", "false");
                        alertd.dismiss();
                    }
                    Log.w(JNIHelper.getSdkConfig().adName, "showDialogYsxy: 同意隐私政策继续游戏 ");
                }
            });
            builder.setView(view);
            alertd = builder.show();
        }
    }

    private void getVerifiedInfo() {

    }

    private void miLogin() {

    }

    /**
     * Sets FLAG_FULLSCREEN on the Activity window and hides the action bar only when the Activity
     * has one.
     */
    private void hideActionStatusBar() {
        //隐藏状态栏和标题栏
        ((Activity) _app).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = ((Activity) _app).getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected void hideBottomStatusBar() {
        //隐藏底部导航栏
        View decorView = ((Activity) _app).getWindow().getDecorView();
        // HIDE_NAVIGATION together with IMMERSIVE_STICKY hides the navigation bar; a swipe shows
        // it briefly, after which it hides again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
