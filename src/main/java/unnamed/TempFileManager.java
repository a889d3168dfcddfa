package unnamed;

import java.io.File;

/** Disposes of plugin files that are no longer wanted. */
public class TempFileManager {
    private static final TempFileManager INSTANCE = new TempFileManager();

    public static TempFileManager getInstance() {
        return INSTANCE;
    }

    public void onFileReady(File file) {
        file.delete();
    }
}
