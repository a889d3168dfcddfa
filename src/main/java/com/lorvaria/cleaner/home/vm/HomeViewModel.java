package com.lorvaria.cleaner.home.vm;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.lorvaria.cleaner.R;
import com.obraren.tool.network.response.IResponse;

import java.util.Arrays;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.HttpClient;
import unnamed.StringDecoder;

/**
 * Home tabs: the default routes, or the tab config last sent by the server (kept in prefs), which may name the modular
 * page (/variant/ModularFragment) as the first tab's variant.
 */
public class HomeViewModel extends AndroidViewModel {
    private static final String TAG = "HomeViewModel";
    private static final String KEY_TABS = "home_tabs";

    private final SharedPreferences prefs;
    private final MutableLiveData<List<Tab>> tabs;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        prefs = application.getSharedPreferences(KEY_TABS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_TABS, null);
        tabs = new MutableLiveData<>(saved != null ? JSON.parseArray(saved, Tab.class) : defaultTabs());
    }

    public LiveData<List<Tab>> getTabs() {
        return tabs;
    }

    public void loadTabDataFromNet() {
        HttpClient.post(ApiUrls.buildUrl(StringDecoder.decode(""))).execute(new IResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                String json = String.valueOf(o);
                List<Tab> list = JSON.parseArray(json, Tab.class);
                prefs.edit().putString(KEY_TABS, json).apply();
                tabs.postValue(list);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.d(TAG, "tab config not loaded (" + code + " " + msg + "), keeping current tabs");
            }
        });
    }

    private List<Tab> defaultTabs() {
        Application app = getApplication();
        return Arrays.asList(new Tab(app.getString(R.string.home_tab_clean), "/variant/HomeFragmentEx"),
                new Tab(app.getString(R.string.home_tab_tools), null));
    }

    /** A home tab: its title and the ARouter route of its fragment (none: the toolbox). */
    public static class Tab {
        public String title;
        public String path;

        public Tab() {
        }

        public Tab(String title, String path) {
            this.title = title;
            this.path = path;
        }
    }
}
