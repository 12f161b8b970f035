/*
 * Hilt bindings for the whole app, installed in the singleton component but not scoped, so Hilt
 * calls each provider again for every injection. The ApiService comes from RetrofitInstance, which
 * keeps a single client. The dispatcher provider maps main and IO onto the coroutine defaults. The
 * account id is read from the settings at each injection, so a class injected after login sees the
 * new id.
 */
package app.taltavan.di

import android.content.Context
import app.taltavan.common.utils.DispatcherProvider
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.service.ApiService
import app.taltavan.service.RetrofitInstance
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** What the app's classes inject: the API, the dispatchers and the signed-in account's id. */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun apiService(@ApplicationContext context: Context): ApiService = RetrofitInstance.getLoginService(context)

    /**
     * A new object on each injection, whose two methods hand back the shared Dispatchers.Main and
     * Dispatchers.IO.
     */
    @Provides
    fun dispatchers(): DispatcherProvider = object : DispatcherProvider {
        override fun getMain(): CoroutineDispatcher = Dispatchers.Main
        override fun getIo(): CoroutineDispatcher = Dispatchers.IO
    }

    /** The view models take the account id as a plain String: the one saved at login. */
    @Provides
    fun accountId(@ApplicationContext context: Context): String = SharedPref.getString(context, "ACCOUNT_ID")
}
