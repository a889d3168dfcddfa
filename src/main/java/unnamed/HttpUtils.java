/*
 * Posts URL-encoded form data over HTTP or HTTPS and logs the response. postForm opens the
 * connection through openTrustedConnection, which gives HTTPS connections a socket factory from a
 * new SSLContext and sets 3-second connect and read timeouts. It then writes the encoded body and
 * reads the reply line by line into the log. Every failure is thrown to the caller.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 说明 ：http助手
 */
public class HttpUtils {

    private static final String LOG_TAG = StringDecoder.decode("");
    private static final int TIMEOUT_MS = 3000;

    /**
     * 发送Post form表单
     *
     * @param formParams form表单参数
     * @param u          url
     */
    public static void postForm(Map<?, ?> formParams, URL u) throws IOException,
            KeyManagementException, NoSuchAlgorithmException {
        URLConnection c = openTrustedConnection(u);
        StringBuilder data = new StringBuilder();
        // Builds key=value pairs joined by '&'; for example a = "x y" and b = "1" give a=x+y&b=1,
        // in the map's key order. Keys and values must be Strings, or the casts throw
        // ClassCastException.
        Iterator<?> it = formParams.keySet().iterator();
        while (it.hasNext()) {
            // don't prepend the & on the first param
            if (data.length() != 0) {
                data.append('&');
            }
            String key = (String) it.next();
            data.append(URLEncoder.encode(key, StringDecoder.decode("")));
            data.append('=');
            data.append(URLEncoder.encode((String) formParams.get(key), StringDecoder.decode("")));
        }
        // This must be set before getOutputStream, which otherwise throws a ProtocolException.
        c.setDoOutput(true);
        OutputStreamWriter osw = new OutputStreamWriter(c.getOutputStream());
        AppLog.d(LOG_TAG, StringDecoder.decode(""));
        osw.write(data.toString());
        osw.flush();
        osw.close();
        AppLog.d(LOG_TAG, StringDecoder.decode(""));
        // Reading the input stream waits for the server's reply; for an HTTP error status it
        // throws an IOException instead.
        BufferedReader br = new BufferedReader(new InputStreamReader(c
                .getInputStream()));
        String line;
        while ((line = br.readLine()) != null) {
            AppLog.d(LOG_TAG, line);
        }
        br.close();
    }

    private static URLConnection openTrustedConnection(URL u)
            throws IOException, NoSuchAlgorithmException,
            KeyManagementException {
        URLConnection c = u.openConnection();
        if (c instanceof HttpsURLConnection) {
            // The protocol name comes from the decoded constant; the empty KeyManager array means
            // no client certificate is offered.
            SSLContext sc = SSLContext
                    .getInstance(StringDecoder.decode(""));
            // null trust managers: the platform's default certificate checks apply
            sc.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sf = sc.getSocketFactory();
            ((HttpsURLConnection) c).setSSLSocketFactory(sf);
        }
        // timeouts
        c.setConnectTimeout(TIMEOUT_MS);
        c.setReadTimeout(TIMEOUT_MS);
        return c;
    }
}
