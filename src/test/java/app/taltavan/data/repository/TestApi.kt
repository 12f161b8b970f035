/*
 * Shared helpers for the repository tests: an ApiService built with Retrofit and Gson against a
 * freshly started Backend, the Robolectric application as context, and a way to cut the network.
 */
package app.taltavan.data.repository

import android.content.Context
import android.net.ConnectivityManager
import app.taltavan.service.ApiConfig
import app.taltavan.service.ApiService
import app.taltavan.stub.Backend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** ApiService on the backend stand-in (the app's own Retrofit provider comes later). */
fun startApi(): ApiService {
    // Backend.start returns the base URL; it goes into ApiConfig.baseUrl before the build, so both
    // point at the same server.
    ApiConfig.baseUrl = Backend.start()
    return Retrofit.Builder().baseUrl(ApiConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
}

val context: Context get() = RuntimeEnvironment.getApplication()

fun goOffline() {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network info the app sees itself as offline, which the tickets test relies
    // on.
    shadowOf(cm).setActiveNetworkInfo(null)
}
