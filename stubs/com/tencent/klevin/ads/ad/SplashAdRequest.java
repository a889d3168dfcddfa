// Stands in for the Klevin ad SDK (com.tencent.klevin): a splash request.
package com.tencent.klevin.ads.ad;

public class SplashAdRequest {
    final long posId;

    private SplashAdRequest(Builder builder) {
        posId = builder.posId;
    }

    public static class Builder {
        private long posId;
        private int waitTime;
        private int adCount = 1;

        public Builder setPosId(long posId) {
            this.posId = posId;
            return this;
        }

        public Builder setWaitTime(int millis) {
            this.waitTime = millis;
            return this;
        }

        public Builder setAdCount(int count) {
            this.adCount = count;
            return this;
        }

        public SplashAdRequest build() {
            return new SplashAdRequest(this);
        }
    }
}
