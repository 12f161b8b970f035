/*
 * Supplies the main and IO coroutine dispatchers through one interface.
 */
package app.taltavan.common.utils;

import kotlinx.coroutines.CoroutineDispatcher;

/** The coroutine dispatchers the view models switch between; tests may hand in their own. */
public interface DispatcherProvider {
    CoroutineDispatcher getMain();

    CoroutineDispatcher getIo();
}
