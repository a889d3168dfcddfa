/*
 * Keeps a process-wide map from task name to DurationTimer. register builds a timer whose duration
 * is parsed out of the name itself. Every other method looks the name up and forwards one call to
 * that timer, doing nothing when the name was never registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskRegistry {
    /**
     * Entries are added or replaced only by register. No method removes one, so a disposed or
     * released timer stays reachable by name.
     */
    private static Map<String, DurationTimer> tasks = new HashMap<>();

    public static void resume(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.resume();
    }

    public static void register(String taskName) {
        DurationTimer task = new DurationTimer();
        // The name is split on a decoded delimiter set, and the delimiters themselves are not
        // returned as tokens.
        StringTokenizer parts = new StringTokenizer(taskName, StringDecoder.decode("EhM="), false);
        long duration = 0L;

        while (parts.hasMoreTokens()) {
            String token = parts.nextToken();
            // Only the first token that starts with the decoded prefix is considered, and the loop
            // stops there whether or not it parses.
            if (token != null && token.startsWith(StringDecoder.decode("X1EF"))) {
                try {
                    // replace strips every occurrence of the prefix, not just the leading one. A
                    // token made of the prefix followed by 1500 yields 1500, while a remainder
                    // such as 15s throws and leaves duration at 0.
                    duration = Long.parseLong(token.replace(StringDecoder.decode("X1EF"), ""));
                    break;
                } catch (Exception ignored) {
                    // an unparsable value ends the search with 0
                    break;
                }
            }
        }
        // A name with no matching token gets a duration of 0.
        task.setDuration(duration);
        // Registering a name again replaces the earlier timer without stopping or disposing it.
        tasks.put(taskName, task);
    }

    public static DurationTimer getTask(String name) {
        // Returns null for a name that was never registered.
        return tasks.get(name);
    }

    public static void stop(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.stop();
    }

    public static void pause(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.pause();
    }

    public static void finish(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.finish();
    }

    public static void reset(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.reset();
    }

    public static void dispose(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.dispose();
    }

    public static void complete(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.complete();
    }

    public static void fail(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.fail();
    }

    public static void clear(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.clear();
    }

    public static void refresh(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.refresh();
    }

    public static void update(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.update();
    }

    public static void suspend(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.suspend();
    }

    public static void release(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.release();
    }

    public static void skip(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.skip();
    }

    public static void restart(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.restart();
    }

    public static void prepare(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.prepare();
    }

    public static void load(String name) {
        DurationTimer task = tasks.get(name);
        if (task == null) {
            return;
        }
        task.load();
    }

}
