/*
 * Formats a message with a single argument.
 */
package app.util;

public final class MessageFormatter {
    /** Puts the argument in place of the first "{}", or after the pattern if it has none. */
    public static String format(String pattern, Object arg) {
        // Only the first {} is replaced: ("id={} of {}", 5) gives "id=5 of {}", and ("count: ", 3)
        // gives "count: 3". A null argument prints as null.
        int at = pattern.indexOf("{}");
        if (at < 0) {
            return pattern + arg;
        }
        return pattern.substring(0, at) + arg + pattern.substring(at + 2);
    }
}
