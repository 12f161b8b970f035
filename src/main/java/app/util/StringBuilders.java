/*
 * Each call returns a new builder starting with the given text, so it can be appended to, as
 * LogTags.getTag does, without touching any other builder.
 */
package app.util;

public final class StringBuilders {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
