package com.obraren.sceneadsdk.base.wx;

import lombok.Data;

/** The server's answer to a WeChat bind: code 0 is success. */
@Data
public class WxBindResult {
    private int code;
    private String msg;
    private boolean success;
    private Object data;
}
