package unnamed;
// PLACEHOLDER
public class TimeStore {}
