package unnamed;

/** An entry of a clean list: its type, selection state and image. */
public abstract class BaseItem {
    private final int type;

    public BaseItem(int type) {
        this.type = type;
    }

    public abstract boolean isSelected();

    public abstract void setSelected(boolean selected, boolean animate);

    public abstract String getImageUrl();
}
