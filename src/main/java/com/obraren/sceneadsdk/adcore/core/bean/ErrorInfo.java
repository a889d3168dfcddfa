package com.obraren.sceneadsdk.adcore.core.bean;

/** Why an ad could not be shown. */
public class ErrorInfo {
    private final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
