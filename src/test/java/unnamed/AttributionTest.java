package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private static void assertFails(BiConsumer<Response.Listener<JSONObject>, Response.ErrorListener> send) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        send.accept(result::set, result::set);
        assertTrue(NetStatsTest.await(result) instanceof VolleyError);
    }

    @Test
    public void theActivationRequestIsSentAndItsFailureReachesTheCallerAfterOneRetry() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        AtomicReference<DeviceActivateBean> result = new AtomicReference<>();
        manager.onExternalReady(true);
        manager.dispatchStageAsync(1); // stage 1: the permission it needs is granted
        AtomicReference<DeviceActivateBean> second = new AtomicReference<>();
        manager.fetchActivateBean(3, result::set);
        manager.fetchActivateBean(3, second::set); // a second caller waits on the same request
        // the server's address is hidden (""): the request is sent as written, fails, is retried once, then code 500
        assertEquals(500, NetStatsTest.await(result).code);
        assertEquals(500, NetStatsTest.await(second).code);
    }

    @Test
    public void organicOrNotIsDecidedFromTheParsedResponse() throws Exception {
        AttributionManager manager = AttributionManager.getInstance();
        // fastjson parses the response into the program's beans, whose keys are their field names
        new ActivateResponseListener(manager).onResponse(new JSONObject("{\"isNatureChannel\":true}"));
        assertTrue(manager.resolveNatureChannel());
        new PrejudgeResponseListener(manager).onResponse(new JSONObject("{\"activityChannel\":\"ch\",\"isNatureChannel\":false}"));
        assertFalse(manager.resolveNatureChannel());
        assertEquals("ch", manager.getActivityChannel());
    }

    @Test
    public void requestSignerLeavesTheBodyUnsignedWhileItsCipherNamesAreHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle keys = new Bundle(); // the host's ak and sk, in the manifest meta-data where the SDK service reads them
        keys.putString("SCENE_AD_AK", "ak");
        keys.putString("SCENE_AD_SK", "sk");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = keys;
        JSONObject body = new JSONObject("{\"a\":1}");
        RequestSigner.sign(body);
        // the AES and HMAC algorithm and charset names are hidden (""): both fail inside, the body goes out unsigned
        assertEquals("{\"a\":1}", body.toString());
    }

    @Test
    public void funAndCommerceControllersSendTheirRequestAndTheFailureReachesTheListener() throws Exception {
        // the servers' addresses are hidden (""): each request is sent as written and its error reaches the listener
        FunNetController fun = new FunNetController(RuntimeEnvironment.getApplication());
        assertFails((ok, fail) -> fun.postData(1, 2, "data", ok, fail));
        assertFails(fun::getData);
        assertFails((ok, fail) -> fun.putData(1, 2, "token", ok, fail));
        CommerceController commerce = new CommerceController(RuntimeEnvironment.getApplication());
        assertFails(commerce::getCommerceData);
        assertFails(commerce::postCommerceData);
    }
}
