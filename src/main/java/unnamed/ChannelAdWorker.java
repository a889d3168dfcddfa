/*
 * Ad worker for channel (co-operation) traffic. It logs the channel name at construction and at
 * load, and reports a statistics event once the parent's loadAfterInit has run. On load failure it
 * only logs a formatted error naming the scene ad, the position and the channel used for the
 * request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

/**
 *
 * 负责渠道数据（联运）的广告容器
 */
public class ChannelAdWorker extends BaseChannelAdWorker{


    public ChannelAdWorker(Context mContext, AdSource adPlatformConfig,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(mContext, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);

        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + channelName);

    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + channelName);

        // The event tag is built by joining channelName and defaultChannelName with fixed text,
        // then reported against the worker's context.
        String appId = StringDecoder.decode("") + channelName + StringDecoder.decode("") + defaultChannelName + StringDecoder.decode("");
        StatisticsReporter.reportTaggedEvent(context, appId);


    }

    @Override
    public void onLoadAdFailed(String failMsg) {
        String requestChannelName = "";
        // Falls back to defaultChannelName when channelName is empty or equals a fixed value, so
        // an empty channel name is replaced in the log.
        if (TextUtils.isEmpty(channelName) || StringDecoder.decode("").equals(channelName)) {
            requestChannelName = defaultChannelName;
        } else {
            requestChannelName = channelName;
        }
        // Locale.CHINA fixes number formatting regardless of the device locale.
        String logMessage = String.format(Locale.CHINA, StringDecoder.decode(""), ChannelAdWorker.class.getSimpleName(), sceneAdId, positionId, requestChannelName);
        LogUtils.loge(AD_LOG_TAG, logMessage);
    }
}
