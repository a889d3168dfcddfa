package unnamed;

public interface BaseMarkerInterface extends BaseTrackable {

}
