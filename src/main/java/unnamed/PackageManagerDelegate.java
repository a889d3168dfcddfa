package unnamed;
// PLACEHOLDER
public class PackageManagerDelegate {}
