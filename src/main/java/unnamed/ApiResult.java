/*
 * Immutable carrier for a response's numeric code, message, string headers and loosely typed
 * extras, all set once in the constructor.
 */
package unnamed;

import java.util.HashMap;

public class ApiResult {
    private final int code;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> extras;

    /**
     * Stores the given maps by reference, so the getters return those same maps and any change
     * made through them is seen by every holder.
     */
    public ApiResult(int code, String message, HashMap<String, String> headers, HashMap<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.extras = extras;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }
}
