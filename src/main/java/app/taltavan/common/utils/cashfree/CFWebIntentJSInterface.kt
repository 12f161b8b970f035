/*
 * Exposes two JavaScript methods to a web checkout page through a WebView. Both pass through to
 * the host's CFWebIntentInterface: one lists the apps that can open a UPI link, and the other
 * opens the app the user picked.
 */
package app.taltavan.common.utils.cashfree

import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONObject

/**
 * The JavaScript bridge a web checkout page uses to pay through a UPI app: it asks which apps can
 * open a UPI link and then opens the one the user picks. The screen hosting the page does the work.
 */
class CFWebIntentJSInterface(private val iface: CFWebIntentInterface) {

    /**
     * Implemented by the hosting screen, which resolves and starts the apps.
     */
    interface CFWebIntentInterface {
        fun getAppList(link: String): List<ResolveInfo>
        fun getAppName(pkg: ApplicationInfo): String
        fun openApp(appPkg: String, url: String)
    }

    /** The apps that can open [link], as a JSON array of {"appName", "appPackage"}. */
    @JavascriptInterface
    fun getAppList(link: String): String {
        val apps = JSONArray()
        iface.getAppList(link).forEach {
            // Matches that have no activity or application info are left out of the list.
            val info = it.activityInfo?.applicationInfo ?: return@forEach
            apps.put(JSONObject().put("appName", iface.getAppName(info)).put("appPackage", info.packageName))
        }
        // The array is built as [{"appName": ..., "appPackage": ...}, ...], and it is empty when
        // no app matches.
        return apps.toString()
    }

    @JavascriptInterface
    fun openApp(appPkg: String, url: String) = iface.openApp(appPkg, url)
}
