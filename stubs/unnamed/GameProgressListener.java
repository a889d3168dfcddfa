// Stands in for the BaoQu mini-game SDK's listener of a game's play progress (percent).
package unnamed;

public interface GameProgressListener {
    void onGameProgress(String gameName, int progress);
}
