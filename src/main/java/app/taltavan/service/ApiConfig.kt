/*
 * Holds two URLs that are read from system properties once, when the object is first used, with
 * built-in defaults as a fallback; both are mutable fields that code may also assign at run time.
 */
package app.taltavan.service

/**
 * Where the app's backend is. Read by the Retrofit setup; the system property `api.base.url`
 * (set by the runner and the tests) points it elsewhere.
 */
object ApiConfig {
    @JvmField
    var baseUrl: String = System.getProperty("api.base.url") ?: "https://api.taltavan.invalid/"

    /** The IP geolocation lookup home uses when no device fix gives the country (`ip.lookup.url`). */
    @JvmField
    var ipLookupUrl: String = System.getProperty("ip.lookup.url") ?: "https://ip.taltavan.invalid/json"
}
