package com.lorvaria.base.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Fragment that shows layoutResID() and fetches its data once, when it is first resumed. */
public abstract class LayoutBaseFragment extends Fragment {
    private boolean fetched;

    protected abstract int layoutResID();

    protected void lazyFetchData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResID(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!fetched) {
            fetched = true;
            lazyFetchData();
        }
    }
}
