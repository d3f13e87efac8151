/*
 * Receives the plug-in's callbacks; the type argument names the format, such as Video for a reward
 * video.
 */
package com.velsavex.sdk;

/**
 * 游戏实现的广告回调：事件、奖励和失败。
 */
public interface IAdListeners {

    void sendEvent(String key, String value);

    void doFail(String type, String msg);

    void doComplete(String type);
}
