// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the reward's server-side verification data.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    final String userId;
    final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        userId = builder.userId;
        customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
