package com.obraren.sceneadsdk.base.beans;

import lombok.Data;

/** What the general winning dialog shows: the reward, its multiple, the buttons and where it came from. */
@Data
public class GeneralWinningDialogBean {
    private int reward;
    private String multiple;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private String moreBtnText;
    private int moreBtnJumpType;
    private String position;
    private String startFrom;
    private String coinFrom;
}
