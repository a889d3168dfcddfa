package unnamed;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/** The red-packet game screen as its presenter drives it. */
public interface RedPacketGameView {
    void setEnable(boolean enable);

    void setRedPacketCount(int count);

    void setProgress(float progress);

    SceneAdPath getAdPath();
}
