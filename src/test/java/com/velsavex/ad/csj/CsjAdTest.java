/*
 * Checks each plug-in call as a game makes it, and the config rules behind the calls, on
 * Robolectric's simulated Android. Every test first calls start, which rebuilds the config from
 * the config.json asset with chosen local overrides, re-inits JNIHelper, resets
 * CsjAd.interstitialConunt to 1, creates the plug-in, runs doApplication and init on a fresh
 * Activity, and flushes the main looper. The listener records only the event key and the failure
 * or reward type into lists that start clears, so the assertions compare keys in the order they
 * were sent. SharedPreferences and other statics survive a second start within one test, and
 * several tests rely on that.
 */
package com.velsavex.ad.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velsavex.Local.LocalTools;
import com.velsavex.common.DensityUtil;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAdListeners;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each call of the plug-in, made as the game makes it, then the rules that the calls rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdTest {

    private Application app;
    private Activity activity;
    private CsjAd ad;
    /**
     * The keys passed to sendEvent, in order; the value text is dropped.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> fails = new ArrayList<>();
    private final List<String> completes = new ArrayList<>();

    /**
     * Only records; the type given to doFail and doComplete is the format name, such as Video.
     */
    private final IAdListeners listeners = new IAdListeners() {
        @Override
        public void sendEvent(String key, String value) {
            events.add(key);
        }

        @Override
        public void doFail(String type, String msg) {
            fails.add(type);
        }

        @Override
        public void doComplete(String type) {
            completes.add(type);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the plug-in as the game does, on the game's config with the given local values
     * (key, value pairs; a null value removes the key).
     */
    private void start(Object... local) throws Exception {
        JSONObject config;
        try (InputStream in = app.getAssets().open("config.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Values are read in pairs; passing null to JSONObject.put removes the key, which is how a
        // test makes a config value absent.
        for (int i = 0; i < local.length; i += 2) {
            config.getJSONObject("local").put((String) local[i], local[i + 1]);
        }
        // Runs any tasks still queued from an earlier start in the same test while the old config
        // is still in place.
        idle();
        JNIHelper.init(app, config.toString());
        // The count is static and would otherwise carry over, so it is reset to make the
        // interstitial call count, which decides the register event, start the same in every case.
        CsjAd.interstitialConunt = 1;
        ad = new CsjAd();
        ad.doApplication(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.init(activity, null, listeners, null, null);
        // Lets the work init posts, such as preloads, finish before the lists are cleared, so a
        // test sees only what its own calls raise.
        idle();
        events.clear();
        fails.clear();
        completes.clear();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Skips the permission-request intents that Robolectric records as started activities and
     * returns the next real launch, or null.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    // The SDK gets the config's app id, so every load is served.
    @Test
    public void appStartInitialisesTheAdSdk() throws Exception {
        start();
        // The first CsjAd log line comes from doApplication and carries the app id from
        // config.json.
        assertEquals(">>>doApplication--->app_id：5000001", ShadowLog.getLogsForTag("CsjAd").get(0).msg);
        ad.initNativeInterstitial();
        idle();
        for (String event : events) {
            // The event key is the assert message, so a failure names the error event.
            assertFalse(event, event.contains("error"));
        }
        assertTrue(fails.isEmpty());
    }

    @Test
    public void gameStartShowsSplashAsksPermissionsAndHidesBars() throws Exception {
        // INTERNET is granted up front and is not among the four permissions the request is
        // expected to carry.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        start();
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        assertTrue(splash.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both request code 100 and the order of the four permissions are part of the expectation.
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // init is expected to hide the status bar through FLAG_FULLSCREEN and the navigation bar
        // through the decor view's system UI flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        // init stamps splash_time, the point doRestart measures the interval from.
        assertTrue(LocalTools.getLocalDataLong("splash_time") > 0);
        idle(Duration.ofSeconds(3));
        assertFalse(splash.isShowing());
    }

    // The dialog's three choices, and no dialog once agreed.
    @Test
    public void privacyDialogKeepsTheGameUntilAgreed() throws Exception {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The policy link opens WebActivity; ysxy reads "true" until the player agrees and "false"
        // afterwards.
        dialog.findViewById(R.id.text5).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("true", LocalTools.getLocalDataStr("ysxy"));
        // Builds WebActivity from the captured intent to check the URL its WebView loads.
        ViewGroup content = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(android.R.id.content);
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        // Opening the asset checks that privacy.html is packaged; if the file is absent, this
        // throws.
        app.getAssets().open("privacy.html").close();
        dialog.findViewById(R.id.dialog_no).performClick();
        // Declining shows this toast and leaves the dialog up.
        assertEquals("您需要阅读并同意才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("false", LocalTools.getLocalDataStr("ysxy"));
        ad.showPrivacyAgreement();
        // Identity rather than equality: once ysxy is "false", no new dialog is created.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    // All four formats are loaded and none shown, not even when one fails; a later show
    // takes the cached ad.
    @Test
    public void preloadCachesWithoutShowing() throws Exception {
        start();
        ad.initNativeInterstitial();
        idle();
        // Preloading raises no event at all when every load succeeds.
        assertTrue(events.isEmpty());
        ad.showVideo();
        // No idle is needed here: the cached video is shown at once, so show_success is recorded
        // before the looper runs.
        assertTrue(events.contains("video_show_success"));

        // An empty intersititia_new_pos_id makes that one load fail; its error is the only event,
        // so even a failed preload shows nothing.
        start("intersititia_new_pos_id", "");
        ad.initNativeInterstitial();
        idle();
        assertEquals(Arrays.asList("intersititial_new_request_error"), events);
    }

    // An ad loaded on demand is shown and its reward reported.
    @Test
    public void rewardVideoGivesTheReward() throws Exception {
        start();
        ad.showVideo();
        // Running the posted load and show lets the reward callback arrive, with type Video.
        idle();
        assertEquals(Arrays.asList("Video"), completes);
        assertTrue(fails.isEmpty());
    }

    @Test
    public void rewardVideoLoadFailureGivesErrorEventsAndFail() throws Exception {
        // An empty video_pos_id makes the load fail, which is expected to give two error events
        // and a doFail of type Video, but no reward.
        start("video_pos_id", "");
        ad.showVideo();
        idle();
        assertTrue(events.containsAll(Arrays.asList("video_error_all", "video_show_error")));
        assertEquals(Arrays.asList("Video"), fails);
        assertTrue(completes.isEmpty());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() throws Exception {
        start();
        ad.showBanner("bottom");
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The plug-in is expected to add its own RelativeLayout as the last child of the content
        // view, with the banner container as that layout's first child.
        RelativeLayout root = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        RelativeLayout banner = (RelativeLayout) root.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The width is 400 dp converted by DensityUtil, while the height is expected as 160 raw
        // pixels, not dp.
        assertEquals(DensityUtil.dip2px(activity, 400), params.width);
        assertEquals(160, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(events.containsAll(Arrays.asList("banner_request", "banner_show_success")));
        ad.hideBanner("bottom");
        idle();
        // Hiding leaves the container in place as INVISIBLE, so it still takes its layout space.
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    // The preloaded default interstitial is shown once rendered, not loaded again.
    @Test
    public void interstitialShowsTheRenderedDefault() throws Exception {
        start();
        ad.initNativeInterstitial();
        idle();
        ad.showInterstitial();
        // Only one task runs: once the default ad is rendered, the show needs a single posted
        // step, and no second request_all or load appears.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList("intersititial_request_all", "intersititial_request", "intersititial_show_all", "intersititial_show_success"), events);
    }

    @Test
    public void interstitialFollowsIntersititialFirstAd() throws Exception {
        // Each row holds intersititial_first_ad, then intersititia_new_pos_id, then two keys
        // expected among the events. An empty new position id falls back from the new interstitial
        // to the default one, and any other first-ad value goes straight to the default.
        String[][] cases = {
                {"video", "newpos", "intersititial_video_request", "intersititial_video_show_success"},
                {"newIntersititial", "newpos", "intersititial_new_request", "intersititial_new_show_success"},
                {"newIntersititial", "", "intersititial_new_request_error", "intersititial_show_success"},
                {"other", "newpos", "intersititial_request", "intersititial_show_success"},
        };
        for (String[] c : cases) {
            start("intersititial_first_ad", c[0], "intersititia_new_pos_id", c[1]);
            ad.showInterstitial();
            idle();
            // containsAll rather than equality, since each path may also raise its _all events;
            // the message names the case and the events.
            assertTrue(c[0] + c[1] + events, events.containsAll(Arrays.asList(c[2], c[3])));
        }
    }

    @Test
    public void interstitialWithoutNetworkOpensTheSettingsFirst() throws Exception {
        start();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetworkAvailable false, so the interstitial first opens
        // the wireless settings through the Application and is still shown afterwards.
        shadowOf(manager).setActiveNetworkInfo(null);
        ad.showInterstitial();
        idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(events.contains("intersititial_show_success"));
    }

    // The register event: on the 4th call with regLevel 5, once per install, only with READ_PHONE_STATE.
    @Test
    public void registerEventFollowsRegLevelOncePerInstall() throws Exception {
        start();
        // Without READ_PHONE_STATE, the fourth call sends no register event and leaves __register
        // false, yet all four interstitials still run.
        fourInterstitials();
        assertFalse(LocalTools.getLocalDataBool("__register"));
        assertEquals(4, Collections.frequency(events, "intersititial_request_all"));

        grantPhoneState();
        // Resetting the static count brings the fourth call around again, this time with the
        // permission held.
        CsjAd.interstitialConunt = 1;
        fourInterstitials();
        assertTrue(LocalTools.getLocalDataBool("__register"));
        assertEquals(1, registers());

        CsjAd.interstitialConunt = 1;
        fourInterstitials();
        // __register is saved once the event is sent, so a later fourth call logs nothing new.
        assertEquals(1, registers());
    }

    @Test
    public void missingIntConfigsFallBack() throws Exception {
        // Removing regLevel and splash_interval_time tests the defaults: the register event still
        // comes on the fourth call, and the splash interval behaves as 60 s, since 59 s away
        // starts nothing while 61 s starts the splash.
        start("regLevel", null, "splash_interval_time", null);
        grantPhoneState();
        fourInterstitials();
        assertEquals(1, registers());
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - 59000);
        ad.doRestart();
        idle(Duration.ofSeconds(1));
        assertNull(nextStarted());
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - 61000);
        ad.doRestart();
        idle(Duration.ofSeconds(1));
        assertNotNull(nextStarted());
    }

    private void fourInterstitials() {
        for (int call = 1; call <= 4; call++) {
            ad.showInterstitial();
        }
    }

    private void grantPhoneState() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
    }

    private int registers() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CsjAd")) {
            // Counts log lines that carry the register event's field map for the device id that
            // grantPhoneState sets.
            if (item.msg.contains("__register {userid=860000000000001}")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void fullScreenVideoLoadsAndShows() throws Exception {
        start();
        ad.showFullScreenVideo();
        idle();
        // The full-screen video reports under the interstitial-video keys.
        assertEquals(Arrays.asList("intersititial_video_request", "intersititial_video_show_success"), events);
    }

    // exit_ad 2 gives the interstitial, 1 the full-screen video, absent nothing more.
    @Test
    public void gameExitFollowsExitAd() throws Exception {
        start();
        ad.gameExit();
        // The config's own exit_ad gives the exit event and then the interstitial's request
        // events; there is no idle, so only what is sent synchronously is seen.
        assertEquals(Arrays.asList("game_exit_show", "intersititial_request_all", "intersititial_request"), events);
        start("exit_ad", 1);
        ad.gameExit();
        assertEquals(Arrays.asList("game_exit_show", "intersititial_video_request"), events);
        // With exit_ad absent, only the exit event itself is sent.
        start("exit_ad", null);
        ad.gameExit();
        assertEquals(Arrays.asList("game_exit_show"), events);
    }

    // The return splash, once the interval has passed, 500 ms later; it finishes after 3 s.
    @Test
    public void restartAfterTheIntervalShowsTheSplash() throws Exception {
        start();
        long away = System.currentTimeMillis() - 61000;
        LocalTools.setLocalDataLong("splash_time", away);
        ad.doRestart();
        // At 499 ms nothing has started, and one more millisecond starts SplashActivity, which
        // pins the delay at exactly 500 ms.
        idle(Duration.ofMillis(499));
        assertNull(nextStarted());
        idle(Duration.ofMillis(1));
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // doRestart refreshes splash_time when it schedules the splash, so the next interval
        // counts from then.
        assertTrue(LocalTools.getLocalDataLong("splash_time") > away);
        Activity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle(Duration.ofSeconds(3));
        // Three simulated seconds reach the activity's own finish call.
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void restartDoesNothingWhenNotDueOrTurnedOff() throws Exception {
        // Each row holds a local key, its value, and the ms since the last splash. 59 s falls
        // short of a 60 s interval, while an interval of 0 or isSplash false each turn the splash
        // off even after 61 s.
        Object[][] cases = {{"splash_interval_time", 60, 59000}, {"splash_interval_time", 0, 61000}, {"isSplash", false, 61000}};
        for (Object[] c : cases) {
            start(c[0], c[1]);
            // The value is cast to int and then subtracted as a long, so 61000 sets splash_time 61
            // s back.
            LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis() - (int) c[2]);
            ad.doRestart();
            idle(Duration.ofSeconds(1));
            assertNull(c[0] + "=" + c[1], nextStarted());
        }
    }

    @Test
    public void storePageOpensTheMarketDetails() throws Exception {
        start();
        ad.gotoYSIntent();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The whole data string of the VIEW intent is pinned, including the market scheme and the
        // id.
        assertEquals("market://details?id=com.velsavex.hpryxscj.nearme.gamecenter", intent.getDataString());
    }

    @Test
    public void miniGameOpensTheHapLink() throws Exception {
        start();
        ad.gotoMiniGameIntent();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The VIEW intent's data is pinned as a hap URI, down to the full string.
        assertEquals("hap://game/com.velsavex.hcxssfr.kyx.nearme.gamecenter", intent.getDataString());
    }

    // Only the lines that each prints or logs.
    @Test
    public void floatIconAndMoreGamesOnlyPrint() throws Exception {
        start();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Swaps System.out to capture the two float-icon lines; the finally block restores it even
        // if a call throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ad.showFloatIcon(0, 0);
            ad.hideFloatIcon();
        } finally {
            System.setOut(out);
        }
        // The float-icon calls print to stdout rather than to Log, and each line ends in a
        // newline.
        assertEquals("Native: showFloatIcon >>>> 调用浮窗广告\nNative: hideFloatIcon >>>> 隐藏浮窗广告\n", printed.toString("UTF-8"));
        ad.showNativeMoreGame();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CsjAd");
        // showNativeMoreGame logs instead of printing, so the last CsjAd log line is checked; none
        // of the three calls raises an event.
        assertEquals("Native: showMoreGame >>>> 调用原生更多游戏", logs.get(logs.size() - 1).msg);
        assertTrue(events.isEmpty());
    }
}
