package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/** An ad plan of the SDK's own (zhike) ads, kept per package by ZhikeAdDownloadManager. */
public class AdPlanDto {
}
