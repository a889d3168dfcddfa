package com.lorvaria.cleaner.module.home.index.bean;

import lombok.Data;

/** Home data from the server; here its phone-speed task, which a web page can mark done. */
public class HomeDataBean {

    /** A phone-speed task: id, title and its state. */
    @Data
    public static class PhoneSpeedTask {
        private int id;
        private String title;
        private PhoneSpeedTaskValue phoneSpeedTaskValue;

        /** Whether the task's reward was shown and harvested. */
        @Data
        public static class PhoneSpeedTaskValue {
            private boolean showEd;
            private boolean harvest;
        }
    }
}
