package com.obraren.sceneadsdk.adcore.core;

/** Ad listener that passes events on to the listener it wraps. */
public interface IAdListenerProxy extends IAdListener {
    IAdListener getSourceListener();
}
