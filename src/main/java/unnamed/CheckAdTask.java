/*
 * Checks each CheckAdType against the version that readStaticFields reads from that type's file
 * name. onCollect records each type's version or marks it missing. It then adds one summary item:
 * 100 when every type was found, otherwise -1 with a comma-joined list of the missing ones.
 * shouldSkip acts on the first type whose version is below its minimum: it shows repeated long
 * toasts and, ten seconds later on the UI thread, throws VersionAccessError.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.debug.check.CheckAdType;
import com.obraren.sceneadsdk.debug.check.VersionAccessError;

import java.util.Arrays;
import java.util.List;

public class CheckAdTask extends ConfigNode {
    private final List<CheckAdType> checkTypes = Arrays.asList(CheckAdType.values());

    public CheckAdTask(ConfigNode parent) {
        super(parent);
    }

    @Override
    public void onCollect(Context context) {

        StringBuilder error = new StringBuilder();

        // A null result means no version could be read; the type is recorded without a value and
        // added to the error list.
        for (CheckAdType type : checkTypes) {

            ConfigHolder.ConfigResult result = this.readStaticFields(type.getFileName());

            String namePrefix = type.getName() + StringDecoder.decode("");

            if (result == null) {

                this.addDataItem(namePrefix);
                error.append(StringDecoder.decode(""));
                error.append(namePrefix);
                error.append(',');
                continue;
            }

            this.addDataPair(namePrefix, String.valueOf(result.intValue));
        }

        if (TextUtils.isEmpty(error)) {
            this.addIntItem(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            // Drops the trailing comma left by the last appended entry; error is non-empty here,
            // so its length is at least 1.
            this.addIntItem(StringDecoder.decode(""), -1, error.substring(0, error.length() - 1));
        }
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public boolean shouldSkip(Context context) {

        for (CheckAdType type : checkTypes) {
            ConfigHolder.ConfigResult result = this.readStaticFields(type.getFileName());

            // A missing version (null) does not count as too old; only a version read below
            // getMinVersionCode ends the loop.
            if (result != null && result.intValue < type.getMinVersionCode()) {

                String adName = type.getName();
                String errorMsg = StringDecoder.decode("") + adName + StringDecoder.decode("") + type.getVersion();

                //重复提示多次
                for (int i = 0; i < 10; i++) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                }

                // 提示结束后延迟抛出版本错误
                ThreadUtils.runInUIThreadDelayed(() -> throwVersionError(errorMsg), 10 * 1000L);

                // Returns at the first outdated type, so at most one error is scheduled per call.
                return true;
            }
        }

        return false;
    }

    private static void throwVersionError(String errorMsg) {
        throw new VersionAccessError(errorMsg);
    }
}
