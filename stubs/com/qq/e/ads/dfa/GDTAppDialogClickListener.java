// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the install/open dialog's button listener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
