/*
 * Renders the next frame into the host's buffer and reschedules itself on the host's executor
 * after the interval the render returns; a negative interval stops the host.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class VisibleRefreshTask extends TimedTask {

    public VisibleRefreshTask(TimerHost host) {

        super(host);
    }

    @Override
    public void runTask() {


        long newInterval = host.frameSource.renderNextFrame(host.frameBuffer);

        if (newInterval >= 0) {

            host.nextFrameTime = SystemClock.uptimeMillis() + newInterval;


            if (host.isVisible() && host.running && !host.scheduleDisabled) {
                // Removing first leaves only one copy queued.
                host.executor.remove(this);
                host.scheduledTask = host.executor.schedule(this, newInterval, TimeUnit.MILLISECONDS);
            }


            // At the last frame, with listeners present, a message is timed for the next frame.
            if (!host.listeners.isEmpty() && host.getCurrentFrame() == host.frameSource.getFrameCount() - 1) {
                host.handler.sendEmptyMessageAtTime(host.getLoopIndex(), host.nextFrameTime);
            }
        } else {

            host.nextFrameTime = Long.MIN_VALUE;
            host.running = false;
        }

        // Time 0 is already past, so the -1 message runs as soon as possible; hasMessages prevents
        // a second one being queued.
        if (host.isVisible() && (!host.handler.hasMessages(-1))) {
            host.handler.sendEmptyMessageAtTime(-1,0);
        }
    }
}
