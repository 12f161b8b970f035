/*
 * Holds stateless helpers that screens and services call directly: device ID and version lookups,
 * language code mapping, keyboard, toast, clipboard, share and browser intents, bitmap cropping
 * and circular masks, PDF thumbnails, media durations and file-size checks. The object has no
 * fields. The only shared state it touches is preferences written through SharedPref, flags on
 * App, LoginActivity and LiveStreamingService, and running services. Sign-out is the one
 * multi-step flow. signOut wipes the session and stops the ping service. It then either relaunches
 * an activity on a cleared task, or hands off to stopCallService, which stops the call services
 * and restarts the process through triggerRebirth.
 */
package app.taltavan.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.os.StatFs
import android.os.SystemClock
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.helper_functions.TiktokAnalyticsHelper
import app.taltavan.common.utils.helper_functions.Utils
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.db.LocalDB
import app.taltavan.service.LiveStreamingService
import app.taltavan.service.PingService
import app.taltavan.service.RetrofitInstance
import app.taltavan.service.VideoCallService
import app.taltavan.ui.SplashActivity
import app.taltavan.ui.login.LoginActivity
import app.taltavan.ui.misc.VideoShowActivity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.razorpay.Checkout

import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object Helper {


    /**
     * Switches to Dispatchers.Default because the advertising ID lookup blocks and is not allowed
     * on the main thread. Any failure, such as missing Google Play services, becomes null, and the
     * returned id itself may also be null.
     */
    @JvmStatic
    suspend fun getGoogleAdvertisementID(context: Context):String?{
        return withContext(Dispatchers.Default){
            try {
                return@withContext AdvertisingIdClient.getAdvertisingIdInfo(context).id
            }catch (e: Exception){
                return@withContext null
            }
        }
    }
    /**
     * Reads the platform ANDROID_ID. When the condition below holds, for example for an empty ID
     * or with LoginActivity.isTaltavan set, the raw ID is returned. Otherwise it gets a fixed
     * prefix, so an ID "abc" becomes "app.k4m3t_abc".
     */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Prefix with the application id except for vitok builds and Taltavan
        if (deviceId.isEmpty() || "app.k4m3t".contains("vitok") || LoginActivity.isTaltavan){
            return deviceId
        }
        return "app.k4m3t_$deviceId"
    }

    /**
     * On API 28 and above the long version code is narrowed to Int; older releases read the int
     * field. A missing package or any other error yields 1 instead of throwing, so callers cannot
     * tell a failure from a real version 1.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int {

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager
                    .getPackageInfo(context.packageName, 0).longVersionCode.toInt()
            } else {
                context.packageManager
                    .getPackageInfo(context.packageName, 0).versionCode
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            1
        } catch (e: Exception) {
            1
        }
    }

    /**
     * Returns the package's versionName, or an empty string on any failure.
     */
    @JvmStatic
    fun getVersionName(context: Context): String {

        return try {
            context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Maps a short code to a language name, so "bn" gives "bengali". An unknown code such as "fr"
     * falls back to the "en" entry, "english". A miss builds the map twice, because languageMapper
     * creates a new one per call.
     */
    @JvmStatic
    fun getLanguage(language: String): String {
        Timber.i("getLanguage: %s", language)
        return languageMapper()[language] ?: languageMapper()["en"] ?: "english"
    }


    /**
     * Builds a fresh map on every call. Its pairs mirror reverseLanguageMapper exactly, which is
     * what lets a name from getLanguage convert back to the same code through setLanguage.
     */
    private fun languageMapper(): HashMap<String, String> {
        val languageHashMap = HashMap<String, String>()
        languageHashMap["hi"] = "hindi"
        languageHashMap["en"] = "english"
        languageHashMap["ia"] = "hinglish"
        languageHashMap["bn"] = "bengali"
        languageHashMap["mr"] = "marathi"
        languageHashMap["pa"] = "punjabi"
        return languageHashMap
    }

    private fun reverseLanguageMapper(): HashMap<String, String> {
        val languageHashMap = HashMap<String, String>()
        languageHashMap["hindi"] = "hi"
        languageHashMap["english"] = "en"
        languageHashMap["hinglish"] = "ia"
        languageHashMap["bengali"] = "bn"
        languageHashMap["marathi"] = "mr"
        languageHashMap["punjabi"] = "pa"
        return languageHashMap
    }

    /**
     * Inverse of getLanguage. The lookup is case-sensitive, so "marathi" gives "mr", while
     * "Marathi" or any unknown name gives "en".
     */
    fun setLanguage(language: String): String {
        Timber.i("setLanguage: %s", language)
        // An unknown language name maps to "en".
        return reverseLanguageMapper()[language]?.toString() ?: "en"
    }

    /**
     * Reads the stored language from the default shared preferences under a fixed key, returning
     * defaultLanguage when nothing is stored there.
     */
    private fun getPersistedData(context: Context, defaultLanguage: String): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("Locale.Helper.Selected.Language", defaultLanguage)
    }

    /**
     * Cancels every notification this app has posted; a missing service or an error is only
     * printed.
     */
    fun clearAllNotifications(context: Context) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Resets the stored session. The login Retrofit instance is cleared, the auth token, role and
     * account ID are blanked, and filters and counters return to starting values (ages 18 to 36,
     * list view type 1, language -2). The destination activity defaults to SplashActivity.
     */
    @JvmStatic
    fun signOut(context: Context, activity: Class<*> = SplashActivity::class.java) {
        RetrofitInstance.setLoginRetrofit(null)
        SharedPref.setString(context, "AUTH_TOKEN", "")
        SharedPref.setString(context, "USER_ROLE", "")
        SharedPref.setString(context, "ACCOUNT_ID", "")
        SharedPref.setString(context, "ON_BOARD", "")
        SharedPref.setString(context, "SELECTED_GENDER", "")
        SharedPref.setString(context, "SELECTED_COUNTRY", "")
        SharedPref.setInt(context, "SCREEN_UNLOCK_COUNT", 0)
        SharedPref.setInt(context, "TO_AGE", 36)
        SharedPref.setInt(context, "FROM_AGE", 18)
        SharedPref.setBoolean(context, "SHOW_BONUS", false)
        SharedPref.setBoolean(context, "LIST_EMPTY", false)
        SharedPref.setBoolean(context, "USER_DETAILS_AVAILABLE", false)
        SharedPref.setString(context, "USER_LANGUAGES", null)
        SharedPref.setBoolean(context, "IS_LIVE", false)
        SharedPref.setBoolean(context, "ADDRESS_CHANGED", false)
        SharedPref.setInt(context, "APP_OPEN_COUNT", 0)
        SharedPref.setInt(context, "CURRENT_LIST_VIEW_TYPE", 1)
        SharedPref.setInt(context, "SELECTED_LANGUAGE", -2)
        SharedPref.setString(context, "SELECTED_COUNTRY", "")
        SharedPref.setString(context, "SELECTED_GENDER", "")
        SharedPref.setString(context, "SELECTED_SORT_BY", "")

        // After the preferences come side effects: the ping service stops and notifications are
        // dropped. Outside a video call screen and a live stream, the target activity starts with
        // NEW_TASK and CLEAR_TASK, which removes the existing back stack so earlier signed-in
        // screens cannot be returned to. Otherwise the call services are stopped and the process
        // restarts.
        stopPingService(context)
        clearAllNotifications(context)
        TiktokAnalyticsHelper.tikTokLogout()
        if (!App.isVideoCallScreen && !LiveStreamingService.isLiveStreamingRunning() ) {
            val intent = Intent(context, activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }else{
            stopCallService(context)
        }

        // Reached in both branches; a failure from the payment SDK is logged instead of
        // interrupting sign-out.
        try {
            // Clear the user data stored by the Razorpay SDK on logout.
            Checkout.clearUserData(context)
        } catch (e: Exception) {
            // Prevent crash if unable to clear Checkout user data
            Timber.e(e)
        }
    }



    /**
     * Only the services' classes are used, to build stop intents and to ask
     * Utils.isMyServiceRunning. The live streaming service is checked only while
     * LiveStreamingService reports a stream; the video call service is checked every time.
     */
    private fun stopCallService(context:Context) {


        if(LiveStreamingService.isLiveStreamingRunning()){
            val localService = LiveStreamingService()
            val stopIntent = Intent(context, localService.javaClass)
            if (Utils.isMyServiceRunning(localService.javaClass, context)) {
                context.stopService(stopIntent)
                Timber.d("Service stopped!!")
            } else {
                Timber.d("Service is already stopped!!")
            }

        }
        val localService = VideoCallService()
        val stopIntent = Intent(context, localService.javaClass)
        if (Utils.isMyServiceRunning(localService.javaClass, context)) {
            context.stopService(stopIntent)
            Timber.d("Service stopped!!")
        } else {
            Timber.d("Service is already stopped!!")
        }

        // The restart is queued on the database write executor, not run on the caller's thread.
        // After a 300 ms sleep, triggerRebirth launches the splash screen and ends the whole
        // process, so any in-memory work still pending at that moment is lost.
        LocalDB.databaseWriteExecutor.execute {
            SystemClock.sleep(300)
            Helper.triggerRebirth(context)
        }

    }

    /**
     * Stops PingService only if Utils.isMyServiceRunning reports it running; otherwise it just
     * logs.
     */
    private fun stopPingService(context: Context) {
        val service = PingService()
        val stopIntent = Intent(context, service.javaClass)
        if (Utils.isMyServiceRunning(service.javaClass, context)) {
            context.stopService(stopIntent)
            Timber.d("Service stopped!!")
        } else {
            Timber.d("Service is already stopped!!")
        }
    }


    /**
     * Builds a comma-separated key=value string such as
     * "MODEL=X,MANUFACTURER=Y,VERSION=V,TOTAL_MEMORY=3.73,TOTAL_STORAGE=...". Sizes are binary
     * gigabytes with two decimals in Locale.ENGLISH, so 4,000,000,000 bytes of RAM gives 4e9 /
     * 1073741824 = 3.73. AVAILABLE_STORAGE is appended only if the free-space read succeeded. Any
     * other exception makes the whole result an empty string.
     */
    @JvmStatic
    fun getUserDeviceDetails(context: Context): String {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val version = Build.VERSION.RELEASE.toString()
        try {
            val info = ActivityManager.MemoryInfo()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(info)
            val totalMemorySize = info.totalMem
            val totalMemoryGb: Float = totalMemorySize / (1024 * 1024 * 1024f)
            val stat = StatFs(Environment.getDataDirectory().path)
            val totalStorageBytes: Long
            // The data partition's total size is block size times block count, multiplied as Long
            // so large volumes do not overflow.
            totalStorageBytes = stat.blockSizeLong * stat.blockCountLong
            val totalStorageGb = totalStorageBytes / (1024 * 1024 * 1024f)

            val convertedTotalStorage: String = String.format(Locale.ENGLISH, "%.2f", totalStorageGb)
            var availableStorage: Double? = null
            try {
                val freeSpace = File(context.filesDir.absoluteFile.toString()).freeSpace
                val freeSpaceInGb = freeSpace.toDouble() / (1024 * 1024 * 1024)
                availableStorage = freeSpaceInGb
            } catch (e: Exception) {
            }
            val convertedTotalMemory: String = String.format(Locale.ENGLISH, "%.2f", totalMemoryGb)
            var deviceDetailsData = ""
            deviceDetailsData += "MODEL=$model"
            deviceDetailsData += ",MANUFACTURER=$manufacturer"
            deviceDetailsData += ",VERSION=$version"
            deviceDetailsData += ",TOTAL_MEMORY=$convertedTotalMemory"
            deviceDetailsData += ",TOTAL_STORAGE=$convertedTotalStorage"
            if (availableStorage != null) {
                val convertedTotalStorageAvailable: String = String.format(Locale.ENGLISH, "%.2f", availableStorage)
                deviceDetailsData += ",AVAILABLE_STORAGE=$convertedTotalStorageAvailable"
            }
            Timber.i("Device details $deviceDetailsData")
            return deviceDetailsData
        } catch (e: Exception) {
            return ""
        }
    }


    /**
     * Logs every failure. A toast appears only when both the context and the message are present.
     * A message containing "Unable to resolve host" shows the localized check_network text; any
     * other message is shown raw. Errors while toasting are swallowed.
     */
    @JvmStatic
    fun noNetworkToast(context: Context?, throwable: Throwable) {
        Timber.e("onFailure: %s", throwable.message)
        try {
            if (throwable.message != null && context != null) {
                if (throwable.message!!.contains("Unable to resolve host")){
                    Toast.makeText(context, context.getString(R.string.check_network)+"", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(context,throwable.message+"",Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Hides the keyboard using the focused view's window token; with no focused view nothing
     * happens.
     */
    fun hideSoftKeyboard(activity: Activity) {
        try {
            activity.currentFocus?.also { currentFocus ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        } catch (e: Exception) {
            Timber.e(e,"hideSoftKeyboard: ")
        }
    }

    /**
     * Needs a focused view like hideSoftKeyboard does, but toggleSoftInput then acts on the
     * keyboard as a whole with SHOW_FORCED. A keyboard that is already showing gets hidden
     * instead.
     */
    @JvmStatic
    fun showSoftKeyboard(activity: Activity) {
        try {
            activity.currentFocus?.also {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        } catch (e: Exception) {
            Timber.e(e,"hideSoftKeyboard: ")
        }
    }

    /**
     * Accepts an optional plus followed by 10 to 14 characters that start and end with a digit,
     * with digits, spaces or hyphens between. The first match must equal the whole input. So
     * "98765 43210" passes, "call 9876543210" fails because the match covers only the digits, and
     * "12345" is too short. Empty input is false.
     */
    fun isValidPhoneNumber(phoneNumber: CharSequence): Boolean {
        if (!TextUtils.isEmpty(phoneNumber)) {
            val VALID_PHONE_NUMBER_PATTERN_STRING = "\\+?\\d[\\d -]{8,12}\\d"
            val VALID_PHONE_NUMBER_PATTERN = Pattern.compile(VALID_PHONE_NUMBER_PATTERN_STRING)
            val matcher = VALID_PHONE_NUMBER_PATTERN.matcher(phoneNumber)
            if (matcher.find()) {
                val matchedPhoneNumber: String = matcher.group()
                return matchedPhoneNumber.contentEquals(phoneNumber)
            }
        }
        return false
    }

    /**
     * Parses the message as HTML in legacy mode and wraps the result as an immutable
     * SpannedString.
     */
    fun convertToHtml(message: String?): Spanned {
        return SpannedString.valueOf(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
    }

    /**
     * Formats with Locale.ENGLISH so the decimal separator is a dot on any device locale, e.g.
     * 3.14159f gives "3.14" and 2f gives "2.00". On a formatting error the plain toString value is
     * returned.
     */
    @JvmStatic
    fun getSimple2Decimal(value: Float): String {
        return try {
            String.format(Locale.ENGLISH, "%.2f", value)
        } catch (e: Exception) {
            value.toString()
        }

    }

    /**
     * Opens the URL with ACTION_VIEW and ignores any failure, such as no app handling it. Unlike
     * openUrlInBrowser, it does no validation and shows no message.
     */
    fun openWebPage(url: String, activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
            activity.startActivity(intent)
        }catch (e: Exception){

        }

    }

    /**
     * Decides from the file name's extension alone, through the JDK's MIME type guess. Nothing is
     * read from the file, and an unrecognized extension gives false.
     */
    @JvmStatic
    fun isVideoFile(path: String?): Boolean {
        val mimeType = URLConnection.guessContentTypeFromName(path)
        return mimeType != null && mimeType.startsWith("video")
    }

    /**
     * Looks only at the active network. It returns true when that network reports Wi-Fi, cellular
     * or VPN transport, and false when there is no active network or it uses any other transport.
     * It does not check that the network actually reaches the internet.
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true
            }
        }
        return false
    }

    /**
     * Each call creates its own player for the raw resource. create returns an already prepared
     * player or null, and the completion listener releases the player once playback ends.
     */
    @JvmStatic
    fun playSound(context: Context, sound: Int) {
        try {
            // Create a MediaPlayer instance
            val mediaPlayer: MediaPlayer? = MediaPlayer.create(context, sound)

            // Check if the mediaPlayer is not already playing
            if (mediaPlayer != null && !mediaPlayer.isPlaying) {
                // Release the player once playback finishes
                mediaPlayer.setOnCompletionListener { mp ->
                    mp.release()
                }

                // create() has already prepared the player, so start playing directly
                mediaPlayer.start()
            } else {
                Timber.e("MediaPlayer is already playing or is null")
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    /**
     * Puts the text on the clipboard with the label "Message" and confirms with a toast; a failure
     * shows the generic error toast instead.
     */
    @JvmStatic
    fun copyToClipboard(context: Context, copyText: String?) {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Message", copyText)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context,context.getString(R.string.text_copy),Toast.LENGTH_SHORT).show()
        } catch (e: java.lang.Exception) {
            Toast.makeText(context,context.getString(R.string.toast_error_message),Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Cancels one notification by its ID; errors are only logged.
     */
    @JvmStatic
    fun cancelNotification(ctx: Context, notifyId: Int) {
        try {
            val ns = Context.NOTIFICATION_SERVICE
            val nMgr: NotificationManager = ctx.getSystemService(ns) as NotificationManager
            nMgr.cancel(notifyId)
        }catch (e: Exception){
            Timber.e(e)
        }
    }

    /**
     * Treats path as a PDF. It renders the first page, keeps its top third via getScaleBitmap(0),
     * and writes that as a JPEG at quality 70 into the app's external DCIM directory, named with
     * the current milliseconds. A null or empty path, or a failed render or crop, gives null.
     */
    @JvmStatic
    fun convertBitmapToFile(path: String?,context: Context): String? {
        path?.let {
            if (it.isNotEmpty()) {
                val filePath =
                    context.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString() + "/pdf_thumbnail_${System.currentTimeMillis()}.jpg"
                Timber.e("uploadImage: bitmap file %s", filePath)
                val bitmap = generatePdfThumbnail(it)
                val fileBitmap = bitmap?.getScaleBitmap(0) ?: return null
                try {
                    FileOutputStream(filePath).use { out ->
                        fileBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            70,
                            out
                        )
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.toast_error_message, Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                }
                 return filePath
            }
        }
        return null
    }
    /**
     * With topPage 0 the crop keeps rows 0 up to height/3, so a 1200-pixel-tall page yields its
     * top 400 rows. Any other value starts at height/2 - 10 and takes that many rows: 590 rows
     * from row 590 for the same page. The receiver's density is cleared first, and a failed crop
     * returns null.
     */
    private fun Bitmap.getScaleBitmap(topPage: Int): Bitmap? {
        return try {
            val options = BitmapFactory.Options()
            options.inTargetDensity = 1
            this.density = Bitmap.DENSITY_NONE
            val y1 = if(topPage==0) 0 else this.height/2 -10
            val y2 = if(topPage==0) this.height/3 else this.height/2 -10
            Bitmap.createBitmap(
                this, 0,
                y1, this.width,
                y2
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Opens the file read-only. If the PdfRenderer constructor fails, the descriptor is closed
     * here and the error rethrown to the outer catch. Once constructed, the renderer takes
     * ownership of the descriptor and closes it itself.
     */
    private fun generatePdfThumbnail(file: String): Bitmap? {
        return try {
            val parcelFileDescriptor =
                ParcelFileDescriptor.open(File(file), ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = try {
                PdfRenderer(parcelFileDescriptor)
            } catch (e: Exception) {
                parcelFileDescriptor.close()
                throw e
            }

            // The finally closes the renderer on every path, including the early return of the
            // bitmap.
            try {
            if (pdfRenderer.pageCount > 0) {
                // Get the first page of the PDF
                val page = pdfRenderer.openPage(0)

                // Create a Bitmap from the page
                val bitmap = Bitmap.createBitmap(
                    page.width,
                    page.height,
                    Bitmap.Config.ARGB_8888
                )

                // A new ARGB_8888 bitmap starts fully transparent, so the white fill gives the
                // page an opaque background before rendering.
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bitmap, 0f, 0f, null)

                // Render the page onto the Bitmap
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                page.close()
                return bitmap
            }
            // A PDF with no pages yields null.
            null
            } finally {
                pdfRenderer.close()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }


    /**
     * size is in mebibytes, multiplied as Long, so 5 means 5,242,880 bytes and large values do not
     * overflow Int. A file of exactly that size returns false, and a missing file has length 0.
     */
    @JvmStatic
    fun isFileGreaterThan(file: File, size: Int): Boolean {
        val maxFileSize = size * 1024L * 1024L
        val fileSize = file.length()
        Timber.e("fileSize: %s",fileSize)
        Timber.e("maxFileSize: %s",maxFileSize)
        return fileSize > maxFileSize
    }

    /**
     * Unlike getDuration, this returns milliseconds and is not guarded: a setDataSource failure
     * propagates to the caller. Missing duration metadata returns 0, and a non-numeric value
     * throws from toLong.
     */
    @JvmStatic
    fun getVideoDuration(context: Context?, videoUri: Uri?): Long {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(context, videoUri)
        val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        try {
            mmr.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The duration is in milliseconds.
        durationStr?.let {
            return it.toLong()
        }
        return 0
    }
    /**
     * Derives a stable color from the name: the low 24 bits of its hash, formatted with alpha dd,
     * so "a" (hash 97) gives "#dd000061". With checkDark, the hash of the uppercased name, which
     * depends on the default locale, is added. For "a" that gives 97 + 65 = 162, so "#dd0000A2". A
     * color that is not dark is replaced by a fixed color. Any exception returns a fixed fallback.
     */
    @JvmStatic
    @ColorInt
    fun getColor(name: String, checkDark: Boolean): Int {
        var calColor = String.format("#dd%06X", 0xFFFFFF and name.hashCode())
        return try {
            if (checkDark) {
                calColor = String.format("#dd%06X", 0xFFFFFF and (name.hashCode() + name.uppercase(Locale.getDefault()).hashCode()))
                if (!isDark(Color.parseColor(calColor))) {
                    Color.parseColor("#1033DD")
                } else {
                    Color.parseColor(calColor)
                }
            } else {
                Color.parseColor(calColor)
            }
        } catch (e: java.lang.Exception) {
            Color.parseColor("#DB4437")
        }
    }

    /**
     * Dark means relative luminance below 0.5 on the 0 to 1 scale ColorUtils computes.
     */
    private fun isDark(@ColorInt color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) < 0.5
    }
    /**
     * Scales by display density and rounds to the nearest integer: 16 dp at density 2.75 gives 44
     * px, and 10 dp gives 27.5, which rounds to 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    /**
     * Complement of isFileGreaterThan with the same mebibyte limit, except that a file of exactly
     * that size counts as within it and returns true.
     */
    @JvmStatic
    fun isFileLessThan(file: File, size: Int): Boolean {
        val maxFileSize = size * 1024L * 1024L
        val fileSize = file.length()
        Timber.e("fileSize: %s",fileSize)
        Timber.e("maxFileSize: %s",maxFileSize)
        return fileSize <= maxFileSize
    }

    /**
     * Starts VideoShowActivity with the path as "url" and "audio" set to true. A failed launch is
     * logged and its message is shown in a toast.
     */
    @JvmStatic
    fun openPlayer(context: Context,path: String?){
        try {
            val intent = Intent(context, VideoShowActivity::class.java)
            intent.putExtra("url", path)
            intent.putExtra("audio", true)
            context.startActivity(intent)
        }catch (e: Exception){
            Timber.e(e)
            Toast.makeText(context,"Error ${e.message}",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Always shows a chooser titled with the share string, even when only one app could take the
     * text.
     */
    @JvmStatic
    fun shareText(text: String?, context: Context) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
    }

    /**
     * Returns whole seconds, truncated, so 90,500 ms gives 90. The retriever is released in
     * finally even when reading fails. Any failure, including missing duration metadata hitting
     * the non-null assertion, returns 0.
     */
    @JvmStatic
    fun getDuration(file: File): Long {
        return try {
            val mmr = MediaMetadataRetriever()
            val durationStr = try {
                mmr.setDataSource(file.absolutePath)
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                mmr.release()
            }
            durationStr!!.toLong()/1000
        }catch (e: Exception) {
            Timber.e(e)
            0
        }
    }

    /**
     * True when PowerManager reports the device as interactive.
     */
    @JvmStatic
    fun isAwake(context: Context): Boolean {
        val pw = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pw.isInteractive
    }
    /**
     * Launches SplashActivity in a new task, finishes the context if it is an activity, then ends
     * the process with exit code 0. Nothing after this call runs, and all in-memory state is lost.
     * NEW_TASK lets it start from a non-activity context, such as the executor thread used by
     * stopCallService.
     */
    fun triggerRebirth(context: Context) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (context is Activity) {
            (context as Activity?)!!.finish()
        }
        Runtime.getRuntime().exit(0)
    }
    /**
     * Scales the input to 42 x 42 without filtering, so the square else branch runs with radius
     * 21. An opaque circle is drawn first, and SRC_IN then keeps bitmap pixels only where the
     * circle has alpha, so the circle's color never shows. The scaled copy is recycled only when
     * it is a new bitmap, since createScaledBitmap returns the input itself when sizes already
     * match.
     */
    fun getCircleBitmap(bmp: Bitmap):Bitmap{
        val bmpFinal = Bitmap.createScaledBitmap(bmp, 42, 42, false)
        val w = bmpFinal.width
        val h = bmpFinal.height
        val bitmap: Bitmap
        val srcRect: Rect
        val dstRect: Rect
        val radius: Float
        if (w > h) {
            bitmap = Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888)
            val left = (w - h) / 2
            val right = left + h
            srcRect = Rect(left, 0, right, h)
            dstRect = Rect(0, 0, h, h)
            radius = (h / 2).toFloat()
        } else {
            bitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
            val top = (h - w) / 2
            val bottom = top + w
            srcRect = Rect(0, top, w, bottom)
            dstRect = Rect(0, 0, w, w)
            radius = (w / 2).toFloat()
        }
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bmpFinal, srcRect, dstRect, paint)
        if (bmpFinal !== bmp) bmpFinal.recycle()
        return bitmap
    }

    /**
     * Reads each pixel once to find the bounding box of all pixels differing from trimColor. The
     * box is widened by 5% of the width and height, then clamped. Example: a 100 x 100 bitmap with
     * content at x 20 to 79 and y 30 to 69 gets margins of 5, so the crop starts at (15, 25) and
     * is 70 x 50. Null returns null. A bitmap entirely of trimColor leaves an inverted box,
     * createBitmap rejects the negative size, and null is returned.
     */
    fun trimLeave5Percent(bitmap: Bitmap?, trimColor: Int): Bitmap? {
        if (bitmap == null) return null
        try {
            var leftTrim = Int.MAX_VALUE
            var topTrim = Int.MAX_VALUE
            var rightTrim = 0
            var bottomTrim = 0

            for (x in 0 until bitmap.width) {
                for (y in 0 until bitmap.height) {
                    if (bitmap.getPixel(x, y) != trimColor) {
                        if (x < leftTrim) leftTrim = x
                        if (x > rightTrim) rightTrim = x
                        if (y < topTrim) topTrim = y
                        if (y > bottomTrim) bottomTrim = y
                    }
                }
            }

            // Calculate 5% of the bitmap width and height
            val margin5PercentX = (bitmap.width * 0.05).toInt()
            val margin5PercentY = (bitmap.height * 0.05).toInt()

            // Apply 5% padding to avoid trimming completely
            var croppedLeft = leftTrim - margin5PercentX
            var croppedTop = topTrim - margin5PercentY

            val croppedWidth = minOf(rightTrim + margin5PercentX - croppedLeft + 1, bitmap.width)
            val croppedHeight = minOf(bottomTrim + margin5PercentY - croppedTop + 1, bitmap.height)

            // Ensure crop rectangle stays within bounds
            croppedLeft = maxOf(croppedLeft, 0)
            croppedTop = maxOf(croppedTop, 0)

            return Bitmap.createBitmap(
                bitmap, croppedLeft, croppedTop,
                minOf(croppedWidth, bitmap.width - croppedLeft),
                minOf(croppedHeight, bitmap.height - croppedTop)
            )

        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    /**
     * Uses the shorter side as the output size and scales the whole image into that square instead
     * of cropping it, so a 200 x 100 input is squashed to 100 x 100 before masking. The circle
     * mask works as in getCircleBitmap, and any exception returns null.
     */
    @JvmStatic
    fun getCircularBitmap(bmp: Bitmap): Bitmap? {
        try {
            val size = minOf(bmp.width, bmp.height)
            val scaledBmp = Bitmap.createScaledBitmap(bmp, size, size, false)

            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val srcRect = Rect(0, 0, size, size)
            val dstRect = Rect(0, 0, size, size)
            val radius = size / 2f

            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = -0x424242 // Circle color

            // Clear canvas
            canvas.drawARGB(0, 0, 0, 0)

            // Draw circle
            canvas.drawCircle(radius, radius, radius, paint)

            // Set Xfermode to draw Bitmap inside the circle
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // Draw Bitmap
            canvas.drawBitmap(scaledBmp, srcRect, dstRect, paint)

            // Clean up
            if (scaledBmp !== bmp) scaledBmp.recycle()

            return bitmap
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed; errors are only printed.
     */
    fun openDialer(context: Context, phoneNumber: String) {
        try {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the rupee sign when forced or when App.useRupeeSign is set; otherwise returns
     * App.talktimeCurrencySign.
     */
    @JvmStatic
    fun getSign(forceRupeeSign: Boolean = false): String {
        return if (forceRupeeSign || App.useRupeeSign)
            "₹"
        else
            App.talktimeCurrencySign
    }
    /**
     * A URL needs both a scheme and a host, so a bare host without a scheme is rejected with a
     * toast. A valid URL's view intent starts only if resolveActivity finds a handler; otherwise a
     * toast asks the user to install a browser.
     */
    fun openUrlInBrowser(context: Context, url: String) {
        if (!isValidUrl(url)) {
            Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        // Open the URL only if some app can handle it
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "No application can handle this request. Please install a web browser.", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Uri.parse does little validation, so the scheme and host checks are what reject malformed
     * input; anything that throws returns false.
     */
    private fun isValidUrl(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            uri.scheme != null && uri.host != null
        } catch (e: Exception) {
            false
        }
    }
    /**
     * Builds a mobile user agent string that carries the version name of the browser package named
     * below. getPackageInfo throws when that package is not installed, so such devices get the
     * catch's fixed string.
     */
    fun getChromeUserAgent(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val packageName = "com.android.chrome"
            val info = packageManager.getPackageInfo(packageName, 0)
            if (info != null) {
                "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/${info.versionName} Mobile Safari/537.36"
            }else{
                "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/129.0.6668.54 Mobile Safari/537.36"
            }
        }catch (e: Exception){
            Timber.e("Error: $e")
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/129.0.6668.54 Mobile Safari/537.36"
        }
    }
    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
     * is not found, which yields 0 pixels.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

}
