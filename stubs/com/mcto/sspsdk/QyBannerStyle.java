// Stands in for the iQiyi ad SDK (com.mcto.sspsdk): the banner styles.
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_FULL
}
