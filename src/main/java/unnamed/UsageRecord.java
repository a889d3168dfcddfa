package unnamed;

import lombok.Data;

@Data
public class UsageRecord {
	
	private String title;
	private String url;
	private double amount;
	private String category;
	private long timestamp;
}
