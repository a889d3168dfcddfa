package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * MBridge SDK 开屏广告
 */
public class MbSplashAdWorker extends ActivityAdWorker {

    private MBSplashHandler splashHandler;
    
    public MbSplashAdWorker(Context context, AdSource sceneAdId, PositionConfigBean.PositionConfigItem adResultData, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, sceneAdId, adResultData, adListener, params, portionId);
    }

    @Override
    public void loadAd() {

        if (activity == null) {
            String msg = StringDecoder.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (SceneAdSdk.isDebug()) {
                Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }

            return;
        }

        splashHandler = new MBSplashHandler(activity, positionId, portionId2, false, 5);
        //设置拉取广告超时时间
        splashHandler.setLoadTimeOut(8);
        //设置加载回调和转改回调
        splashHandler.setSplashLoadListener(new MBSplashLoadListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int adsourceType) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String message, int adsourceType) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                loadNext();
                loadFailStat(adsourceType + StringDecoder.decode("") + message);
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

            }
        });

        splashHandler.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                onAfterLoad();
            }

            @Override
            public void onShowFailed(MBridgeIds mBridgeIds, String message) {
                onShowFailed2(-1, message);
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onDismiss(MBridgeIds mBridgeIds, int type) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + type);
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdTick(MBridgeIds mBridgeIds, long l) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + l);
            }

        });
        if (TextUtils.isEmpty(bidToken)) {
            //  客户端竞价&客户端加载
            splashHandler.preLoad();

        } else {

            //服务端竞价&客户端加载
            splashHandler.preLoadByToken(bidToken);
        }
    }


    @Override
    public void doShow(Activity activity) {
        if (params == null || params.getBannerContainer() == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }

        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

        if (TextUtils.isEmpty(bidToken)) {
            //  客户端竞价&客户端加载
            splashHandler.show(params.getBannerContainer());
        } else {

            //服务端竞价&客户端加载
            splashHandler.show(params.getBannerContainer(), bidToken);
        }

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (splashHandler != null) {
            splashHandler.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (splashHandler != null) {
            splashHandler.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }
}
