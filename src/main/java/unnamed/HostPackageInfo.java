package unnamed;
// PLACEHOLDER
public class HostPackageInfo {}
