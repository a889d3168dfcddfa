package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;
import java.util.List;

/** Notification management constants; the packages whose notifications are not managed (none is known here). */
public interface INotificationManageConsts {
    interface PACKAGENAME {
        List<String> PACKAGE_NAMES = new ArrayList<>();
    }
}
