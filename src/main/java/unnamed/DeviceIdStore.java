/*
 * Returns a device id that is cached for the whole process. On the first call it reads the id from
 * a file on external storage, using the line that starts with the caller's key. If no id is found
 * there, it takes the Android ID and appends it to that file under the key. The file work runs
 * once, under a class lock, and later calls return the cached static value without locking.
 * Because the id is cached once, a later call with a different configFlag still gets the first
 * value.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceIdStore {
    private static final String SEPARATOR = StringDecoder.decode("");
    private static final String DEVICE_ID_FILE = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
    /**
     * volatile so that a thread reading it outside the lock sees the value written inside the
     * lock.
     */
    private static volatile String deviceId = null;

    public static String loadOrCreateDeviceId(Context context, String configFlag) {
        if (deviceId == null) {
            synchronized (DeviceIdStore.class) {
                if (deviceId == null) {
                    File file = new File(DEVICE_ID_FILE);
                    // A missing file and its folders are created first; an IOException here is
                    // ignored, and a failed read then ends in the catch below.
                    if(!file.exists()){
                        file.getParentFile().mkdirs();
                        try{
                            file.createNewFile();
                        }catch (IOException ignore){}
                    }
                    try {
                        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                            String line;
                            // Every line is scanned, so if the key appears more than once, the
                            // last matching line that has a value wins.
                            while ((line = br.readLine()) != null) {
                                // This is a prefix match, so a key that is the start of a longer
                                // key also matches that key's lines.
                                if (line.startsWith(configFlag)) {
                                    String[] split = line.split(SEPARATOR);
                                    // A matching line that splits into fewer than two parts leaves
                                    // deviceId unchanged.
                                    if (split.length >= 2) {
                                        deviceId = split[1];
                                    }
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                    // Reached when no line matched or reading failed.
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getDeviceAndroidId(context);
                        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                            // The newline goes first so the new entry is never joined to the
                            // file's last line; append mode keeps the entries of other keys.
                            bw.newLine();
                            bw.write(configFlag + SEPARATOR + deviceId);
                            bw.flush();
                        } catch (Exception ignore) {

                        }
                    }
                }
            }
        }
        return deviceId;
    }
}
