package com.lorvaria.cleaner.base.fragment;

import androidx.fragment.app.Fragment;

/** Fragment that runs {@link #lazyInit()} the first time it is resumed (shown). */
public abstract class LazyAndroidXFragment extends Fragment {
    private boolean initialized;

    public abstract void lazyInit();

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            lazyInit();
        }
    }
}
