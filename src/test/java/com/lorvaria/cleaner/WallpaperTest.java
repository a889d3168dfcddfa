package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;

import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.home.wallpaper.LiveWallpaperService;
import com.lorvaria.cleaner.module.home.wallpaper.ResetWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import unnamed.WallpaperUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void resetWallpaperIsDeclaredPickedAndShowsItsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName reset = new ComponentName(app, ResetWallpaperService.class);
        Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        List<ResolveInfo> declared = app.getPackageManager().queryIntentServices(wallpapers, 0);
        assertTrue(declared.stream().anyMatch(r -> r.serviceInfo.name.equals(reset.getClassName())
                && Manifest.permission.BIND_WALLPAPER.equals(r.serviceInfo.permission)));

        // the app opens the system picker for its live wallpaper; once the user sets it, it is the active one
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WallpaperUtils.startLiveWallpaper(home, 7);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(7, picker.requestCode);
        assertEquals(new ComponentName(home, LiveWallpaperService.class), picker.intent.getParcelableExtra(""));
        assertFalse(WallpaperUtils.isResetWallpaperActive(app));
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(reset);
        assertTrue(WallpaperUtils.isResetWallpaperActive(app));

        // the system binds the service and attaches a preview: its engine comes up and reports the preview
        ResetWallpaperService service = Robolectric.buildService(ResetWallpaperService.class).create().get();
        IWallpaperEngine[] engine = new IWallpaperEngine[1];
        IWallpaperConnection host = new IWallpaperConnection.Stub() {
            public void attachEngine(IWallpaperEngine e, int displayId) { engine[0] = e; }
            public void engineShown(IWallpaperEngine e) { }
            public ParcelFileDescriptor setWallpaper(String name) { return null; }
            public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) { }
            public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) { }
        };
        ShadowLog.clear();
        IWallpaperService.Stub.asInterface(service.onBind(wallpapers)).attach(host, new Binder(),
                WindowManager.LayoutParams.TYPE_WALLPAPER, true, 100, 100, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(engine[0]);
        assertTrue(ShadowLog.getLogsForTag("AppEventTracker").stream().anyMatch(l -> l.msg.equals("event: , " + WallpaperUtils.wallpaperTag)));
    }
}
