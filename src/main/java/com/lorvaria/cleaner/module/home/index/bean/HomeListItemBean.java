package com.lorvaria.cleaner.module.home.index.bean;

/** A row of the home function list: its icon and title. */
public class HomeListItemBean {
    public final int icon;
    public final String title;

    public HomeListItemBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
