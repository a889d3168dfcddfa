package unnamed;

import java.util.List;

/** EventBus event carrying a list of strings. */
public class StringListEvent {
    public final List<String> values;

    public StringListEvent(List<String> values) {
        this.values = values;
    }
}
