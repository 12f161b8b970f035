/*
 * Forwards the class and prefix unchanged to app.util.LogTags.getTag.
 */
package logtag;

/** The game loader's name for {@link app.util.LogTags}. */
public final class LogTags {
    public static String tag(Class<?> cls, StringBuilder prefix) {
        return app.util.LogTags.getTag(cls, prefix);
    }
}
