package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.lorvaria.cleaner.home.HomeActivity;
import com.obraren.sceneadsdk.base.utils.log.WriteLogger;
import com.obraren.sceneadsdk.base.utils.rom.XiaoMiCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The SDK's base helpers: stores, ids, files and formats, Android helpers, the module-check tree. */
@RunWith(RobolectricTestRunner.class)
public class SdkBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storesKeepAndReturnValues() {
        MmkvStore.putLong("a4_launch", 42L);
        assertEquals(42L, MmkvStore.getLong("a4_launch"));
        // the SDK's stores share one hidden name and key (""), where the start's session tracker switched the flag off
        com.obraren.sceneadsdk.adcore.core.SceneAdSdk.getApplication().getSharedPreferences("sceneadsdk_", 0).edit().clear().commit();
        BooleanPrefStore flag = new BooleanPrefStore();
        assertTrue("on until switched off", flag.isEnabled());
        flag.setEnabled(false);
        assertFalse(new BooleanPrefStore().isEnabled());
        SharedPrefsStore settings = new SharedPrefsStore(app, "a4");
        settings.putString("k", "v");
        assertEquals("v", new SharedPrefsStore(app, "a4").getString("k", "none"));
        settings.remove("k");
        assertEquals("none", settings.getString("k", "none"));
        long before = PersistentCounter.getInstance().getCount();
        PersistentCounter.getInstance().increment();
        assertEquals(before + 1, PersistentCounter.getInstance().getCount());
        assertEquals("the count is saved in MMKV", before + 1, MmkvProvider.getMmkv("").decodeLong("", -1));
        Settings.Secure.putString(app.getContentResolver(), "", "hidden-key-id");
        assertEquals("hidden-key-id", AndroidIdProvider.getAndroidId(app));
        assertEquals("cached", "hidden-key-id", AndroidIdProvider.getAndroidId(null));
    }

    @Test
    public void deviceInfoAndIds() throws Exception {
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, DeviceInfo.getVersionName(app));
        assertNotNull(DeviceInfoUtils.getRomInfo());
        assertNull("no browser resolves here", DeviceInfoUtils.getDefaultBrowserPackage(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a4-android-id");
        String id = DeviceIdStore.loadOrCreateDeviceId(app, "flag");
        assertEquals("a4-android-id", id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertEquals("same id on the second call", id, DeviceIdStore.loadOrCreateDeviceId(app, "flag"));

        assertEquals("no channel meta-data, and the APK's entry names give no number", "", ChannelUtils.getChannel(app));
        Bundle meta = new Bundle();
        meta.putString("channel", "10086");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("10086", ChannelUtils.getChannel(app));
        java.lang.reflect.Field cached = ChannelReader.class.getDeclaredField("apkChannel");
        cached.setAccessible(true);
        cached.set(null, null); // as in a fresh process: the program's start may have read the channel already
        assertEquals("10086", ChannelReader.getChannel(app));

        int[] failure = {0};
        new OaidFetcher(new OaidFetcher.OaidCallback() {
            @Override public void onSuccess(String oaid) { fail("no OAID on this device"); }
            @Override public void onFailure(int code) { failure[0] = code; }
        }).fetchOaid(app);
        assertEquals("device not supported", 1008612, failure[0]);
        assertNull("no vivo id service", new VivoIdProvider(app).getId(0, app.getPackageName()));
    }

    @Test
    public void privacyGateGivesIdsOnlyAfterAcceptance() {
        AdFlags.initialized = false;
        try {
            AdDeviceIdInitializer.isEnabled();
            fail("must be initialised first");
        } catch (RuntimeException expected) {
            assertEquals("SDK Need Init First!", expected.getMessage());
        }
        AdDeviceIdInitializer.init(app);
        assertFalse(AdDeviceIdInitializer.isEnabled());
        assertNull(AdDeviceIdInitializer.getGuid(app));
        app.getSharedPreferences("ad_device_id", Context.MODE_PRIVATE).edit().putBoolean("privacy_accepted", true).commit();
        AdDeviceIdInitializer.init(app);
        assertTrue(AdDeviceIdInitializer.isEnabled());
        String guid = AdDeviceIdInitializer.getGuid(app);
        assertNotNull(guid);
        assertEquals(guid, AdDeviceIdInitializer.getGuid(app));
        assertNotNull(AdDeviceIdInitializer.getDuid(app));
        assertFalse(guid.equals(AdDeviceIdInitializer.getDuid(app)));
    }

    @Test
    public void filesAndFormats() throws Exception {
        File dir = new File(PathConfig.rootDir, "a4walk");
        new File(dir, "sub").mkdirs();
        write(new File(dir, "small.log"), 10);
        write(new File(dir, "sub/big.apk"), 4000);
        HashMap<String, Long> apks = FileScanUtils.findFilesInPathWithSuffix(dir.getPath(), ".apk");
        assertEquals(1, apks.size());
        assertEquals(Long.valueOf(4000), apks.get(dir.getPath() + "/sub/big.apk"));
        assertEquals(1, FileScanUtils.findRootFilesAtLeast(1000).size());
        assertEquals(4010, FileScanUtils.computeSize(dir.getPath()));
        assertTrue(FileScanUtils.listRootSubdirectories().contains("a4walk"));
        JSONObject tree = FileScanUtils.buildDirectoryJson(dir.getPath());
        assertEquals("its keys are hidden: name, folders and files share one, files come last", "small.log", tree.getJSONArray("").getString(0));

        assertEquals("2", FileSizeUnitFormatter.formatFileSize(2048).getNumber());
        assertEquals("200", FileSizeUnitFormatter.formatFileSize(200L * 1024 * 1024).getNumber());
        assertEquals("1.5", FormatUtils.formatFileSize(1536, 1));
        assertEquals(9, FormatUtils.maxOf(new int[]{3, 9, 2}));
        assertEquals("00ff10", HexUtils.encodeHexString(HexUtils.decodeHex("00FF10".toCharArray())));
        assertEquals("the digest name is hidden: the text comes back", "abc", Md5Utils.md5("abc"));

        String key = "0123456789abcdef";
        String secret = AesCipherUtil.getInstance().encrypt("hello", key, key, "AES/CBC/PKCS5Padding", "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.getBytes()));
        assertEquals("hello", new String(cipher.doFinal(android.util.Base64.decode(secret, 0)), StandardCharsets.UTF_8));
        assertNull("its key charset is hidden: decrypt reports the failure", AesCipherUtil.getInstance().decrypt(secret, key, key, "AES/CBC/PKCS5Padding", "AES"));

        assertEquals("1 2 . 5 M", 5, ColorSpanUtilsKt.colorizeNumbers("12.5 MB", "#ff0000").getSpans(0, 7, ForegroundColorSpan.class).length);
        assertTrue(ColorSpanUtilsKt.isExpired(0, 1000));
        assertTrue(CommonUtils.INSTANCE.isSameDay(System.currentTimeMillis()));
        assertEquals(5, CommonUtils.INSTANCE.parseIntOrDefault("12a", 5));
        assertTrue("no text counts as empty", CommonUtils.INSTANCE.isEmpty(null));
        for (int i = 0; i < 1000; i++) {
            assertTrue("a 100 percent chance always happens", CommonUtils.INSTANCE.randomChance(100));
        }
    }

    private static void write(File file, int size) throws Exception {
        try (FileWriter w = new FileWriter(file)) {
            w.write(new String(new char[size]).replace('\0', 'x'));
        }
    }

    @Test
    public void androidHelpers() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StatusBarUtils.applyStatusBarColor(home, true, 0xff00ff00, 0);
        assertEquals(0xff00ff00, home.getWindow().getStatusBarColor());
        assertTrue((home.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);

        View focus = home.getWindow().getDecorView();
        shadowOf(app).setSystemService("", app.getSystemService(InputMethodManager.class));
        KeyboardUtils.showSoftInput2(home, focus);
        assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        KeyboardUtils.hideSoftInput(home, focus);
        assertFalse(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        Bitmap round = BitmapUtils.makeRoundedCorners(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), 4);
        assertEquals(20, round.getWidth());
        assertEquals(10, BitmapUtils.scaleBitmapTo(round, 10, 5).getWidth());
        assertTrue(SystemResourceUtils.getTotalStorage() >= SystemResourceUtils.getAvailableStorage());

        assertEquals(LocationServiceChecker.RESULT_NO_FEATURE, LocationServiceChecker.checkLocationStatus(app));
        shadowOf(app.getPackageManager()).setSystemFeature("", true);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(app).setSystemService("", location);
        shadowOf(location).setProviderEnabled("", false);
        assertEquals(LocationServiceChecker.RESULT_LOCATION_DISABLED, LocationServiceChecker.checkLocationStatus(app));
        shadowOf(location).setProviderEnabled("", true);
        assertEquals(LocationServiceChecker.RESULT_SUCCESS, LocationServiceChecker.checkLocationStatus(app));

        new XiaoMiCompat().startActivity(app, new Intent(app, HomeActivity.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue("a non-activity context starts a new task", (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        new WriteLogger("a4.log").writeContent("first line");
        File log = new File(app.getExternalFilesDir(""), "a4.log");
        for (int i = 0; i < 100 && log.length() < "first line\n".length(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first line\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));

        LoadingDialog dialog = new LoadingDialog(home);
        dialog.show();
        dialog.showLoadingDialog();
        assertTrue(dialog.isShowing() && dialog.isLoadingDialogShow());
        dialog.hideLoadingDialog();
        assertFalse(dialog.isLoadingDialogShow());
        dialog.dismiss();
        assertFalse(dialog.isShowing());

        assertTrue("ARouter's own provider is found", ServiceRouter.getInstance().getProvider("/arouter/service/autowired") instanceof AutowiredService);
        assertNull("the program's routes are hidden", ServiceRouter.getInstance().getPushService());

        StringBuilder ran = new StringBuilder();
        Runnable twice = () -> ran.append("ran");
        CallbackHandler callbacks = new CallbackHandler(Looper.getMainLooper());
        callbacks.post(twice);
        callbacks.post(twice);
        callbacks.removeCallbacks(twice);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("removing a runnable removes each of its posts", "", ran.toString());
        SafeHandler safe = new SafeHandler(Looper.getMainLooper());
        safe.post(twice);
        safe.post(twice);
        safe.removeCallbacks(twice);
        MainThreadHandler main = new MainThreadHandler();
        main.postDelayed(100, "token", () -> {
            ran.append("token");
            return null;
        });
        main.cancel("token");
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the same with the safe handler, and a cancelled token's callback never runs", "", ran.toString());

        CallbackMediaPlayer player = new CallbackMediaPlayer();
        shadowOf(player).invokeCompletionListener(); // before any listener: kept for the first one
        player.setOnCompletionListener(null);
        player.setOnCompletionListener(mp -> ran.append("completed"));
        assertEquals("completed", ran.toString());
    }

    @Test
    public void moduleCheckTreeReportsMissingModules() {
        ConfigNode root = new ConfigNode(null) {
            @Override public void onCollect(Context context) { }
            @Override public String getKey() { return "root"; }
        };
        new JPushInitializer(root).onCollect(app);
        new SupportInitializer(root).onCollect(app);
        assertEquals("neither module is bundled: both are listed as missing", 2, root.dataItems.size());
        assertTrue(root.headerItems.isEmpty());
        ConfigHolder.ConfigResult result = root.readStaticFields(TypeCodes.class.getName());
        assertNull("the field names are hidden", result);
    }
}
