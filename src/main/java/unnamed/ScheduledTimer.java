package unnamed;
// PLACEHOLDER
public class ScheduledTimer {}
