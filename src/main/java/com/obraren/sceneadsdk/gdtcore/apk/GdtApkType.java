package com.obraren.sceneadsdk.gdtcore.apk;

/** What GDT's install-or-open dialog was about. */
public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
