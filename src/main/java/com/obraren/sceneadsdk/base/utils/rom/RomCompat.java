package com.obraren.sceneadsdk.base.utils.rom;

import android.content.Context;
import android.content.Intent;

/** A ROM's own way of doing something: whether it applies to the running ROM, and its startActivity. */
public interface RomCompat {
    boolean matchRom();

    void startActivity(Context context, Intent intent);
}
