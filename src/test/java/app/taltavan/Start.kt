/*
 * Runs the app's launch path under Robolectric with native graphics. It starts the local Backend
 * and resolves the one launcher activity in the manifest. It then keeps building whatever activity
 * the current one starts, until none follows within 3 s. For the last activity, it prints the
 * visible texts in tree order and draws the decor view into a PNG. Backend.stop sits in finally,
 * so a failure partway along still shuts the server down.
 */
package app.taltavan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.taltavan.service.ApiConfig
import app.taltavan.service.RetrofitInstance
import app.taltavan.stub.Backend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * "Starts" the app (`mvn -q test -Dtest=Start`): the backend stand-in on localhost, then the
 * manifest's MAIN/LAUNCHER activity as Android launches it, following each screen it opens in
 * turn. The screen the user lands on has its texts printed and a screenshot in target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test fun start() {
        ApiConfig.baseUrl = Backend.start()
        RetrofitInstance.setLoginRetrofit(null)
        try {
            val app = RuntimeEnvironment.getApplication()
            // A device has an id; Robolectric's has none until set.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // single() fails the run if this package declares no launcher activity, or more than
            // one.
            val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
            var intent: Intent? = Intent(launcher).setClassName(app, info.name)
            var activity: Activity? = null
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<out Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                println("Opened ${type.name}")
                intent = nextStarted()
            }
            val root = activity!!.window.decorView
            println("On screen: ${activity.javaClass.name}; visible texts:")
            texts(root).forEach { println("  - $it") }
            // The bitmap takes the decor view's laid-out size. NATIVE graphics mode is what makes
            // draw produce real pixels here.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target/start.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot ${root.width}x${root.height}: ${png.absolutePath}")
        } finally {
            Backend.stop()
        }
    }

    /** The activity the current screen starts (its network and database work done), or null after 3 s. */
    private fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // 60 rounds of 50 ms give the 3 s limit. Idling before each check lets pending network and
        // database callbacks reach their startActivity calls.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /**
     * Views not shown contribute nothing. A TextView yields its text, or its hint when the text is
     * null or blank, and nothing when both are missing. Groups are walked depth first in child
     * order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
