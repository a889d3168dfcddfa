package unnamed;

import org.jetbrains.annotations.NotNull;

public interface HasAdSource extends AdConfig2 {

    /**
     * 获取广告包信息
     */
    @NotNull
    AdSourceRef getSource();

}
