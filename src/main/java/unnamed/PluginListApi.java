package unnamed;
// PLACEHOLDER
public class PluginListApi {}
