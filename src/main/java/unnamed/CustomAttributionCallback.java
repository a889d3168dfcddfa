package unnamed;

import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

/** The host app's own attribution: it judges the server's verdict and answers organic or not. */
public interface CustomAttributionCallback {
    void handle(PrejudgeNatureBean bean, Callback callback);

    interface Callback {
        void onComplete(boolean logicNature);
    }
}
