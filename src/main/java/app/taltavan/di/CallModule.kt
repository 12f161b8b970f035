/*
 * Bindings for the call feature: the call repository over the shared ApiService and the
 * application context, a plain Gson, and the account id under the TaltaVan qualifier. The
 * qualifier keeps it apart from AppModule's unqualified String binding. Nothing here is scoped, so
 * each injection builds a new repository and a new Gson.
 */
package app.taltavan.di

import android.content.Context
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.repository.call.CallRepository
import app.taltavan.data.repository.call.CallRepositoryImpl
import app.taltavan.service.ApiService
import app.taltavan.ui.call.TaltaVan
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** What the call screens and CallViewModel inject besides AppModule's. */
@Module
@InstallIn(SingletonComponent::class)
object CallModule {
    @Provides
    fun callRepository(api: ApiService, @ApplicationContext context: Context): CallRepository =
        CallRepositoryImpl(api, context)

    /**
     * Default Gson settings, without lenient parsing or custom adapters.
     */
    @Provides
    fun gson(): Gson = Gson()

    /** The signed-in user's id, the same one AppModule hands out unqualified. */
    @Provides
    @TaltaVan
    fun userId(@ApplicationContext context: Context): String = SharedPref.getString(context, "ACCOUNT_ID")
}
