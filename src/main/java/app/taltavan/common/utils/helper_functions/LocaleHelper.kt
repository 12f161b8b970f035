/*
 * Reads the stored language code from the default shared preferences, falling back to the device
 * locale's language when none is stored.
 */
package app.taltavan.common.utils.helper_functions

import android.content.Context
import android.preference.PreferenceManager
import java.util.Locale

/** The app language: the code the user picked, kept in the default preferences. */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /** The picked language code (e.g. "hi"), or the device's language when none was picked. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getLanguage(context: Context): String {
        val device = Locale.getDefault().language
        // getString is nullable to Kotlin, so the device language is also the last fallback here.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, device) ?: device
    }
}
