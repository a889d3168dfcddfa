// Stands in for the GroMore (CSJ mediation) ad SDK (com.bytedance.msdk.api): the video options of a request.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private TTVideoOption() {
    }

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
