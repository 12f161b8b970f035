/*
 * Binds each repository interface to its implementation, and every implementation is built from
 * the same ApiService and the application context. The providers are not scoped, so every view
 * model or class that injects one gets a fresh instance, and no state an implementation keeps is
 * shared between them. A change to a repository's constructor has to be made in its provider here
 * as well.
 */
package app.taltavan.di

import android.content.Context
import app.taltavan.data.repository.account.AccountRepository
import app.taltavan.data.repository.account.AccountRepositoryImpl
import app.taltavan.data.repository.game.GameRepository
import app.taltavan.data.repository.game.GameRepositoryImpl
import app.taltavan.data.repository.home.HomeRepository
import app.taltavan.data.repository.home.HomeRepositoryImpl
import app.taltavan.data.repository.tickets.TicketsRepository
import app.taltavan.data.repository.tickets.TicketsRepositoryImpl
import app.taltavan.data.repository.user.UserRepository
import app.taltavan.data.repository.user.UserRepositoryImpl
import app.taltavan.service.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** The repositories the view models inject, each over the app's ApiService. */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /**
     * Hilt can satisfy injections of GameRepository because the provider returns the interface
     * type; the Impl class itself is not bound, so injecting it directly would fail.
     */
    @Provides
    fun gameRepository(api: ApiService, @ApplicationContext context: Context): GameRepository =
        GameRepositoryImpl(api, context)

    @Provides
    fun ticketsRepository(api: ApiService, @ApplicationContext context: Context): TicketsRepository =
        TicketsRepositoryImpl(api, context)

    @Provides
    fun accountRepository(api: ApiService, @ApplicationContext context: Context): AccountRepository =
        AccountRepositoryImpl(api, context)

    @Provides
    fun userRepository(api: ApiService, @ApplicationContext context: Context): UserRepository =
        UserRepositoryImpl(api, context)

    @Provides
    fun homeRepository(api: ApiService, @ApplicationContext context: Context): HomeRepository =
        HomeRepositoryImpl(api, context)
}
