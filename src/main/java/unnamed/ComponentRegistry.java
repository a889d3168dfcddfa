package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Keep-alive components of the process: the notification manager, and the services to start once the application is created. */
public class ComponentRegistry {
    public static final ComponentRegistry instance = new ComponentRegistry();
    private final List<ServiceConfig> pending = new ArrayList<>();
    private KeepAliveNotificationManager notificationManager;
    private Application application;

    public ComponentRegistry getInstance() {
        return this;
    }

    public ComponentRegistry getRegistry() {
        return this;
    }

    public void register(KeepAliveNotificationManager manager) {
        notificationManager = manager;
    }

    public KeepAliveNotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void start(Context context, Application app, ServiceConfig config) {
        pending.add(config);
    }

    public void attach(Application app) {
        application = app;
    }

    public void onCreate(Application app) {
        for (ServiceConfig config : pending) {
            Intent intent = new Intent(application, config.serviceClass);
            new Handler(Looper.getMainLooper()).postDelayed(() -> ContextCompat.startForegroundService(application, intent), config.startDelay);
        }
        pending.clear();
    }
}
