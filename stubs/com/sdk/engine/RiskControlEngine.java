// Stand-in for the risk-control engine SDK (com.sdk.engine), which no registry serves. The engine's server is not
// here: once initialised with the device's ids it answers every AID request through the callback with no AID.
package com.sdk.engine;

import android.content.Context;

public class RiskControlEngine {
    /** The callback's code when no AID could be made. */
    public static final int AID_NONE = -1;

    private static AIDParams params;

    public static synchronized int init(Context context, AIDParams aidParams) {
        params = aidParams;
        return 0;
    }

    public static synchronized int getUUID(AIDCallBack callBack) {
        if (params == null) {
            return -1;
        }
        callBack.onFinish("", AID_NONE);
        return 0;
    }
}
