/*
 * Reads a module name and its data object from JSON and, for one recognised module, opens a route
 * through ArouterNavigator, passing the data's web URL and platform ID. Any other name does
 * nothing, and any exception is printed and logged under TAG instead of being thrown to the
 * caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class JsonModuleRouter {

    private static final String TAG = StringDecoder.decode("");

    private static String pendingRoute = StringDecoder.decode("");


    public static void routeFromJson(Context context, JSONObject jsonObject) {
        try {
            String moduleName = jsonObject.optString(StringDecoder.decode(""));
            // An empty or missing name ends routing silently.
            if (TextUtils.isEmpty(moduleName)) {
                return;
            }
            JSONObject moduleDataJsonObject = jsonObject.optJSONObject(StringDecoder.decode(""));
            String webUrl = moduleDataJsonObject.optString(StringDecoder.decode(""));
            String wxPlatformId = moduleDataJsonObject.optString(StringDecoder.decode(""));

            if (moduleName.equals(StringDecoder.decode(""))) {
                // Two boolean extras are fixed at true and false; the third is true only when
                // wxPlatformId is non-empty.
                ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""), true)
                        .withBoolean(StringDecoder.decode(""), false)
                        .withBoolean(StringDecoder.decode(""), !TextUtils.isEmpty(wxPlatformId))
                        .withString(StringDecoder.decode(""), webUrl)
                        .withString(StringDecoder.decode(""), wxPlatformId)
                        .navigation();
                return;
            }

        } catch (Exception e) {
            // Catches everything from parsing to navigation, so a bad payload never reaches the
            // caller.
            e.printStackTrace();
            DebugLog.errorWithTag(TAG, StringDecoder.decode("") + e.toString());
        }
    }
}
