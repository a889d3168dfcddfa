// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): an ad request's slot.
package com.mcto.sspsdk;

public class QyAdSlot {
    final String codeId;

    private QyAdSlot(Builder builder) {
        codeId = builder.codeId;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQyRollAdSlot() {
        return new Builder();
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder splashLogo(int logoRes) {
            return this;
        }

        public Builder timeout(int millis) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public Builder adDuration(int seconds) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
