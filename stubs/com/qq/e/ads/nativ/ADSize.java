// Stands in for the GDT (Tencent union) ad SDK (com.qq.e): the size (dp) of an express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
