/*
 * Holds a WebView and its container through weak references, so the holder does not keep them
 * alive, plus a strong Context. destroy sets the flag, then clears and drops both references and
 * the context, after which both getters return null.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Only destroy sets this, and nothing in this class resets it.
     */
    public boolean isDestory = false;
    public Context mContext;
    public WeakReference<WebView> webViewReference;
    public WeakReference<WebContainer> containerReference;

    public WebViewHolder(Context mContext, WebView webView, WebContainer webContainer) {
        this.mContext = mContext;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(webContainer);
    }

    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
            webViewReference = null;
        }
        if (containerReference != null) {
            containerReference.clear();
            containerReference = null;
        }
        mContext = null;
    }

    public WebContainer getContainer() {
        if (containerReference != null) {
            // This can also return null before destroy, once the container has been garbage
            // collected.
            return containerReference.get();
        }
        return null;
    }

    public WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }
}
