package com.galbelix.notification.data;

/** A module's notifications today: how many were posted and when the last one was. */
public class DailyNotifyData {
    public String module;
    private int count;
    private long last;

    public void setModule(String module) {
        this.module = module;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLast() {
        return last;
    }

    public void setLast(long last) {
        this.last = last;
    }
}
