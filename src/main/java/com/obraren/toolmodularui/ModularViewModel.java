package com.obraren.toolmodularui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obraren.toolmodularui.bean.ModularBean;

import java.util.List;

import unnamed.ModularRepo;

/** Modules of a modular page: requested through the repo of {@link #initRepo()}, kept as LiveData. */
public class ModularViewModel extends ViewModel {
    private final MutableLiveData<List<ModularBean>> data = new MutableLiveData<>();
    private final ModularRepo repo = initRepo();

    public ModularRepo initRepo() {
        return new ModularRepo();
    }

    public void requestData(int modularId) {
        repo.request(modularId, this::updateData);
    }

    public void updateData(List<ModularBean> modules) {
        data.setValue(modules);
    }

    public LiveData<List<ModularBean>> getData() {
        return data;
    }
}
