package com.obraren.sceneadsdk.statistics.cache.repository;

/** One cached statistics event (a row of the Room table "stat"). */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "(" + sessionId + ")";
    }
}
