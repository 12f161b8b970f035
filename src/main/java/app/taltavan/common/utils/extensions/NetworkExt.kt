/*
 * Asks ConnectivityManager for the active network's capabilities. With none it returns false;
 * otherwise it returns true only for a Wi-Fi, cellular or VPN transport, so an Ethernet-only link
 * reads as not connected.
 */
package app.taltavan.common.utils.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True when the active network is Wi-Fi, cellular or a VPN (the rule of Helper.isConnected). */
fun Context.isConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
}
