package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import lombok.Data;

/** The game server's red-packet state: the switch, the packets that can be opened or obtained, the last packet opened. */
@Data
public class BaoQuGameResponse {
    private boolean redPacketSwitch;
    private int enableRedPacketCount;
    private int obtainableRedPacketCount;
    private int redPacketCoin;
    private int redPacketMultiple;
    private String redPacketBusinessId;
    private String redPacketId;
    private boolean exitPopupSwitch;
}
