package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds files under a folder and sums folder sizes. */
public class FileFinder {
    /** The files under the folder (recursively) whose names contain the filter. */
    public static List<File> listFiles(File dir, String filter) {
        List<File> result = new ArrayList<>();
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    result.addAll(listFiles(child, filter));
                } else if (child.getName().contains(filter)) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public static long getDirSize(File dir) {
        long size = 0;
        for (File file : listFiles(dir, "")) {
            size += file.length();
        }
        return size;
    }
}
