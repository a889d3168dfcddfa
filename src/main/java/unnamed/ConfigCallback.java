package unnamed;

public interface ConfigCallback extends Callback2 {
}
