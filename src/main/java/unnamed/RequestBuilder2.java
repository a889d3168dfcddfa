package unnamed;
// PLACEHOLDER
public class RequestBuilder2 {}
