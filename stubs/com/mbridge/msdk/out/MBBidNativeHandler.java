// Stands in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk): the native ad handler of a server-side bid.
package com.mbridge.msdk.out;

public class MBBidNativeHandler extends MBNativeHandler {
}
