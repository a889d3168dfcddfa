package unnamed;
// PLACEHOLDER
public class EcpmReporter {}
