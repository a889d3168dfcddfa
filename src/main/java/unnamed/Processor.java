package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

/** A priority layer of the waterfall: its loaders load together, the next layer takes over when they all fail. */
public abstract class Processor extends AdChain {

    public Processor(StratifyGroupConfig source) {
        super(source);
    }

    public void setNext(Processor next) {
        setNextGroup(next);
    }

    /** The bidding layer compares its winner with this waterfall's. */
    public void bindBiddingGroup(BiddingStratifyGroup biddingGroup) {
        addObserver(biddingGroup);
    }

    @Override
    public boolean canShow() {
        return createLoader() != null;
    }

    @Override
    public void showAd(Activity activity, int showId) {
        AdLoader loader = createLoader();
        if (loader == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        loader.toEntity(context, adWorker, workerParams, adListener).show(activity, showId);
    }
}
