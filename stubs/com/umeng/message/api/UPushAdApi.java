// Stands in for the Umeng union ad SDK (com.umeng.union, com.umeng.message.api): the ad types and the load listener.
package com.umeng.message.api;

public interface UPushAdApi {
    enum AdType {
        BANNER, FEED
    }

    interface AdLoadListener<T> {
        void onSuccess(AdType type, T ad);

        void onFailure(AdType type, String message);
    }
}
