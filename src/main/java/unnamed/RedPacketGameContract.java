package unnamed;

/** What the red-packet game screen asks of its presenter. */
public interface RedPacketGameContract {
    void loadGameInfo();

    void startProgressAnimation();

    void fetchRewardAndFinish();

    void onRedPacketClick();

    void destroy();
}
