/*
 * Callback type for loading stages; it declares no methods of its own.
 */
package app.game.loading;

public interface LoadStageCallback {
}
