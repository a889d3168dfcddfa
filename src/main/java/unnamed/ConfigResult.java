package unnamed;
// PLACEHOLDER
public class ConfigResult {}
