package com.lorvaria.cleaner.module.home.index.bean;

/** Config of the ad shown on back from home: whether it has priority and the least seconds between two shows. */
public class Type10ConfigBean {
    public boolean priorityAd;
    public int adDuration;
}
