package unnamed;

/** An entry of a file scan's result list. */
public class ScanItem {
}
