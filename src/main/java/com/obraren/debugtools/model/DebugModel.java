package com.obraren.debugtools.model;

import android.content.Context;

/** One entry of the debug panel: a title and what a tap on it does. */
public class DebugModel {
    /** What a tap on the entry does. */
    public interface Action {
        void onClick();
    }

    private final String title;
    private final Action action;

    private DebugModel(String title, Action action) {
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title, Action action) {
        return new DebugModel(title, action);
    }

    public String getTitle() {
        return title;
    }

    public Action getAction() {
        return action;
    }
}
