package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.android.volley.VolleyError;
import com.lorvaria.cleaner.home.HomeActivity;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets Volley's worker threads answer and runs their delivery on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 250);
    }

    static void waitFor(BooleanSupplier done, int tries) throws InterruptedException {
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void weChatLoginBindSessionAndCoinsReachTheirCallers() throws Exception {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> auth = new ArrayList<>();
        WeixinAuth.login(activity, new AuthCallback() {
            public void onSuccess(LoginRequest request) { auth.add("success"); }
            public void onError(String message) { auth.add("error"); }
            public void onCancel() { auth.add("cancel"); }
        });
        assertEquals("no WeChat client: the login fails to its caller", List.of("error"), auth);

        List<WxBindResult> binds = new ArrayList<>();
        WxBindManager.getInstance().bind(null, binds::add);
        WxUserInfo user = new WxUserInfo();
        user.setOpenId("open-1");
        WxBindManager.getInstance().bind(user, binds::add);
        waitFor(() -> binds.size() == 2);
        assertEquals(2, binds.size());
        assertEquals(-1, binds.get(1).getCode());
        assertFalse("the bind server is unreachable", binds.get(1).isSuccess() || WxBindManager.getInstance().isBound());

        UserInfoBean saved = new UserInfoBean();
        saved.userId = "user-1";
        UserSession.getInstance().saveUserInfo(saved);
        UserSession.reset();
        assertEquals("user-1", UserSession.getInstance().getUserInfo().userId);

        List<Integer> coins = new ArrayList<>();
        CoinManager coinManager = new CoinManager(app, new CoinListener() {
            public void onUserInfoUpdated(com.obraren.sceneadsdk.base.common.account.UserInfoBean userInfo) { }
            public void onAwardCoin(int awardCoin) { }
            public void onUserCoin(int userCoin) { coins.add(userCoin); }
            public void onInviteNumUpdated(String inviteNum) { }
            public void onSignDataUpdated() { }
            public void onSignDataRefresh() { }
        });
        coinManager.addCoins(1, 10, "task");
        coinManager.subtractCoins(1, 5, "exchange");
        waitFor(() -> false, 25);
        assertEquals("the coin server is unreachable: no update", List.of(), coins);
        com.obraren.sceneadsdk.base.common.account.UserInfoBean update = new com.obraren.sceneadsdk.base.common.account.UserInfoBean();
        update.setUserCoin(30);
        EventBus.getDefault().post(new UserEvent(12, update));
        assertEquals(List.of(30), coins);
        coinManager.release();

        assertFalse("a command of another function is not taken", new SignInUriHandler().handle(app, "{\"\":\"other\"}"));

        List<Object> logins = new ArrayList<>();
        WxLoginResult wx = new WxLoginResult();
        wx.setOpenId("open-1");
        new WxLoginManager(app).loginWithWxResult(wx, logins::add, logins::add);
        waitFor(() -> !logins.isEmpty());
        assertTrue("no login server: the error reaches the caller", logins.get(0) instanceof VolleyError);

        List<Boolean> stops = new ArrayList<>();
        CancelCallback check = new CancelCallback() {
            public void onResult(boolean stop) { stops.add(stop); }
            public void onCancelConfirmed() { }
        };
        DeviceActivateBean notice = new DeviceActivateBean();
        notice.code = 200;
        notice.isShowNotice = true;
        notice.noticeTitle = "Stopped";
        notice.noticeContent = "The service has ended.";
        AccountCancelManager.getInstance().onActivateResult(notice);
        AccountCancelManager.getInstance().requestCancelCheck(check);
        Intent stopNotice = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), stopNotice.getComponent().getClassName());
        Activity stopPage = Robolectric.buildActivity(AppStopOperationActivity.class, stopNotice).setup().get();
        assertEquals("Stopped", ((TextView) stopPage.findViewById(com.obraren.sceneadsdk.R.id.scene_notice_title)).getText().toString());
        assertEquals("The service has ended.", ((TextView) stopPage.findViewById(com.obraren.sceneadsdk.R.id.scene_notice_content)).getText().toString());
        DeviceActivateBean cancelled = new DeviceActivateBean();
        cancelled.code = 200;
        cancelled.isCancelAccount = true;
        AccountCancelManager.getInstance().onActivateResult(cancelled);
        AccountCancelManager.getInstance().requestCancelCheck(check);
        assertEquals(LogoutHintActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        DeviceActivateBean normal = new DeviceActivateBean();
        normal.code = 200;
        AccountCancelManager.getInstance().onActivateResult(normal);
        AccountCancelManager.getInstance().requestCancelCheck(check);
        assertEquals(List.of(true, true, false), stops);
    }
}
