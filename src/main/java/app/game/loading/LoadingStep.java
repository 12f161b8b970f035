/*
 * Declared in loading order, so ordinal gives LoadCore 0 and LoadPackage 1.
 */
package app.game.loading;

/** The steps of loading a game: the engine core, then the game package. */
public enum LoadingStep {
    LoadCore,
    LoadPackage
}
