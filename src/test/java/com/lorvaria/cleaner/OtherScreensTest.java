package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.fastjson.JSONException;
import com.google.android.material.tabs.TabLayout;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.lorvaria.base.router.main.IModuleService;
import com.lorvaria.cleaner.launch.TestMainActivity;
import com.lorvaria.cleaner.modular.ModularUiActivity;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.lorvaria.cleaner.utils.ad.PreAd30006Util;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.quavafen.baidu.fragment.BaiduNewsContentFragment;
import com.quavafen.baidu.fragment.BaiduNewsListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityEvent;
import unnamed.AppFlagStore;
import unnamed.ActivityTracker;
import unnamed.UserActionMonitor;
import unnamed.ArouterNavigator;
import unnamed.JsonModuleRouter;
import unnamed.DeepLinkUtils;
import unnamed.ImageRequest;
import unnamed.IntentLauncher;
import unnamed.KotlinUnit;
import unnamed.ModuleServiceImpl;
import unnamed.WeatherCallback;
import unnamed.SystemIconDecoder;
import unnamed.WeatherFetcher;
import unnamed.WifiInfoStore;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void testMenuOpensEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        int[] buttons = {R.id.tvAppManager, R.id.tvPhotoAlbum, R.id.tvVirus, R.id.tvWeChat, R.id.tvShortVideo,
                R.id.tvPowerSaving, R.id.tvCoolDown};
        Class<?>[] screens = {AppManageActivity.class, DuplicatePhotoActivity.class, NewAntivirusActivity.class,
                WechatCleanActivity.class, ShortVideoCleanActivity.class, NewCpuCoolerActivity.class, NewCpuCoolerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(menu));
        }
        // the network and boost pages are reached through ARouter paths that are hidden strings here
        assertThrows(HandlerException.class, () -> menu.findViewById(R.id.tvBoost).performClick());
    }

    @Test
    public void modularPageShowsAndTheModuleServiceResolves() {
        Activity page = Robolectric.buildActivity(ModularUiActivity.class).setup().get();
        assertNotNull(page.findViewById(R.id.modular_ui_root));
        assertTrue(ArouterNavigator.getInstance().navigation(IModuleService.class) instanceof ModuleServiceImpl);
    }

    @Test
    public void baiduNewsShowsItsChannelTabs() {
        AppCompatActivity host = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, BaiduNewsListFragment.newInstance(null, false)).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = host.findViewById(com.quavafen.baidu.R.id.tab_layout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("HOT", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        // each channel's page is Baidu's content view for that channel
        List<String> pages = new ArrayList<>();
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaiduNewsContentFragment) {
                pages.add(((TextView) ((ViewGroup) page.requireView()).getChildAt(0)).getText().toString());
            }
        }
        assertEquals(List.of("channel 1", "channel 5", "channel 2", "channel 3", "channel 4", "channel 6"), pages);
    }

    @Test
    public void intentLauncherOpensTheScreensItNames() {
        Activity from = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        IntentLauncher.openAppManager(from);
        assertEquals(AppManageActivity.class.getName(), nextScreen(from));
        IntentLauncher.openCpuCoolerNew(from);
        assertEquals(NewCpuCoolerActivity.class.getName(), nextScreen(from));
        IntentLauncher.openJunkClean(from, "notification");
        assertEquals(NewJunkCleanActivity.class.getName(), nextScreen(from));
        IntentLauncher.openAntivirus(from);
        assertEquals(NewAntivirusActivity.class.getName(), nextScreen(from));
        IntentLauncher.openWechatClean(from);
        assertEquals(WechatCleanActivity.class.getName(), nextScreen(from));
        IntentLauncher.openCleanDetail(from, 1);
        assertEquals(CleanDetailActivity.class.getName(), nextScreen(from));
        IntentLauncher.openDuplicatePhoto(from);
        assertEquals(DuplicatePhotoActivity.class.getName(), nextScreen(from));
        assertFalse("no browser is installed", IntentLauncher.openBrowser(from, "https://example.com"));
    }

    public static class EventCounter {
        int events;

        @Subscribe
        public void onEvent(ActivityEvent event) {
            events++;
        }
    }

    @Test
    public void activityTrackersFollowTheActivities() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        ActivityTracker.register(app);
        ActivityTracker.addListener(new ActivityTracker.ActivityListener() {
            public void onCreated(Activity a) { calls.add("created"); }
            public void onForeground(Activity a) { calls.add("foreground"); }
            public void onBackground(Activity a) { calls.add("background"); }
            public void onActivityDestroyed(Activity a) { calls.add("destroyed"); }
        });
        ActivityController<TestMainActivity> menu = Robolectric.buildActivity(TestMainActivity.class).setup();
        menu.pause().stop().destroy();
        // the started-activity count and the pending-resume flag share one hidden key, so the count survives only until
        // the flag is written: the last stop is still seen as "background"
        assertEquals(List.of("created", "background", "destroyed"), calls);

        EventCounter counter = new EventCounter();
        EventBus.getDefault().register(counter);
        new UserActionMonitor(app).register();
        app.sendBroadcast(new Intent("").putExtra("", ""));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(counter);
        assertEquals(1, counter.events);
    }

    @Test
    public void deepLinksNameAppIconsAndMalformedMessagesAreLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uri = DeepLinkUtils.toInternalUri(app.getPackageName());
        assertTrue(DeepLinkUtils.isInternal(uri));
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.GREEN));
        assertNotNull(new SystemIconDecoder(false, app).decode(new ImageRequest(uri)));

        ShadowLog.clear();
        JsonModuleRouter.routeFromJson(app, new JSONObject().put("", "web"));
        assertEquals(1, ShadowLog.getLogsForTag("").size());
    }

    @Test
    public void weatherRequestFailureReachesTheCaller() throws InterruptedException {
        String[] failure = new String[1];
        WeatherFetcher.getInstance().fetchWeather("30.5", "114.3", "420100", new WeatherCallback<GeneralWeatherBean>() {
            public void onSuccess(GeneralWeatherBean data) { }
            public void onFailure(String msg) { failure[0] = msg; }
        });
        for (int i = 0; i < 100 && failure[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the weather service's address is hidden, so the request fails", failure[0]);
    }

    @Test
    public void wifiStoreSavesTheListsUnderItsHiddenKeys() {
        Application app = RuntimeEnvironment.getApplication();
        ScanResult scan = new ScanResult();
        scan.SSID = "home";
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]";
        scan.informationElements = new ScanResult.InformationElement[0]; // a scan from the system has both
        assertTrue(WifiInfoStore.saveWifiData(app, Collections.singletonList(scan), Collections.emptyList()));
        // both lists are kept under one hidden key: the configurations, written last, replace the scan results
        assertTrue(WifiInfoStore.getScanResults(app).isEmpty());
        // fastjson reads every getter, and WifiEnterpriseConfig's throw for a network that is not enterprise
        WifiConfiguration config = new WifiConfiguration();
        config.setSecurityParams(WifiConfiguration.SECURITY_TYPE_PSK);
        assertThrows(JSONException.class,
                () -> WifiInfoStore.saveWifiData(app, Collections.emptyList(), Collections.singletonList(config)));
    }

    @Test
    public void preloadedInterstitialClosesThroughItsCallbackWhenNoAdComes() throws InterruptedException {
        Activity from = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        int[] closed = new int[1];
        PreAd30006Util.INSTANCE.setCallback(() -> { closed[0]++; return KotlinUnit.INSTANCE; });
        PreAd30006Util.INSTANCE.loadAd(from);
        assertEquals("the ad switch is off by default", -1, PreAd30006Util.INSTANCE.getState());
        AppFlagStore.setAdSwitch(true);
        AppFlagStore.setLoadAllowed(true);
        PreAd30006Util.INSTANCE.showAd(from);
        assertFalse("each load uses up the permission", AppFlagStore.isLoadAllowed());
        for (int i = 0; i < 100 && closed[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppFlagStore.setAdSwitch(false);
        assertEquals("the ad config is unreachable: the load fails and the waiting caller goes on", 1, closed[0]);
    }

    @Test
    public void homeInterstitialLoadsNothingWhileTheAdSwitchIsOff() {
        Activity from = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        AppFlagStore.setAdSwitch(false);
        int logs = ShadowLog.getLogs().size();
        PreAd30007Util.INSTANCE.loadAd(from, true);
        assertTrue(ShadowLog.getLogs().stream().skip(logs).noneMatch(log -> log.msg.startsWith("request position config")));
    }
}
