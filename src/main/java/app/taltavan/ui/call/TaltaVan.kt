package app.taltavan.ui.call

import javax.inject.Qualifier

/** Marks the signed-in user's own id where the call screens inject it. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class TaltaVan
