package unnamed;
// PLACEHOLDER
public class PrefsHelper {}
