/*
 * Holds a named, tagged entry with a date string and a timestamp. At construction it tries two
 * date patterns in turn to parse the date string into epoch milliseconds.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class TimedEntry {
    public String dateText;
    public String name;
    public long timestamp = 0L;
    /**
     * Stays 0 when neither pattern parses the date text.
     */
    public Long parsedTime = 0L;
    public String tag = "";

    public TimedEntry(String name, String dateText, long timestamp, String tag) {
        this.dateText = dateText;
        this.name = name;
        this.timestamp = timestamp;
        this.tag = tag;
        // The first pattern that parses wins. Any failure, including a null dateText, falls
        // through to the next pattern and finally leaves parsedTime unchanged.
        String[] formats = {StringDecoder.decode(""), StringDecoder.decode("")};
        for (String s : formats) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(s);
                this.parsedTime = simpleDateFormat.parse(dateText).getTime();
                return;
            } catch (Exception e) {

            }
        }
    }

    public String getDateText() {
        return dateText;
    }

    public String getTag() {
        return tag;
    }


    public String getName() {
        return name;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public Long getParsedTime() {
        return parsedTime;
    }
}
