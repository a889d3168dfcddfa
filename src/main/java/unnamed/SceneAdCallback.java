package unnamed;

public interface SceneAdCallback extends BaseCallback3 {
}
