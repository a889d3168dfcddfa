package com.obraren.sceneadsdk.deviceActivate;

import java.util.List;

/** Device activation reply: the attribution verdict plus account-cancel notice, custom event codes and status. */
public class DeviceActivateBean extends PrejudgeNatureBean {
    public int status;
    public boolean isLogicNature;
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    public boolean isCancelAccount;
    public boolean isCanCancel;
    public Long applyCancelTime;
    public List<String> customizeCodeList;
    public SecondaryAttributionBean secondaryAttribution;
}
