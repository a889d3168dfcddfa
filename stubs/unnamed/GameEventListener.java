// Stands in for the BaoQu mini-game SDK's listener of a game's events.
package unnamed;

public interface GameEventListener {
    void onGameEvent(String gameName, String eventName);
}
