package app.taltavan.common.utils.sharedpref

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value settings; keys are in [PrefKeys]. A missing string reads as "". */
object SharedPref {
    private const val FILE = "taltavan_prefs"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) =
        prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getString(context: Context, key: String): String = prefs(context).getString(key, null) ?: ""

    @JvmStatic
    fun setString(context: Context, key: String, value: String?) =
        prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(context: Context, key: String, default: Int = 0): Int = prefs(context).getInt(key, default)

    @JvmStatic
    fun setInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun setLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun setFloat(context: Context, key: String, value: Float) =
        prefs(context).edit().putFloat(key, value).apply()

    /** The user's wallet balance as shown (payment app). */
    @JvmStatic
    fun setUserBalance(context: Context, balance: String) = setString(context, "USER_BALANCE", balance)
}
