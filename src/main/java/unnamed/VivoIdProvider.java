/*
 * Reads one device identifier from the content provider at ID_PROVIDER_URI. It builds a URI from a
 * numeric type, queries it, and returns the value column of the first row, or null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class VivoIdProvider {
    private Context context;
    private static final String LOG_TAG = "VMS_IDLG_SDK_DB";
    private static final String ID_PROVIDER_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    private static final String COLUMN_VALUE = "value";
    private static final String OAID_TYPE = "OAID";
    private static final String VAID_TYPE = "VAID";
    private static final String AAID_TYPE = "AAID";
    private static final String OAID_STATUS_TYPE = "OAIDSTATUS";
    private static final int TYPE_OAID = 0;
    private static final int TYPE_VAID = 1;
    private static final int TYPE_AAID = 2;
    private static final int TYPE_OAID_STATUS = 4;

    public VivoIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Type 0 asks for OAID, 1 for VAID, 2 for AAID and 4 for the OAID status. Only VAID and AAID
     * take packageName, appended after an underscore, so type 1 with pkg gives
     * IdentifierId/VAID_pkg.
     */
    public String getId(int type, String packageName) {
        String value = null;
        Uri uri = null;
        if (type == TYPE_OAID) {
            uri = Uri.parse(ID_PROVIDER_URI + "/" + OAID_TYPE);
        } else if (type == TYPE_VAID) {
            uri = Uri.parse(ID_PROVIDER_URI + "/" + VAID_TYPE + "_" + packageName);
        } else if (type == TYPE_AAID) {
            uri = Uri.parse(ID_PROVIDER_URI + "/" + AAID_TYPE + "_" + packageName);
        } else if (type == TYPE_OAID_STATUS) {
            uri = Uri.parse(ID_PROVIDER_URI + "/" + OAID_STATUS_TYPE);
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read. An empty result leaves value null, and the cursor is
            // closed either way.
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
            }
            cursor.close();
        } else {
            Log.d(LOG_TAG, "return cursor is null,return");
        }
        return value;
    }
}
