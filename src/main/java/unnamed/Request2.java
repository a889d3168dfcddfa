package unnamed;
// PLACEHOLDER
public class Request2 {}
