/*
 * A single private sentinel: none() always returns the same instance, so callers can test for it
 * with ==.
 */
package app.util;

/** The value passed where a callback takes an extra argument that carries nothing. */
public final class Defaults {
    private static final Object NONE = new Object();

    public static Object none() {
        return NONE;
    }
}
