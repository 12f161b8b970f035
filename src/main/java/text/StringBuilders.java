/*
 * Forwards the start text unchanged to app.util.StringBuilders.create.
 */
package text;

/** The game loader's name for {@link app.util.StringBuilders}. */
public final class StringBuilders {
    public static StringBuilder of(String start) {
        return app.util.StringBuilders.create(start);
    }
}
