// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): the ad client: it makes the ad requester.
package com.mcto.sspsdk;

import android.content.Context;

public class QyClient {
    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
