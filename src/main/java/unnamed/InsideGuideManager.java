package unnamed;
// PLACEHOLDER
public class InsideGuideManager {}
