package unnamed;
// PLACEHOLDER
public class DownloadTask {}
