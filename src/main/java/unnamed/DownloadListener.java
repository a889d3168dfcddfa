package unnamed;
// PLACEHOLDER
public class DownloadListener {}
