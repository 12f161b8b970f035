/*
 * A plain record; isInstalled treats it as installed when its path folder has entries.
 */
package app.game;

/** An installed engine core: its engine code, md5 key and folder. */
public class GameCoreInfo {
    public int engine;
    public String md5;
    public String path;
}
