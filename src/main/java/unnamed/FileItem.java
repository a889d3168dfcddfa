/*
 * Models one file entry in a list, holding its path, a cached length, selection and check flags,
 * and links to the adapter and view holder that show it. A change in selection is pushed to the
 * adapter so the list can update.
 */
package unnamed;

import java.io.File;

public class FileItem extends BaseItem {

    private String path = null;
    /**
     * selected and checked are separate flags; setSelected notifies the adapter, setChecked does
     * not.
     */
    private boolean selected = false;

    /**
     * A value of 0 means the length has not been read yet.
     */
    private long length = 0;

    private ItemAdapter adapter = null;
    private ViewHolderItem viewHolder = null;

    private boolean checked;


    public FileItem(String path, int type) {
        super(type);
        this.path = path;
    }


    // file length is read lazily and cached
    public long size() {
        // A missing or empty file reads as 0, so its length is read from disk again on every call.
        if(path != null && length == 0) {
            length = new File(path).length();
        }
        return length;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected, boolean anime) {

        this.selected = selected;


        if(adapter != null) {

            // updateSelection runs before refresh, so the redraw sees the new selection.
            adapter.updateSelection(this, selected);


            adapter.refresh();

        }
    }


    public String getPath() {
        return path;
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public ViewHolderItem getViewHolder() {
        return viewHolder;
    }



    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setViewHolder(ViewHolderItem viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public String getImageUrl() {
        if(path != null) {
            // The image URL is the path with a decoded prefix; null is returned when no path is
            // set.
            return StringDecoder.decode("") + path;
        }
        return null;
    }
}
