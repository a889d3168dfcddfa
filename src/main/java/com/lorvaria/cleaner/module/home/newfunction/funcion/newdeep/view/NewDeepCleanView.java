package com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorvaria.cleaner.R;
import com.quavafen.base_clean.core.CleanEngine;

import kotlin.jvm.functions.Function1;
import unnamed.KotlinUnit;
import unnamed.SizeFormatter;

/** Deep-clean scan: runs CleanEngine's junk scan, shows the size found, then tells its listener. */
public class NewDeepCleanView extends FrameLayout {
    private Activity activity;

    public NewDeepCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_new_deep_clean, this, true);
    }

    public void init(Activity activity, LifecycleOwner lifecycleOwner, ViewModelStoreOwner storeOwner) {
        this.activity = activity;
    }

    /** Starts the scan; the listener hears whether it finished. */
    public void setScanFinishListener(Function1<Boolean, KotlinUnit> listener) {
        CleanEngine.Companion.scanJunk(activity, (size, finished) -> {
            ((TextView) findViewById(R.id.tv_deep_scan_size)).setText(SizeFormatter.INSTANCE.format(size));
            return listener.invoke(finished);
        }, null);
    }
}
