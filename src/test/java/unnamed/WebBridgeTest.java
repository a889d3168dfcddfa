package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final List<String> answers = new ArrayList<>();
    private final CompletionHandler<String> page = new CompletionHandler<String>() {
        public void complete(String value) { answers.add(value); }
        public void progress(String value) { answers.add(value); }
    };

    private String last() {
        shadowOf(Looper.getMainLooper()).idle();
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    @Test
    public void thePageReachesTheBridgeAndGetsItsAnswers() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "https://page.invalid/task");
        CommonWebViewActivity screen = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        DWebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://page.invalid/task", shadowOf(web).getLastLoadedUrl());

        web.call("currentAppVersion", "{}", page);
        assertEquals("{\"\":\"1.0\"}", last());
        web.call("getStatusBarHeight", "{}", page);
        assertTrue(last().startsWith("{\"\":"));
        web.call("launchApp", "{\"\":\"" + screen.getPackageName() + "\"}", page);
        assertEquals("{\"\":1}", last());
        assertEquals(CleanerADStartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        web.call("login", "{}", page);
        assertEquals("no account server: the login fails", "{\"\":0}", last());

        web.call("loadAdSdk", "{\"\":\"web-ad\"}", page);
        AccountTest.waitFor(() -> answers.size() == 5);
        assertEquals("no ad comes: status 2 goes back to the page", "{\"\":2}", last());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("2"));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        web.call("appOffer.updateAppList", "{\"apps\":[{\"title\":\"offer.app\",\"packageName\":\"offer.app\",\"url\":\"" + url + "\"}]}", page);
        assertTrue("the offers' states go back to the page", web.getHandlerCalls().get(0).startsWith("onAppOfferResult"));
        web.call("appOffer.downloadApp", "{\"url\":\"" + url + "\",\"packageName\":\"offer.app\"}", page);
        AccountTest.waitFor(() -> web.getHandlerCalls().size() > 1);
        server.stop(0);
        assertEquals("the download's end goes back to the page", 2, web.getHandlerCalls().size());

        web.call("enableOnBackpressed", "{\"\":true}", page);
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        assertEquals("onBackPressed", web.getHandlerCalls().get(2));
        web.call("updateCoveredTitleBar", "{}", page);
        last();
        assertEquals(View.GONE, screen.findViewById(R.id.web_title_bar).getVisibility());
        web.call("reload", "{}", page);
        last();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        web.call("close", "{}", page);
        assertTrue(screen.isFinishing());
    }
}
