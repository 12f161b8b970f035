/*
 * Builds one cache-backed data source factory on the first get() and hands that same factory to
 * every caller. Reads come from a disk cache that evicts the least recently used data at 100 MB,
 * and misses are fetched over HTTP.
 */
package app.taltavan.common.utils.helper_functions

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * The one media cache of the app (at most 100 MB, in the app's cache folder, which Android gives as
 * java.io.tmpdir): the players read videos through it, so a replay is served from the device.
 */
object CacheDataSourceFactorySingleton {
    /**
     * Created lazily and only once, since media3 allows only one SimpleCache per folder.
     */
    private val factory: DataSource.Factory by lazy {
        @Suppress("DEPRECATION")
        val cache = SimpleCache(
            File(System.getProperty("java.io.tmpdir"), "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
        )
        // If a cache read fails, the data comes from upstream instead.
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun get(): DataSource.Factory = factory
}
