package unnamed;
// PLACEHOLDER
public class AdConfig {}
