package unnamed;

import android.net.Uri;

/** A scanned file: path (or media uri), size and its text, and a label. */
public class FileEntry extends ScanItem {
    private long size;
    private String sizeText;
    private String path;
    private Uri uri;
    private String label;

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
