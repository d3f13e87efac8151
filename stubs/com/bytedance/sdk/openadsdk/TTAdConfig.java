/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    String appId;

    public static class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
