package unnamed;

public interface RewardCallback extends ClassifierMarker {

}
