/*
 * Process-wide lookup of feature services by route path. Each getter passes a path to getProvider,
 * which navigates through ArouterNavigator on first use and caches the result in a map shared by
 * all getters. Some getters can return null. The force-upgrade, LA and OS function getters
 * substitute an object whose methods do nothing, and the statistics and tool-config getters
 * substitute a local implementation, so callers of those never get null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IForceUpgradeService;
import com.obraren.tool.router.service.ILAFunctionService;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.tool.router.service.IOSFunctionService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IToolDeskTopService;
import com.obraren.tool.router.service.IToolHiService;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ServiceRouter {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * take the unsynchronized fast path in getInstance.
     */
    private static volatile ServiceRouter instance = null;

    /**
     * Maps each route path to its provider and is filled lazily by getProvider; a null navigation
     * result is stored too.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    /**
     * get {@link IPushService}
     */
    @Nullable
    public IPushService getPushService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * get {@link IEcpmService}
     */
    @Nullable
    public IEcpmService getEcpmService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * get {@link IForceUpgradeService}
     */
    @Nullable
    public IForceUpgradeService getForceUpgradeService() {
        IForceUpgradeService forceUpgradeService = getProvider(StringDecoder.decode(""));
        if (forceUpgradeService != null) {
            return forceUpgradeService;
        }
        // This fallback has empty methods, so callers can invoke init, setActivityFilter and
        // checkUpgrade without a null check when no provider is routed.
        return new IForceUpgradeService() {
            @Override
            public void init(final Context context) {

            }

            @Override
            public void setActivityFilter(final Context context, final ActivityFilter filter) {

            }

            @Override
            public void checkUpgrade() {

            }
        };
    }

    @Nullable
    public ILAFunctionService getLAFunctionService() {
        ILAFunctionService la = getProvider(StringDecoder.decode(""));
        if (la != null) {
            return la;
        }

        // No-op fallback whose isInitialized reports false, so callers can tell that no real
        // service is behind it.
        return new ILAFunctionService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setLAEnabled(boolean enabled) {

            }

            @Override
            public void start(Application application, String str) {

            }

            @Override
            public void setIntentHandler(@NotNull TriFunction<? super Context, ? super Intent, ? super String, KotlinUnit> callback) {

            }
        };
    }

    /**
     * get {@link IToolDeskTopService}
     */
    @Nullable
    public IToolDeskTopService getToolDeskTopService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * get {@link ILaunchModuleService}
     */
    @Nullable
    public ILaunchModuleService getLaunchModuleService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * get {@link IToolHiService}
     */
    @Nullable
    public IToolHiService getToolHiService() {
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * get {@link IOSFunctionService}
     */
    @Nullable
    public IOSFunctionService getOSFunctionService() {
        IOSFunctionService osFunctionService = getProvider(StringDecoder.decode(""));
        if (osFunctionService != null) {
            return osFunctionService;
        }
        // Same no-op pattern as the LA fallback, with isInitialized returning false.
        return new IOSFunctionService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setEnabled(boolean b) {

            }

            @Override
            public void registerCallbacks(Application app) {

            }

            @Override
            public void setup(Application application, String str, String str2, String str3, boolean b, int i, String str4) {

            }
        };
    }

    /**
     * get {@link IStatisticsService}
     */
    @Nullable
    public IStatisticsService getStatisticsService() {
        IStatisticsService statisticsService = getProvider(StringDecoder.decode(""));
        // Unlike the no-op fallbacks, a new StatisticsServiceImpl is created on each call that
        // finds no provider, and it is not cached.
        return statisticsService != null ? statisticsService : new StatisticsServiceImpl();
    }

    /**
     * get {@link IToolConfigService}
     */
    @Nullable
    public IToolConfigService getToolConfigService() {
        IToolConfigService toolConfigService = getProvider(StringDecoder.decode(""));
        // Creates a new ToolConfigServiceImpl on each call that finds no provider, and does not
        // cache it.
        return toolConfigService != null ? toolConfigService : new ToolConfigServiceImpl();
    }

    /**
     * @param path navigation
     * @param <T>  {@link IProvider}
     * @return {@link IProvider} maybe null
     */
    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without touching the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // containsKey, not a null check, decides a hit, so a path whose navigation once returned
        // null keeps returning null without navigating again.
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        } else {
            T provider = null;
            try {
                provider = (T) ArouterNavigator.getInstance().build(path).navigation();
                providers.put(path, provider);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return provider;
        }
    }
}
