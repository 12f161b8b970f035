package app.game;

/** A request to load part of a game; the type codes say which part. */
public class GameLoadRequest {
    /** The game's own package (reported as package_type 2). */
    public static final int LoadMGPackageGamePackage = 2;
}
