package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A titled group of scanned files of one type, with their total size as text. */
public class ScanGroup extends ScanItem {
    private String title;
    private int type;
    private String totalSizeText;
    private final List<FileEntry> entries = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTotalSizeText(String totalSizeText) {
        this.totalSizeText = totalSizeText;
    }

    public void addEntry(FileEntry entry) {
        entries.add(entry);
    }
}
