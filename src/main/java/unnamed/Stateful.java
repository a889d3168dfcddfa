package unnamed;

public interface Stateful<T> extends Callback0<T> {
    boolean isActive();
}
