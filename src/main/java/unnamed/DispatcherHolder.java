/*
 * Creates three task executors once, when the class is initialized, and keeps them as process-wide
 * singletons. Only the IO executor is reachable through a getter. The third executor is derived
 * from the default one, so the default one must be created first.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DispatcherHolder {
  @NotNull
  public static final DispatcherHolder INSTANCE;

  private static final TaskExecutors.TaskExecutor ioDispatcher;

  private static final TaskExecutors.TaskExecutor defaultDispatcher;

  private static final TaskExecutors.TaskExecutor unconfinedDispatcher;
  static {
    DispatcherHolder dispatcherHolder = new DispatcherHolder();
    INSTANCE = dispatcherHolder;

    ioDispatcher = TaskExecutors.Factory.create();
    defaultDispatcher = TaskExecutors.Factory.create();
    // created right after defaultDispatcher
    unconfinedDispatcher = TaskExecutors.Factory.createAfter(defaultDispatcher);
  }

  private DispatcherHolder() {
    super();
  }

  public final TaskExecutors.TaskExecutor getIoDispatcher() {
    return ioDispatcher;
  }
}
