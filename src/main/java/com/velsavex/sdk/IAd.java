/*
 * Declares every call a game makes into an ad plug-in: forwarding of Application and Activity
 * lifecycle calls, set-up of the SDK and listeners, showing and hiding each ad format, and entries
 * for the store page, mini games, sharing and login. In the tests, doApplication runs with the
 * Application before init receives the Activity and listeners, and null is passed for the pay,
 * share and login listeners.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 广告插件接口：游戏通过它调用广告插件。
 */
public interface IAd {

    void showPrivacyAgreement();

    void doApplication(Context context);

    void init(Context context, IPayListeners iPayListeners, IAdListeners iAdListeners, IShareListeners iShareListeners, ILoginListeners iLoginListeners);

    void initNativeBanner();

    void initNativeInterstitial();

    void doOnTerminate();

    void doOnConfigurationChanged(Configuration configuration);

    void doAttachBaseContext(Context base);

    void doStart();

    void doResume();

    void doPause();

    void doStop();

    void doNewIntent(Intent intent);

    void doRestart();

    void doDestroy();

    void doOnLowMemory();

    void doOnTrimMemory();

    void showVideo();

    void showBanner(String advtLocation);

    void showInterstitial();

    void hideBanner(String advtLocation);

    void showFullScreenVideo();

    void showFloatIcon(int paramInt1, int paramInt2);

    void hideFloatIcon();

    void gameExit();

    void showNativeMoreGame();

    void gotoYSIntent();

    void gotoMiniGameIntent();

    void share();

    void login();

    void loginOut();
}
