package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.view.CleanRippleButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

import unnamed.ByteSizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final int R_CLEAN = com.lorvaria.cleaner.cleanupexpert.R.id.tv_clean;

    /** Runs the main looper until the condition holds (background timers and requests post to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the storage permissions (hidden names)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    @Test
    public void homeScansListsItsItemsAndOpensJunkClean() throws Exception {
        HomeActivity home = home();
        HomeFragmentEx fragment = (HomeFragmentEx) shown(home);
        View view = fragment.requireView();
        TextView size = view.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.tv_clean_title);
        View finger = view.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.lottie_view_clean);
        waitFor(() -> finger.getVisibility() == View.VISIBLE); // state 2: junk found, the finger guide points at the button
        assertTrue(size.getText().length() > 0);

        RecyclerView features = view.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.rv_feature);
        RecyclerView tools = view.findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.rv_bottom_feature);
        assertEquals(3, features.getAdapter().getItemCount());
        assertTrue(tools.getAdapter().getItemCount() >= 2);
        assertTrue(features.getChildCount() > 0 && tools.getChildCount() > 0);

        CleanRippleButtonView clean = view.findViewById(R_CLEAN);
        clean.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewJunkCleanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scanAnimationIsSetFromTheFirstScanData() throws Exception {
        for (int i = 0; i < 200; i++) {
            BoostTest.installUserApp("com.example.app" + i); // a long scan: the header stays in its scanning state
        }
        home();
        waitFor(() -> !ShadowLog.getLogsForTag("QuietLottieView").isEmpty()); // its (hidden) animation was loaded
    }

    @Test
    public void lockedToolAsksForItsRewardAdAndStaysLockedWithoutOne() throws Exception {
        HomeActivity home = home();
        RecyclerView tools = shown(home).requireView().findViewById(com.lorvaria.cleaner.cleanupexpert.R.id.rv_bottom_feature);
        HomeToolsItem tool = ((BaseQuickAdapter<HomeToolsItem, ?>) tools.getAdapter()).getItem(0);
        tool.setButtonState(1);
        tools.getChildAt(0).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("LogReporter").size() > 0); // the ad load failed: no ad, no unlock
        assertEquals(1, tool.getButtonState());
    }

    @Test
    public void toolsTabShowsTheToolboxWithStorage() throws Exception {
        long gb = 1024L * 1024 * 1024;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * 1024, 8 * 1024, 8 * 1024); // 4 KB blocks
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 * 1024, 4 * 1024, 4 * 1024);
        HomeActivity home = home();
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tool = ((HomeToolFragment) shown(home)).requireView();
        TextView internal = tool.findViewById(com.lorvaria.cleaner.cleanbox.R.id.toolbox_view1)
                .findViewById(com.lorvaria.cleaner.cleanbox.R.id.tv_storage_available);
        View sd = tool.findViewById(com.lorvaria.cleaner.cleanbox.R.id.toolbox_view2);
        assertEquals(String.valueOf(8 * 1024 * 4096L / (float) gb), internal.getText().toString());
        assertEquals(75, ((ProgressBar) sd.findViewById(com.lorvaria.cleaner.cleanbox.R.id.pb_storage_used)).getProgress());
        RecyclerView clean = tool.findViewById(com.lorvaria.cleaner.cleanbox.R.id.rv_clean);
        assertTrue(clean.getAdapter().getItemCount() > 0);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void toolsTabAndSizesReadTheirNumbersBackUnderADecimalComma() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 32 * 1024, 8 * 1024, 8 * 1024);
        HomeActivity home = home();
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView internal = ((HomeToolFragment) shown(home)).requireView().findViewById(com.lorvaria.cleaner.cleanbox.R.id.toolbox_view1)
                .findViewById(com.lorvaria.cleaner.cleanbox.R.id.tv_storage_available);
        assertEquals("0.03125", internal.getText().toString()); // 32 MB available, in GB
        assertEquals("1.5", ByteSizeFormatter.INSTANCE.formatBytesParts(1536).getFirst());
        assertEquals(1.5, ByteSizeFormatter.INSTANCE.toGigabytes(3L << 29), 0);
    }

    @Test
    public void backOnHomeShowsTheQuitDialogWhoseButtonCleans() throws Exception {
        HomeActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.quit_title), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(home.getString(R.string.quit_content), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        dialog.dispatchKeyEvent(back);
        dialog.dispatchKeyEvent(back); // second back within 5 s asks for the interstitial; none comes, the dialog stays
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());

        dialog.findViewById(R.id.tv_bt).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(NewJunkCleanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
