package unnamed;

import java.math.BigDecimal;

/** Works out the ECPM that a shown ad counts for and hands it to the callback. */
public class AdPreloadManager {
    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    public static AdPreloadManager getInstance() {
        return INSTANCE;
    }

    public void computeEcpm(int positionType, String source, String posId, double ecpm, EcpmListener listener) {
        listener.onEcpm(BigDecimal.valueOf(ecpm));
    }

    public interface EcpmListener {
        void onEcpm(BigDecimal ecpm);
    }
}
