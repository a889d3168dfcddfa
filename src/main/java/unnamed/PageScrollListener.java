package unnamed;

import java.util.List;

/**
 * 页面滑动状态监听
 */

public interface PageScrollListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void onPagesLoaded(List<PageVo> pageVos);
}
