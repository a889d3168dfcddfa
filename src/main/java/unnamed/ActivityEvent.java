package unnamed;

/** EventBus event: the watched system broadcast arrived. */
public class ActivityEvent {
}
