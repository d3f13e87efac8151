/*
 * Holds the game's Context and parsed JSON config in static fields and answers every later lookup
 * from them, so init must run before any other call. Config reads go through three sections, sdk,
 * ads and local, and string reads turn a missing value into null rather than into a default.
 */
package com.velsavex.jni;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 游戏与插件之间的桥：游戏先调用 init，交入它的 Context 和配置文件的 JSON 文本。
 */
public class JNIHelper {

    /**
     * Set only by init; this one Context serves preferences, system services and activity starts.
     */
    private static Context _context = null;
    private static JSONObject _config = null;

    public static void init(Context context, String config) throws JSONException {
        _context = context;
        // Parsing happens here, so malformed text throws JSONException to the game, leaving
        // _context already set and _config unchanged.
        _config = new JSONObject(config);
    }

    public static Context getContext() {
        return _context;
    }

    public static SdkConfig getSdkConfig() {
        JSONObject sdk = _config.optJSONObject("sdk");
        SdkConfig sdkConfig = new SdkConfig();
        // A missing adName becomes null; adName is also the log tag that doOnRegEventObject writes
        // under.
        sdkConfig.adName = sdk.optString("adName", null);
        sdkConfig.screenOrientation = sdk.optString("screenOrientation", null);
        return sdkConfig;
    }

    public static AdConfig getAdConfig(String name) {
        AdConfig adConfig = new AdConfig();
        // The name selects one entry under ads, and its app_id becomes null when absent.
        adConfig.app_id = _config.optJSONObject("ads").optJSONObject(name).optString("app_id", null);
        return adConfig;
    }

    private static JSONObject local() {
        return _config.optJSONObject("local");
    }

    public static String getLocalConfigStr(String key) {
        // Returns null for a missing key, and LocalTools passes that on as its default for strings
        // never saved.
        return local().optString(key, null);
    }

    public static boolean getLocalConfigBool(String key) {
        // A missing value reads as false.
        return local().optBoolean(key);
    }

    /**
     * 没有这个值时抛出异常，由调用者使用默认值。
     */
    public static int getLocalConfigInt(String key) throws JSONException {
        // getInt also accepts a numeric string, so a local value of "5" reads as 5.
        return local().getInt(key);
    }

    public static boolean localConfigIsNull(String key) {
        // True both when the key is absent and when it holds JSON null.
        return local().isNull(key);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 打开系统的网络设置，让玩家打开网络
     */
    public static void setNetworkMethod() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // The flag lets the start succeed from a Context that is not an Activity, such as the
        // Application the tests pass to init.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }

    public static void doOnRegEventObject(String eventId, Map<String, String> fields) {
        // Only logs the event and its fields under the adName tag; the tests read the register
        // event back from this log line.
        LogUtil.debug(getSdkConfig().adName, "doOnRegEventObject: " + eventId + " " + fields);
    }
}
