package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduVideoFeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduFeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduInterstitialAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType3FeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType5FeedAdLoader;
import com.obraren.sceneadsdk.baiducore.adloaders.BaiduType4FeedAdLoader;
import com.obraren.sceneadsdk.gdtcore.GDTSource;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import unnamed.BaiduSplashAdLoader;
import unnamed.BannerAdLoader;
import unnamed.BannerLoader;
import unnamed.CsjInterstitialLoader;
import unnamed.BaiduType9FeedAdLoader;
import unnamed.ExpressInterstitialAdWorker;
import unnamed.ExpressBannerAdWorker;
import unnamed.FullScreenVideoAdWorker;
import unnamed.FullScreenVideoLoader;
import unnamed.FullScreenInterstitialLoader;
import unnamed.GdtRewardVideoWorker;
import unnamed.InteractionAdWorker;
import unnamed.IqiyiSplashAdapter;
import unnamed.KsFeedAdSource;
import unnamed.KsInterstitialSource;
import unnamed.MbSplashAdWorker;
import unnamed.NativeAdLoader;
import unnamed.CsjFeedAdLoader;
import unnamed.CsjMediationFeedAdLoader;
import unnamed.NativeExpressBannerAd;
import unnamed.QiyiBannerAd;
import unnamed.QiyiRollAdWorker;
import unnamed.RewardVideoAdWorker;
import unnamed.MbRewardVideoAdWorker;
import unnamed.CsjRewardVideoAdWorker;
import unnamed.BaiduFullVideoAdWorker;
import unnamed.BaiduRewardVideoAdWorker;
import unnamed.RewardVideoLoader;
import unnamed.CsjMediationRewardVideoLoader;
import unnamed.SigmobSplashAd;
import unnamed.SplashAdLoader;
import unnamed.CsjMediationSplashAdLoader;
import unnamed.SplashAdWorker;
import unnamed.UmengBannerAdWorker;
import unnamed.UmengFeedAdWorker;

/**
 * Network adapters of the SDK: makes the source of a network type and the loader of a source for an ad type. Ad types
 * of these networks: 1 reward video, 2 feed, 3 interstitial, 4 banner, 5 full-screen video, 6 splash, 7 full-screen
 * interstitial, 8 native interstitial, 9 full-screen reward video. Baidu's are those of its own factory, AdLoaderFactory,
 * whose check of the source type compares with a string this copy does not have.
 */
public class AdComponentLoaderFactory {

    public static AdSource tryCreateAdSource(String sourceName) {
        switch (sourceName.toUpperCase()) {
            case AdSource.GDT:
                return new GDTSource();
            case AdSource.MOBVISTA:
                return new mobvistaSource();
            case AdSource.CSJ:
            case AdSource.CSJ_MEDIATION:
            case AdSource.BAIDU:
            case AdSource.KUAISHOU:
            case AdSource.SIGMOB:
            case AdSource.IQIYI:
            case AdSource.KLEVIN:
            case AdSource.UMENG:
                return new AdSource(sourceName.toUpperCase());
            default:
                return null;
        }
    }

    public static AdLoader createLoader(Context c, AdSource s, PositionConfigBean.PositionConfigItem item,
                                        IAdListener l, AdWorkerParams p, String position) {
        int type = item.getAdType();
        switch (s.getSourceType()) {
            case AdSource.CSJ:
                switch (type) {
                    case 1: return new CsjRewardVideoAdWorker(c, s, item, l, p, position);
                    case 2: return new CsjFeedAdLoader(c, s, item, l, p, position);
                    case 3: return new InteractionAdWorker(c, s, item, l, p, position);
                    case 4: return new ExpressBannerAdWorker(c, s, item, l, p, position);
                    case 5: return new FullScreenVideoLoader(c, s, item, l, p, position);
                    case 7: return new FullScreenInterstitialLoader(c, s, item, l, p, position);
                    case 8: return new NativeAdLoader(c, s, item, l, p, position);
                    case 9: return new FullScreenVideoAdWorker(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.CSJ_MEDIATION:
                switch (type) {
                    case 1: return new CsjMediationRewardVideoLoader(c, s, item, l, p, position);
                    case 2: return new CsjMediationFeedAdLoader(c, s, item, l, p, position);
                    case 3: return new CsjInterstitialLoader(c, s, item, l, p, position);
                    case 4: return new BannerLoader(c, s, item, l, p, position);
                    case 6: return new CsjMediationSplashAdLoader(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.GDT:
                switch (type) {
                    case 1: return new RewardVideoAdWorker(c, s, item, l, p, position);
                    case 4: return new NativeExpressBannerAd(c, s, item, l, p, position);
                    case 6: return new SplashAdLoader(c, s, item, l, p, position);
                    case 9: return new GdtRewardVideoWorker(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.MOBVISTA:
                switch (type) {
                    case 1: return new MbRewardVideoAdWorker(c, s, item, l, p, position);
                    case 6: return new MbSplashAdWorker(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.KUAISHOU:
                switch (type) {
                    case 2: return new KsFeedAdSource(c, s, item, l, p, position);
                    case 3: return new KsInterstitialSource(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.IQIYI:
                switch (type) {
                    case 1: return new RewardVideoLoader(c, s, item, l, p, position);
                    case 2: return new QiyiRollAdWorker(c, s, item, l, p, position);
                    case 4: return new QiyiBannerAd(c, s, item, l, p, position);
                    case 6: return new IqiyiSplashAdapter(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.UMENG:
                switch (type) {
                    case 2: return new UmengFeedAdWorker(c, s, item, l, p, position);
                    case 4: return new UmengBannerAdWorker(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.BAIDU:
                switch (type) {
                    case 2: return new BaiduSplashAdLoader(c, s, item, l, p, position);
                    case 3: return new BaiduType3FeedAdLoader(c, s, item, l, p, position);
                    case 4: return new BaiduType4FeedAdLoader(c, s, item, l, p, position);
                    case 5: return new BaiduType5FeedAdLoader(c, s, item, l, p, position);
                    case 6: return new BaiduRewardVideoAdWorker(c, s, item, l, p, position);
                    case 7: return new BannerAdLoader(c, s, item, l, p, position);
                    case 8: return new BaiduInterstitialAdLoader(c, s, item, l, p, position);
                    case 9: return new BaiduType9FeedAdLoader(c, s, item, l, p, position);
                    case 10: return new ExpressInterstitialAdWorker(c, s, item, l, p, position);
                    case 11: return new BaiduFullVideoAdWorker(c, s, item, l, p, position);
                    case 12: return new BaiduVideoFeedAdLoader(c, s, item, l, p, position);
                    case 13: return new BaiduFeedAdLoader(c, s, item, l, p, position);
                    default: return null;
                }
            case AdSource.SIGMOB:
                return type == 6 ? new SigmobSplashAd(c, s, item, l, p, position) : null;
            case AdSource.KLEVIN:
                return type == 6 ? new SplashAdWorker(c, s, item, l, p, position) : null;
            default:
                return null;
        }
    }
}
