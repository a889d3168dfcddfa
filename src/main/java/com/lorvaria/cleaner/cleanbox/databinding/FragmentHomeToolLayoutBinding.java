package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.view.ToolboxStorageView;

/** Binding of fragment_home_tool_layout: the three tool grids and the two storage cards. */
public final class FragmentHomeToolLayoutBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvClean;
    public final RecyclerView rvOptimization;
    public final RecyclerView rvSafety;
    public final ToolboxStorageView toolboxView1;
    public final ToolboxStorageView toolboxView2;

    private FragmentHomeToolLayoutBinding(View rootView) {
        this.rootView = rootView;
        rvClean = rootView.findViewById(R.id.rv_clean);
        rvOptimization = rootView.findViewById(R.id.rv_optimization);
        rvSafety = rootView.findViewById(R.id.rv_safety);
        toolboxView1 = rootView.findViewById(R.id.toolbox_view1);
        toolboxView2 = rootView.findViewById(R.id.toolbox_view2);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentHomeToolLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentHomeToolLayoutBinding(inflater.inflate(R.layout.fragment_home_tool_layout, parent, attachToParent));
    }
}
