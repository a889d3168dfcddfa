package com.galbelix.notification.data;

import java.util.Map;

/** The notification module's server config: the minutes between two notifications of any kind, and one entry per module. */
public class ConfigData {
    private long interval;
    private Map<String, ConfigDTO> modules;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public Map<String, ConfigDTO> getModules() {
        return modules;
    }

    public void setModules(Map<String, ConfigDTO> modules) {
        this.modules = modules;
    }

    /** A module's rule: minutes between two of its notifications and how many it may post a day. */
    public static class ConfigDTO {
        private long interval;
        private int limit;

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
