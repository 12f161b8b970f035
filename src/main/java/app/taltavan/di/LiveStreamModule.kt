/*
 * Provides LiveStreamRepository, built from the shared ApiService and the application context; the
 * return type is inferred from the constructor call.
 */
package app.taltavan.di

import android.content.Context
import app.taltavan.service.ApiService
import app.taltavan.ui.livestreaming.LiveStreamRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The live-stream screen's repository. */
@Module
@InstallIn(SingletonComponent::class)
object LiveStreamModule {
    /**
     * Not scoped, so each class that injects it gets its own repository.
     */
    @Provides
    fun liveStreamRepository(api: ApiService, @ApplicationContext context: Context) = LiveStreamRepository(api, context)
}
