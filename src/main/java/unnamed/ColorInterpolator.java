/*
 * Blends two packed ARGB colors by moving each of alpha, red, green and blue the given fraction of
 * the way from start to end, then packing the four channels back into one int.
 */
package unnamed;

public class ColorInterpolator {

    // 颜色插值
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;  // 透明度
        int startR = (startColor >> 16) & 0xff;  // 红色
        int startG = (startColor >> 8) & 0xff;   // 绿色
        int startB = startColor & 0xff;          // 蓝色

        int endA = (endColor >> 24) & 0xff;      // 结束透明度
        int endR = (endColor >> 16) & 0xff;      // 结束红色
        int endG = (endColor >> 8) & 0xff;       // 结束绿色
        int endB = endColor & 0xff;              // 结束蓝色

        // 计算当前过渡值
        int a = startA + (int) ((endA - startA) * fraction);
        int r = startR + (int) ((endR - startR) * fraction);
        int g = startG + (int) ((endG - startG) * fraction);
        int b = startB + (int) (fraction * (endB - startB));

        // Alpha is shifted into the top byte, so any alpha above 127 makes the returned int
        // negative.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
