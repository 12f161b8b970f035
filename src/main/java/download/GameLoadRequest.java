package download;

/** The game loader's name for {@link app.game.GameLoadRequest}. */
public class GameLoadRequest extends app.game.GameLoadRequest {
}
