// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the SDK's entry and its manager: the buyer id for server bidding, the app install/open dialog.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.util.UUID;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId() {
            return buyerId;
        }

        /** Shows the dialog to install or open an app the SDK downloaded: 0 when there is none, as here. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
