package unnamed;
// PLACEHOLDER
public class EcpmInfo {}
