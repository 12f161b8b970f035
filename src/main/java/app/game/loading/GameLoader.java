/*
 * Loads a game by part type and language; cancel stops that load.
 */
package app.game.loading;

import tech.sud.mgp.core.GameInfo;

public interface GameLoader {
    void load(GameInfo gameInfo, int type, String language);

    void cancel();
}
