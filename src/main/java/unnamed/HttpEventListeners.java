package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** OkHttp event listeners that log each call's start, end and failure. */
public class HttpEventListeners {
    private static final String TAG = "HttpEvents";

    public static EventListener.Factory get() {
        return call -> new EventListener() {
            @Override
            public void callStart(Call call) {
                Log.d(TAG, "start " + call.request().url());
            }

            @Override
            public void callEnd(Call call) {
                Log.d(TAG, "end " + call.request().url());
            }

            @Override
            public void callFailed(Call call, IOException e) {
                Log.d(TAG, "failed " + call.request().url() + " " + e);
            }
        };
    }
}
