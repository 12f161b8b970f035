/*
 * Builds log tags from class names.
 */
package app.util;

public final class LogTags {
    /** The prefix followed by the class's simple name, e.g. "SudMGP CoreManager". */
    public static String getTag(Class<?> cls, StringBuilder prefix) {
        // Appends to the builder passed in, which changes that builder, so pass a fresh one for
        // each tag.
        return prefix.append(cls.getSimpleName()).toString();
    }
}
