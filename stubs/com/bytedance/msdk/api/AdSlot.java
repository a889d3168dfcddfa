// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): an ad request's slot.
package com.bytedance.msdk.api;

public class AdSlot {
    private AdSlot() {
    }

    public static class Builder {
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
