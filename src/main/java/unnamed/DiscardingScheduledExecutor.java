/*
 * Provides one lazily created, process-wide scheduled executor with a single core thread whose
 * rejection policy silently drops tasks instead of throwing; the holder class is loaded, and the
 * executor built, only on the first getInstance call.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

// Single-thread scheduled executor that silently discards rejected tasks
public final class DiscardingScheduledExecutor  extends ScheduledThreadPoolExecutor {

    /**
     *  instance holder idiom
     */
    private static final class SingletonHolder {

        private static final DiscardingScheduledExecutor instance = new DiscardingScheduledExecutor();

        private SingletonHolder() {}

        public static DiscardingScheduledExecutor getInstance() {
            return SingletonHolder.instance;
        }
    }

    private DiscardingScheduledExecutor() {
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    public static DiscardingScheduledExecutor getInstance() {
        return SingletonHolder.getInstance();
    }
}
