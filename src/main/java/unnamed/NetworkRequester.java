package unnamed;
// PLACEHOLDER
public class NetworkRequester {}
