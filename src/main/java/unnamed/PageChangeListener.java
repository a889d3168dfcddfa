package unnamed;

/**
 * 轮播监听
 */

public interface PageChangeListener {
    /**
     * 页面结束
     */
    void onPageEnded();

    /**
     * 选择
     */
    void onPageSelected(int position);

    /**
     * 滚动
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 滚动状态变化
     */
    void onPageScrollStateChanged(int state);

    /**
     * 页面开始
     */
    void onPageStarted();

    /**
     * 页面重置
     */
    void onPageReset();
}
