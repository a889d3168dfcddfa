// Stands in for the WeChat Open SDK's WXLaunchMiniProgram (com.tencent.mm.opensdk): a request to open a mini program.
package com.tencent.mm.opensdk.modelbiz;

public class WXLaunchMiniProgram {
    public static class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
        public String userName;
        public String path;
        public int miniprogramType;
    }
}
