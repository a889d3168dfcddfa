// Stands in for the BaoQu mini-game SDK's entry point: it keeps the app's game config and listeners, and opens a game (a web page) by its URL.
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

public final class MiniGameSdk {
    private static Application application;
    private static AdConfigBuilder adConfig;
    private static GameEventListener eventListener;
    private static GameProgressListener progressListener;

    public static void init(Application app, AdConfigBuilder config, MiniGameConfig gameConfig, boolean debug) {
        application = app;
        adConfig = config;
    }

    public static void checkInitialized() {
        if (application == null || adConfig == null) {
            throw new IllegalStateException("MiniGameSdk not initialized");
        }
    }

    public static boolean hasGame(String gameUrl) {
        return URLUtil.isNetworkUrl(gameUrl);
    }

    public static void startGame(String gameUrl) {
        checkInitialized();
        application.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gameUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setGameEventListener(GameEventListener listener) {
        eventListener = listener;
    }

    public static void setGameProgressListener(GameProgressListener listener) {
        progressListener = listener;
    }
}
