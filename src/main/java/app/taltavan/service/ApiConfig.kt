package app.taltavan.service

/**
 * Where the app's backend is. Read by the Retrofit setup; the system property `api.base.url`
 * (set by the runner and the tests) points it elsewhere.
 */
object ApiConfig {
    @JvmField
    var baseUrl: String = System.getProperty("api.base.url") ?: "https://api.taltavan.invalid/"
}
