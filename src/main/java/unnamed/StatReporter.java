/*
 * Sends small statistics events through StatTracker. Each event is a JSONObject holding one or two
 * integer fields. The nested interfaces only group integer code constants.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter {

    public static void reportPair(int key, int value) {

        JSONObject jsonObject = new JSONObject();
        try {
            // value is put before key. If put throws JSONException, the trace is printed and the
            // event is still tracked, possibly with fewer fields.
            jsonObject.put(StringDecoder.decode(""), value);
            jsonObject.put(StringDecoder.decode(""), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StatTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
    }
    /**
     * Same shape as reportPair, filling other first and then mine.
     */
    public static void reportPairAlt(int mine, int other) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), other);
            jsonObject.put(StringDecoder.decode(""), mine);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatTracker.getInstance().track(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Tracks a single integer field. A failed put still sends the event, with an empty object.
     */
    public static void reportSingle(int mine) {
        JSONObject def = new JSONObject();
        try {
            def.put(StringDecoder.decode(""), mine);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatTracker.getInstance().track(StringDecoder.decode(""), def);
    }

    /**
     * The constant groups carry no link to the report methods in this class; callers pass them in
     * as plain ints.
     */
    public interface StatusCodeA {
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
    }

    public interface StatusCodeB {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
    }

    public interface StatusCodeC {
        int KIND_ONE = 1;
        int KIND_TWO = 2;
        int KIND_THREE = 3;
        int KIND_FOUR = 4;
        int KIND_SIX = 6;
        int KIND_FIVE = 5;
    }
}
