/*
 * Plays through every plug-in call once, in the order a game makes them, on Robolectric's
 * simulated Android, and prints what each call reported or started instead of asserting. The
 * config comes from the config.json asset, doApplication runs on the Application before the
 * Activity exists, and init then receives the Activity and a listener that prints events, rewards
 * and failures. The main looper is advanced by hand after each call, because ad callbacks and
 * splash timers are posted to it and do not run until idle is called.
 */
package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velsavex.Local.LocalTools;
import com.velsavex.ad.csj.CsjAd;
import com.velsavex.ad.csj.R;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The example game: it does the game's part and no more, with Robolectric as Android. Run it with
 * mvn -q test -Dtest=ExampleGame; it prints each event, reward and failure, and what each call
 * started or showed.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The activity the plug-in was initialised with; started() reads the intents launched from it.
     */
    private Activity activity;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (InputStream in = app.getAssets().open("config.json")) {
            // This must come before new CsjAd and doApplication, because JNIHelper supplies the
            // Context and config to everything after it.
            JNIHelper.init(app, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        IAd ad = new CsjAd();
        ad.doApplication(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        IAdListeners listeners = new IAdListeners() {
            @Override
            public void sendEvent(String key, String value) {
                System.out.println("  event " + key + ": " + value);
            }

            @Override
            public void doFail(String type, String msg) {
                System.out.println("  fail " + type + ": " + msg);
            }

            @Override
            public void doComplete(String type) {
                System.out.println("  reward " + type);
            }
        };

        System.out.println("init");
        ad.init(activity, null, listeners, null, null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("  permission request " + request.requestCode + ": " + String.join(", ", request.requestedPermissions));
        // Drops the permission-request intent that Robolectric records, so the next started()
        // shows only what later calls launch.
        shadowOf(activity).getNextStartedActivity();
        // The first shown dialog is the welcome splash and the latest is the privacy dialog, so
        // both are open right after init.
        System.out.println("  welcome splash showing: " + ShadowDialog.getShownDialogs().get(0).isShowing() + "; privacy dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        // Three simulated seconds let the splash's delayed dismiss run.
        idle(Duration.ofSeconds(3));
        System.out.println("  the player grants them all");
        // Granted after init, so the phone-state permission and the device id are in place before
        // gameExit sends the register event.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        System.out.println("  welcome splash showing after 3 s: " + ShadowDialog.getShownDialogs().get(0).isShowing());

        System.out.println("initNativeInterstitial");
        ad.initNativeInterstitial();
        // Duration.ZERO runs only the tasks already due, such as callbacks posted without a delay.
        idle(Duration.ZERO);

        System.out.println("privacy dialog: policy link, 不同意, 同意");
        Dialog privacy = ShadowDialog.getLatestDialog();
        // text5 is the policy link; its click starts WebActivity, which started() prints.
        privacy.findViewById(R.id.text5).performClick();
        started();
        // Declining shows a toast and keeps the dialog open.
        privacy.findViewById(R.id.dialog_no).performClick();
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast() + "; dialog showing: " + privacy.isShowing());
        // Agreeing closes the dialog; showPrivacyAgreement then opens none, so the latest dialog
        // is still this one and "new dialog" prints false.
        privacy.findViewById(R.id.dialog_yes).performClick();
        System.out.println("  dialog showing: " + privacy.isShowing());
        System.out.println("showPrivacyAgreement");
        ad.showPrivacyAgreement();
        System.out.println("  new dialog: " + (ShadowDialog.getLatestDialog() != privacy));

        System.out.println("showVideo");
        ad.showVideo();
        idle(Duration.ZERO);

        System.out.println("showBanner");
        ad.showBanner("bottom");
        idle(Duration.ZERO);
        System.out.println("hideBanner");
        ad.hideBanner("bottom");
        idle(Duration.ZERO);

        // Three interstitial shows, so the one gameExit makes is the fourth, the call on which the
        // register event is logged once the phone-state permission is held.
        for (int level = 1; level <= 3; level++) {
            System.out.println("showInterstitial after level " + level);
            ad.showInterstitial();
            idle(Duration.ZERO);
        }

        System.out.println("showFullScreenVideo");
        ad.showFullScreenVideo();
        idle(Duration.ZERO);

        System.out.println("gameExit, the 4th interstitial: the register event with the device id");
        ad.gameExit();
        idle(Duration.ZERO);
        // The register event only reaches the log, so it is read back from the CsjAd log.
        System.out.println("  " + lastLog("doOnRegEventObject"));

        System.out.println("doRestart, the player back after 61 s away");
        // Backdating splash_time by 61 s puts the last splash past the interval, so doRestart
        // starts SplashActivity 500 ms later.
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - 61000);
        ad.doRestart();
        // Exactly the 500 ms delay; at 499 ms nothing would have been started yet.
        idle(Duration.ofMillis(500));
        started();

        System.out.println("gotoYSIntent");
        ad.gotoYSIntent();
        // Expected to print a VIEW action on the store page, and after the next call a VIEW action
        // on the mini game.
        started();
        System.out.println("gotoMiniGameIntent");
        ad.gotoMiniGameIntent();
        started();

        System.out.println("showFloatIcon, hideFloatIcon, showNativeMoreGame");
        // These calls only print or log a line and show nothing; the line from showNativeMoreGame
        // is read back from the log.
        ad.showFloatIcon(0, 0);
        ad.hideFloatIcon();
        ad.showNativeMoreGame();
        System.out.println(lastLog("Native: showMoreGame"));
    }

    /**
     * Returns the latest CsjAd log message that starts with the prefix, or null if there is none;
     * later matches overwrite earlier ones.
     */
    private String lastLog(String start) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CsjAd")) {
            if (item.msg.startsWith(start)) {
                last = item.msg;
            }
        }
        return last;
    }

    private void idle(Duration duration) {
        // Runs every main-looper task that falls due within the duration, advancing the simulated
        // clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private void started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An explicit intent prints its short class name, an implicit one its action and data, and
        // no intent prints "nothing".
        System.out.println("  started: " + (intent == null ? "nothing" : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData()));
    }
}
