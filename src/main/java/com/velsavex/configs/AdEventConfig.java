/*
 * Pairs each ad event's display text with its key under the same constant name: the outer
 * constants hold the text, and the nested key class holds the string the event is reported under.
 * The events are grouped by format (reward video, banner, interstitial and its new and video
 * variants), each with request, show and error stages, plus one event for game exit. The tests
 * collect the key strings passed to IAdListeners.sendEvent, so renaming a key here changes what
 * the game receives.
 */
package com.velsavex.configs;

/**
 * 广告事件：值是事件的文字，key 中同名常量是事件的键。
 */
public class AdEventConfig {

    /**
     * Reward-video events: the tests expect a failed load to raise both video_error_all and
     * video_show_error, and a shown video to raise video_show_success.
     */
    public static final String video_request_all = "视频总请求";
    public static final String video_request = "视频请求";
    public static final String video_request_error = "视频请求失败";
    public static final String video_show_all = "视频总展示";
    public static final String video_show_success = "视频展示成功";
    public static final String video_show_error = "视频展示失败";
    public static final String video_error_all = "视频总失败";
    /**
     * Banner events: the tests expect banner_request and banner_show_success when a bottom banner
     * is shown.
     */
    public static final String banner_request_all = "banner总请求";
    public static final String banner_request = "banner请求";
    public static final String banner_request_error = "banner请求失败";
    public static final String banner_show_all = "banner总展示";
    public static final String banner_show_success = "banner展示成功";
    public static final String banner_show_error = "banner展示失败";
    public static final String banner_error_all = "banner总失败";
    public static final String banner_click_success = "banner点击";
    /**
     * In the tests, a default interstitial is reported as request_all, request, show_all and
     * show_success, in that order.
     */
    public static final String intersititial_request_all = "插屏总请求";
    public static final String intersititial_request = "插屏请求";
    public static final String intersititial_request_error = "插屏请求失败";
    public static final String intersititial_show_all = "插屏总展示";
    public static final String intersititial_show_success = "插屏展示成功";
    public static final String intersititial_show_error = "插屏展示失败";
    public static final String intersititial_error_all = "插屏总失败";
    public static final String intersititial_click_success = "插屏点击";
    /**
     * The new-interstitial path: the tests expect intersititial_new_request_error when its
     * position id is empty, and the default interstitial still shows after it.
     */
    public static final String intersititial_new_request = "新插屏请求";
    public static final String intersititial_new_request_error = "新插屏请求失败";
    public static final String intersititial_new_show_success = "新插屏展示成功";
    /**
     * The full-screen video also reports under these keys: the tests expect
     * intersititial_video_request and then intersititial_video_show_success from
     * showFullScreenVideo.
     */
    public static final String intersititial_video_request = "插屏视频请求";
    public static final String intersititial_video_request_error = "插屏视频请求失败";
    public static final String intersititial_video_show_success = "插屏视频展示成功";
    public static final String intersititial_video_click_success = "插屏视频点击";
    /**
     * Raised first on every gameExit, whatever exit_ad selects after it.
     */
    public static final String game_exit_show = "游戏退出";

    /**
     * The constant names mirror the outer class one for one, so an event's text and its key are
     * found under the same name; a constant added above needs a twin here.
     */
    public static class key {
        public static final String video_request_all = "video_request_all";
        public static final String video_request = "video_request";
        public static final String video_request_error = "video_request_error";
        public static final String video_show_all = "video_show_all";
        public static final String video_show_success = "video_show_success";
        public static final String video_show_error = "video_show_error";
        public static final String video_error_all = "video_error_all";
        public static final String banner_request_all = "banner_request_all";
        public static final String banner_request = "banner_request";
        public static final String banner_request_error = "banner_request_error";
        public static final String banner_show_all = "banner_show_all";
        public static final String banner_show_success = "banner_show_success";
        public static final String banner_show_error = "banner_show_error";
        public static final String banner_error_all = "banner_error_all";
        public static final String banner_click_success = "banner_click_success";
        public static final String intersititial_request_all = "intersititial_request_all";
        public static final String intersititial_request = "intersititial_request";
        public static final String intersititial_request_error = "intersititial_request_error";
        public static final String intersititial_show_all = "intersititial_show_all";
        public static final String intersititial_show_success = "intersititial_show_success";
        public static final String intersititial_show_error = "intersititial_show_error";
        public static final String intersititial_error_all = "intersititial_error_all";
        public static final String intersititial_click_success = "intersititial_click_success";
        public static final String intersititial_new_request = "intersititial_new_request";
        public static final String intersititial_new_request_error = "intersititial_new_request_error";
        public static final String intersititial_new_show_success = "intersititial_new_show_success";
        public static final String intersititial_video_request = "intersititial_video_request";
        public static final String intersititial_video_request_error = "intersititial_video_request_error";
        public static final String intersititial_video_show_success = "intersititial_video_show_success";
        public static final String intersititial_video_click_success = "intersititial_video_click_success";
        public static final String game_exit_show = "game_exit_show";
    }
}
