package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Adapter of a clean list: keeps the selected items and redraws the list when they change. */
public class ItemAdapter {
    private final Set<BaseItem> selection = new LinkedHashSet<>();
    private final Runnable redraw;

    public ItemAdapter(Runnable redraw) {
        this.redraw = redraw;
    }

    public void updateSelection(BaseItem item, boolean selected) {
        if (selected) {
            selection.add(item);
        } else {
            selection.remove(item);
        }
    }

    public void refresh() {
        redraw.run();
    }
}
