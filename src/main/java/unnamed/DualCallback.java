package unnamed;

public interface DualCallback<T, R> extends ReadableCallback<T>, WritableCallback<R> {}
