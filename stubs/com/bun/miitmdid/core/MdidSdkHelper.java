// Stand-in for the MSA alliance's OAID SDK (msa_mdid), which no registry serves. No manufacturer id service is on
// this device, so InitSdk answers through the listener that the device supports no OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    /** The SDK's code for "the result is given through the listener". */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                return "";
            }
        });
        return INIT_ERROR_RESULT_DELAY;
    }
}
