package com.obraren.toolmodularui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.toolmodularui.bean.ModularBean;
import com.lorvaria.cleaner.R;

import java.util.List;

import unnamed.ArouterNavigator;

/**
 * A page of modules: a head view, one row per module of its view model (a tap opens the module's route), and a
 * foot view. Subclasses give the views, the view model and the layout.
 */
public class ModularFragment extends Fragment {
    protected ModularViewModel model;
    private LinearLayout modules;

    @Nullable
    public View headView() {
        return null;
    }

    @Nullable
    public View footView() {
        return null;
    }

    /** Lets a subclass lay the rows over the head by the given offset. */
    public void overlayItemDecoration(int offset) {
    }

    public ModularViewModel initModel() {
        return new ModularViewModel();
    }

    public int inflateLayout() {
        return R.layout.fragment_modular;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(inflateLayout(), container, false);
        LinearLayout content = root.findViewById(R.id.modular_content);
        model = initModel();
        View head = headView();
        if (head != null) {
            content.addView(head);
        }
        modules = new LinearLayout(requireContext());
        modules.setOrientation(LinearLayout.VERTICAL);
        content.addView(modules);
        View foot = footView();
        if (foot != null) {
            content.addView(foot);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model.getData().observe(getViewLifecycleOwner(), data -> updateData());
        requestData();
    }

    public void requestData() {
        model.requestData(-1);
    }

    /** Shows the view model's modules as rows. */
    public void updateData() {
        List<ModularBean> data = model == null ? null : model.getData().getValue();
        if (modules == null || data == null) {
            return;
        }
        modules.removeAllViews();
        for (ModularBean bean : data) {
            TextView row = new TextView(requireContext());
            row.setText(bean.title);
            row.setOnClickListener(v -> ArouterNavigator.getInstance().build(bean.routerUri).navigation());
            modules.addView(row);
        }
    }
}
