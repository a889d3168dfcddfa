package unnamed;

import android.os.Environment;

import java.io.File;

/** Paths on shared storage: its root and the SDK's debug properties file. */
public class PathConfig {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath();
    public static final String PROPERTIES_DIR = rootDir + File.separator + "sceneadsdk";
    public static final String PROPERTIES_FILE = PROPERTIES_DIR + File.separator + "debug.properties";
}
