package unnamed;

import android.os.SystemClock;

/** A named timer of a set duration, driven by TaskRegistry: it keeps its state and the time it has run. */
public class DurationTimer {
    private enum State { IDLE, RUNNING, PAUSED, STOPPED, FINISHED, FAILED, SKIPPED, RELEASED }

    private long duration;
    private long elapsed;
    private long startedAt;
    private State state = State.IDLE;

    public void setDuration(long duration) { this.duration = duration; }
    private long getElapsed() { return elapsed + (state == State.RUNNING ? SystemClock.elapsedRealtime() - startedAt : 0); }

    private void moveTo(State next) {
        elapsed = getElapsed();
        startedAt = SystemClock.elapsedRealtime();
        state = next;
    }

    public void prepare() { reset(); }
    public void load() { reset(); }
    public void resume() { moveTo(State.RUNNING); }
    public void restart() { reset(); resume(); }
    public void pause() { moveTo(State.PAUSED); }
    public void suspend() { pause(); }
    public void stop() { moveTo(State.STOPPED); }
    public void finish() { moveTo(State.FINISHED); }
    public void complete() { finish(); }
    public void fail() { moveTo(State.FAILED); }
    public void skip() { moveTo(State.SKIPPED); }
    public void reset() { moveTo(State.IDLE); elapsed = 0; }
    public void clear() { reset(); }
    public void dispose() { moveTo(State.RELEASED); }
    public void release() { dispose(); }
    public void refresh() { update(); }

    public void update() {
        if (state == State.RUNNING && duration > 0 && getElapsed() >= duration) {
            finish();
        }
    }
}
