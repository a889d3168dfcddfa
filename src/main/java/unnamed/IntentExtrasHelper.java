package unnamed;

import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

/** Copies a jump command's content into Intent extras. */
public class IntentExtrasHelper {
    public static void putParams(Intent intent, JSONObject params) {
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, params.optString(key));
        }
    }

    public static void putString(Intent intent, String key, String value) {
        intent.putExtra(key, value);
    }
}
