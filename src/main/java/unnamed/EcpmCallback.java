package unnamed;
// PLACEHOLDER
public class EcpmCallback {}
