package unnamed;
// PLACEHOLDER
public class SessionStore {}
