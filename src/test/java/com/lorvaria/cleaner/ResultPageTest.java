package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
import com.lorvaria.cleaner.view.ShortCleanResultView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import unnamed.AppStatePrefs;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    private static <T extends Activity> T open(Class<T> page, int type) {
        // the pages' extra keys are hidden strings (empty): their $$ARouter$$Autowired reads the type from ""
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(NewResultPageActivity.KEY_RESULT_TYPE, type);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void bothResultPagesShowTheirTipsForEveryType() throws Exception {
        for (Class<? extends Activity> page : java.util.Arrays.asList(ResultPageActivity.class, NewResultPageActivity.class)) {
            for (int type : new int[]{0, 5}) {
                Activity result = open(page, type);
                assertEquals(type, page == ResultPageActivity.class
                        ? ((ResultPageActivity) result).resultType : ((NewResultPageActivity) result).resultType);
                View logo = result.findViewById(R.id.cclv_logo);
                BoostTest.runUntil(() -> logo.getScaleX() == 1f); // the page set its tips and the logo played
                int offer = result.findViewById(R.id.deep_clean_layout).getVisibility();
                assertEquals(page + " type " + type, type == 0 ? View.VISIBLE : View.GONE, offer);

                ResultTipsView tips = result.findViewById(R.id.view_result_tips);
                TextView first = tips.findViewById(R.id.tv_tips_first);
                for (int tipType = 0; tipType <= 6; tipType++) {
                    tips.updateTips(tipType, "Phone boost");
                    assertEquals("tip type " + tipType, tipType <= 3, first.getText().toString().contains("Phone boost"));
                }
            }
        }
    }

    @Test
    public void deepCleanOfferRunsItsScanAfterTheCountdownWhenNoRewardAdComes() throws Exception {
        NewResultPageActivity result = open(NewResultPageActivity.class, 0);
        View end = result.findViewById(R.id.deep_clean_end_layout);
        BoostTest.runUntil(() -> end.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.findViewById(R.id.deep_clean_scan_view).getVisibility()); // its scan ran and ended

        AppStatePrefs.setAuditResult(RuntimeEnvironment.getApplication(), true); // under review no reward ad is asked for
        View reviewEnd = open(NewResultPageActivity.class, 0).findViewById(R.id.deep_clean_end_layout);
        BoostTest.runUntil(() -> reviewEnd.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTapOnTheDeepCleanOfferEndsItsCountdownSoTheOfferIsTakenOnce() throws Exception {
        for (Class<? extends Activity> page : java.util.Arrays.asList(ResultPageActivity.class, NewResultPageActivity.class)) {
            Activity result = open(page, 0);
            String tag = page == ResultPageActivity.class ? "AdStats" : "EventTracker";
            String click = page == ResultPageActivity.class ? "result click" : "event:"; // what a tap on the offer records
            ShadowLog.clear();
            result.findViewById(R.id.deep_clean_layout).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
            assertEquals(page.getName(), 1, ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(click)).count());
        }
    }

    @Test
    public void shortVideoCleanResultShowsTheCleanedSizeAndClosesItsPage() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ShortCleanResultView view = new ShortCleanResultView(host);
        host.setContentView(view);
        view.setFileSize(5L * 1024 * 1024);
        view.refreshCleanResult();
        assertEquals("5.0", ((TextView) view.findViewById(R.id.tv_clean_number)).getText().toString());
        assertEquals("MB", ((TextView) view.findViewById(R.id.tv_clean_unit)).getText().toString());

        view.loadAd(host); // no ad comes: the ad area stays hidden
        BoostTest.runUntil(() -> view.findViewById(R.id.ad_layout).getVisibility() == View.GONE);
        view.findViewById(R.id.btn_close).performClick();
        assertTrue(host.isFinishing());
    }
}
