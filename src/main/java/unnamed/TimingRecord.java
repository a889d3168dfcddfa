package unnamed;

import lombok.Data;

/** One start-up timing step: its id and name, the previous step, elapsed and total times. */
@Data
public class TimingRecord {
    private int id;
    private String name;
    private String previousName;
    private long elapsed;
    private long totalElapsed;
    private long lastUptime;
}
