package com.lorvaria.cleaner.module.home.boost.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import unnamed.BoostAppFetcher;

/** The boost screen's state: the apps to boost, collected by BoostAppFetcher on a worker thread. */
public class QuickenModel extends ViewModel {
    private final MutableLiveData<ArrayList<BoostAppInfo>> appList = new MutableLiveData<>();

    public MutableLiveData<ArrayList<BoostAppInfo>> getAppList() {
        return appList;
    }

    public void loadApps(Context context) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            ArrayList<BoostAppInfo> apps = new BoostAppFetcher(app).collectBoostApps(0, null);
            appList.postValue(apps == null ? new ArrayList<>() : apps);
        }).start();
    }
}
