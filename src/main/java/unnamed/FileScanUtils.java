/*
 * Walks the file tree recursively, from PathConfig.rootDir or from a given path, to gather files
 * by minimum size or by path suffix, report them to a FileSizeListener, sum sizes, or describe a
 * tree as nested JSON. The three private walkers share one shape: a directory recurses into each
 * child returned by list(), an empty or unlistable directory adds nothing, and anything else is
 * treated as a file. Result keys are paths built from the parent's absolute path, the separator
 * and the child name.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileScanUtils {
  /**
   * The argument is used as a suffix matched against each file path under the root, not as a path;
   * for example ".log" matches rootDir/a/b.log.
   */
  public static HashMap<String, Long> findFilesWithSuffix(String filePath) {
    HashMap<String, Long> result = new HashMap<>();
    collectFilesWithSuffix(PathConfig.rootDir, filePath, result);
    return result;
  }

  private static void visitFilesAtLeast(String dirName, long minSize, FileSizeListener listener) {
    File destDir = new File(dirName);
    if (destDir.isDirectory()) {
      String[] files = destDir.list();
      if (files == null || files.length <= 0) {
        // 空文件夹
      } else {
        for (int i = 0; i < files.length; i++) {
          String absPath = destDir.getAbsolutePath() + File.separator + files[i];
          visitFilesAtLeast(absPath, minSize, listener);
        }
      }
    } else {
      // A path that does not exist is not a directory and has length 0, so it is handled as a file
      // of size 0 and passes when minSize is 0.
      long fileSize = destDir.length();
      if (fileSize >= minSize) {
        if (listener != null) {
          listener.onFileFound(dirName, fileSize);
        }
      }
    }
  }

  private static void collectFilesAtLeast(String dirName, long minSize, Map<String, Long> map) {
    File destDir = new File(dirName);
    if (destDir.isDirectory()) {
      String[] files = destDir.list();
      if (files == null || files.length <= 0) {
        // 空文件夹
      } else {
        for (int i = 0; i < files.length; i++) {
          String absPath = destDir.getAbsolutePath() + File.separator + files[i];
          collectFilesAtLeast(absPath, minSize, map);
        }
      }
    } else {
      long fileSize = destDir.length();
      if (fileSize >= minSize) {
        map.put(dirName, fileSize);
      }
    }
  }

  private static void collectFilesWithSuffix(String dirName, String suffix, Map<String, Long> map) {
    File destDir = new File(dirName);
    if (destDir.isDirectory()) {
      String[] files = destDir.list();
      if (files == null || files.length <= 0) {
        // 空文件夹
      } else {
        for (int i = 0; i < files.length; i++) {
          String absPath = destDir.getAbsolutePath() + File.separator + files[i];
          collectFilesWithSuffix(absPath, suffix, map);
        }
      }
    } else {
      // Matching is a plain case-sensitive endsWith on the whole path, so the suffix can also
      // match the tail of a file name.
      if (dirName.endsWith(suffix)) {
        map.put(dirName, destDir.length());
      }

    }
  }

  /**
   * Returns an empty object when path is not a directory. For a directory it stores its name and
   * an array of plain file names, plus an array of child objects, built by recursing on path and
   * name, only when at least one subdirectory exists.
   */
  public static JSONObject buildDirectoryJson(String path) throws JSONException {
    JSONObject result = new JSONObject();
    File f = new File(path);
    if (f.isDirectory()) {
      result.put(StringDecoder.decode(""), f.getName());
      JSONArray dirJson = new JSONArray();
      JSONArray fileJson = new JSONArray();
      String[] files = f.list();
      for (int i = 0; files != null && i < files.length; i++) {

        File sub = new File(f.getAbsolutePath() + File.separator + files[i]);
        if (sub.isDirectory()) {
          JSONObject subResult = buildDirectoryJson(path + File.separator + files[i]);
          dirJson.put(subResult);
          // Put again for every subdirectory under the same key with the same array, so the final
          // value holds all subdirectories.
          result.put(StringDecoder.decode(""), dirJson);
        } else {
          fileJson.put(files[i]);
        }
      }
      result.put(StringDecoder.decode(""), fileJson);
    }
    return result;
  }

  /**
   * Collects only the names of direct child directories of the root, not full paths and not deeper
   * levels.
   */
  public static List<String> listRootSubdirectories() {
    List<String> result = new ArrayList<>();
    String dest = PathConfig.rootDir;
    File destDir = new File(dest);
    if (destDir.isDirectory()) {
      String[] files = destDir.list();
      for (int i = 0; files != null && i < files.length; i++) {

        String destSub = dest + File.separator + files[i];
        File destSubFile = new File(destSub);

        if (destSubFile.isDirectory()) {
          result.add(files[i]);
        }
      }
    }
    return result;
  }

  /**
   * Sums the lengths of all files under f recursively, or returns the length of f itself when it
   * is a file; a missing path gives 0.
   */
  public static long computeSize(String f) {
    long totalSize = 0;
    File rootFile = new File(f);
    if (!rootFile.exists()) {
      return 0;
    }
    if (rootFile.isDirectory()) {
      String[] list = rootFile.list();
      for (int i = 0; list != null && i < list.length; i++) {
        String subPath = rootFile.getAbsolutePath() + File.separator + list[i];
        File subFile = new File(subPath);
        if (subFile.isDirectory()) {
          totalSize += computeSize(f + File.separator + list[i]);
        } else {
          if (subFile.exists()) {
            totalSize += subFile.length();
          }
        }
      }
    } else {
      if (rootFile.exists()) {
        totalSize += rootFile.length();
      }
    }
    return totalSize;
  }

  public static HashMap<String, Long> findRootFilesAtLeast(long size) {
    HashMap<String, Long> map = new HashMap<>();
    collectFilesAtLeast(PathConfig.rootDir, size, map);
    return map;
  }

  public static void visitRootFilesAtLeast(long size, FileSizeListener l) {
    visitFilesAtLeast(PathConfig.rootDir, size, l);
  }

  public static HashMap<String, Long> findFilesInPathWithSuffix(String dir, String suffix) {
    HashMap<String, Long> map = new HashMap<>();
    collectFilesWithSuffix(dir, suffix, map);
    return map;
  }

  /**
   * Called once for each file whose length reaches the minimum, with the built path and that
   * length.
   */
  public interface FileSizeListener {
    void onFileFound(String filePath, long fileSize);
  }

}
