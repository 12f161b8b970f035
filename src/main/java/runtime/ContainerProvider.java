/*
 * It has a single method, so Kotlin callers can pass it as a lambda.
 */
package runtime;

import android.view.ViewGroup;

/** Gives the view that holds the running game. */
public interface ContainerProvider {
    ViewGroup getContainer();
}
