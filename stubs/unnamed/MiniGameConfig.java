// Stands in for the BaoQu mini-game SDK's game options (the app passes the defaults).
package unnamed;

public class MiniGameConfig {
}
