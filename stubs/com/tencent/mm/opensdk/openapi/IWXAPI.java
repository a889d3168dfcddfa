// Stands in for the WeChat Open SDK's IWXAPI (com.tencent.mm.opensdk): the app's handle to the WeChat client.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public interface IWXAPI {
    /** Sends the request to the WeChat client; false when it could not be sent. */
    boolean sendReq(WXLaunchMiniProgram.Req req);
}
