// Stand-in for the risk-control engine SDK (com.sdk.engine): receives the AID and its type code.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int code);
}
