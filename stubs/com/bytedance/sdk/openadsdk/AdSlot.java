/*
 * Stand-in for the ad network SDK, which no registry here serves: a plain replacement with only
 * the members that the plug-in calls, so that its code runs. A game ships the real SDK instead.
 */
package com.bytedance.sdk.openadsdk;

/**
 * A request for ads at one code id (ad position).
 */
public class AdSlot {

    String codeId;
    float expressWidth;
    float expressHeight;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The count is ignored here, so the express loads in this stub always hand over a single
         * ad, where the real SDK can return up to the number asked for.
         */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
