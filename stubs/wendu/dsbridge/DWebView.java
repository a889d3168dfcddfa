// Stands in for DSBridge's DWebView (wendu.dsbridge, not served by any registry). No browser engine runs the page's JS
// here: a JS call of the page is given to call(), which invokes the named @JavascriptInterface method of the added
// bridge object with the call's JSON argument and hands the method's answers back to the page's handler.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final List<String> handlerCalls = new ArrayList<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** Calls a JS handler of the page; the calls are kept, as no page runs here. */
    public void callHandler(String method, Object[] args) {
        handlerCalls.add(method + (args == null ? "" : java.util.Arrays.toString(args)));
    }

    public List<String> getHandlerCalls() {
        return handlerCalls;
    }

    /**
     * A call from the page's JS: "[namespace.]method" with its JSON argument (or null). Returns a synchronous method's
     * answer; an asynchronous method answers through the page's handler. Returns null when no such method is exposed.
     */
    public String call(String method, String argJson, CompletionHandler<String> pageHandler) throws Exception {
        int dot = method.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        if (target == null) {
            return null;
        }
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class) || m.getParameterCount() > 2) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            Object[] args = new Object[types.length];
            if (types.length > 0) {
                args[0] = argJson == null ? null : types[0] == JSONObject.class ? new JSONObject(argJson) : argJson;
            }
            if (types.length == 2) {
                args[1] = Proxy.newProxyInstance(types[1].getClassLoader(), new Class<?>[]{types[1]}, (proxy, handlerMethod, values) -> {
                    if (handlerMethod.getName().equals("complete")) {
                        pageHandler.complete((String) values[0]);
                    } else if (handlerMethod.getName().equals("progress")) {
                        pageHandler.progress((String) values[0]);
                    }
                    return null;
                });
            }
            Object answer = m.invoke(target, args);
            return m.getReturnType() == void.class ? null : String.valueOf(answer);
        }
        return null;
    }
}
