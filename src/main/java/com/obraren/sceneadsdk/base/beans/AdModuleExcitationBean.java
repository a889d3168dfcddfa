package com.obraren.sceneadsdk.base.beans;

import lombok.Data;

/** Reward state of an ad module: awards still usable, the dialog style, and the reward shown. */
@Data
public class AdModuleExcitationBean {
    private int usableAwardCount;
    private int bouncedStyle;
    private int reward;
    private String position;
}
