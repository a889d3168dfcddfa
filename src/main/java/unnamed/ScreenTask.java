package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** One step of the inside guide: when its condition on the guide config holds it runs, then hands on to the next step. */
public abstract class ScreenTask {
    public static final String TAG = "InsideGuide";

    protected final InsideGuideManager controller;

    public ScreenTask(@NonNull InsideGuideManager controller) {
        this.controller = controller;
    }

    public abstract boolean isConditionMet(AdConfig config);

    public abstract String getName();

    /** Sets up what starts this step; most steps are only reached from the one before. */
    public void register(Context context) {
    }

    public void execute() {
        next();
    }

    public void next() {
        controller.next(this);
    }

    /** Starts the guide's steps from this one. */
    public void trigger() {
        controller.trigger(this);
    }
}
