package com.obraren.sceneadsdk.debug.check;

/** Thrown when an ad SDK is older than the SDK supports. */
public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}
