/*
 * Runs the device check from launch to close. Camera and microphone permissions are granted and
 * account 77 is stored, then the token and room id go in as intent extras. Once the main looper is
 * idle, the RTC engine must have joined room-9 as user 77 with the camera on, and the local
 * preview must be visible; close must finish the screen.
 */
package app.taltavan.ui.misc

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 38: the device check joins the given RTC room with the camera on and previews the local user. */
@RunWith(RobolectricTestRunner::class)
class DeviceTestingActivityTest {
    @Test fun joinsTheRoomAndShowsTheLocalPreview() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        SharedPref.setString(app, "ACCOUNT_ID", "77")
        val intent = Intent(app, DeviceTestingActivity::class.java).putExtra("token", "t-1").putExtra("roomId", "room-9")
        val activity = Robolectric.buildActivity(DeviceTestingActivity::class.java, intent).setup().get()
        // Idling the main looper lets work posted during setup run before the engine is inspected.
        shadowOf(Looper.getMainLooper()).idle()

        val engine = ZegoExpressEngine.getEngine()
        assertEquals("room-9", engine.roomID)
        // The user id matches the ACCOUNT_ID preference set above, not anything in the token
        // extra.
        assertEquals("77", engine.user.userID)
        assertTrue(engine.cameraEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.faceUnityView).visibility)
        activity.findViewById<View>(R.id.close).performClick()
        assertTrue(activity.isFinishing)
    }
}
