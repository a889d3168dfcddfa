package unnamed;

import android.view.View;

/** The row view that shows a clean-list item. */
public class ViewHolderItem {
    public final View itemView;

    public ViewHolderItem(View itemView) {
        this.itemView = itemView;
    }
}
