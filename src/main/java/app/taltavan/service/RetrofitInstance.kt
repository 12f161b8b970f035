/*
 * getLoginService builds the Retrofit client once, under the object's lock, and returns a new
 * ApiService proxy from it on each call. build sets up an OkHttp client with 60-second default
 * timeouts and a single interceptor, which adds the bearer token and applies the timeouts for each
 * call. The token is read from the settings on every request, so a new login takes effect without
 * rebuilding the client.
 */
package app.taltavan.service

import android.content.Context
import androidx.core.content.ContextCompat
import app.taltavan.common.utils.sharedpref.SharedPref
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client of the app, built on first use against [ApiConfig.baseUrl]. Every request
 * carries the saved session token; the CONNECT/READ/WRITE_TIMEOUT headers that ApiService puts on
 * slow calls set that call's timeouts (milliseconds) and are not sent on. Callbacks of enqueued
 * calls run on the main thread, as Retrofit does on Android, on any JVM. [setLoginRetrofit] with
 * null drops the client, so the next call builds a fresh one (after sign-out).
 */
object RetrofitInstance {
    private const val TIMEOUT_SECONDS = 60L
    private var loginRetrofit: Retrofit? = null

    @JvmStatic
    fun setLoginRetrofit(retrofit: Retrofit?) {
        loginRetrofit = retrofit
    }

    @JvmStatic
    @Synchronized
    fun getLoginService(context: Context): ApiService {
        // Only the application context is kept, so the cached client never holds an activity.
        // ApiConfig.baseUrl is read only here, so a later change to it has no effect until the
        // client is dropped.
        val retrofit = loginRetrofit ?: build(context.applicationContext).also { loginRetrofit = it }
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Lenient Gson accepts slightly malformed JSON, and the RxJava 2 adapter lets ApiService
     * methods return Rx types as well as Call.
     */
    private fun build(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(sessionAndTimeouts(context))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .callbackExecutor(ContextCompat.getMainExecutor(context))
        .build()

    private fun sessionAndTimeouts(context: Context) = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder()
        // An empty token, as before login, means no Authorization header is sent at all.
        val token = SharedPref.getString(context, "AUTH_TOKEN")
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        var next = chain
        // Header values are whole milliseconds: "5000" gives five seconds for this call only. A
        // non-numeric value is ignored and the 60-second default stays.
        request.header("CONNECT_TIMEOUT")?.toIntOrNull()?.let { next = next.withConnectTimeout(it, TimeUnit.MILLISECONDS) }
        request.header("READ_TIMEOUT")?.toIntOrNull()?.let { next = next.withReadTimeout(it, TimeUnit.MILLISECONDS) }
        request.header("WRITE_TIMEOUT")?.toIntOrNull()?.let { next = next.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
        // Removed so that the server never receives these control headers.
        builder.removeHeader("CONNECT_TIMEOUT").removeHeader("READ_TIMEOUT").removeHeader("WRITE_TIMEOUT")
        // Proceeds on the chain that carries the adjusted timeouts rather than the original one;
        // otherwise the timeouts would not apply.
        next.proceed(builder.build())
    }
}
