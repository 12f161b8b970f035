/*
 * Configures a Locus Configuration so that its location request uses the settings applied by
 * HomeActivityGetLocationRequest.
 */
package app.taltavan.ui.home

import com.birjuvachhani.locus.Configuration

internal object HomeActivityGetLocationConfigure : (Configuration) -> Unit {
    override fun invoke(configure: Configuration) {
        configure.apply {
            request(HomeActivityGetLocationRequest)
        }
    }
}
