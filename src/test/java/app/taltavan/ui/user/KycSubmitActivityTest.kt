/*
 * Fills the KYC form and submits it twice against the stub. The first submit has a confirm account
 * number that differs, which shows a warning and stores nothing. The second has matching numbers
 * and an ID proof picture chosen through the picker dialog. The picture's request is answered with
 * a file URI, and the stub's KYC record and stored file are checked after the screen closes.
 */
package app.taltavan.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.taltavan.R
import java.io.File
import org.robolectric.shadows.ShadowDialog
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The KYC form: a mistyped account number is refused, a filled form with its ID proof picture reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class KycSubmitActivityTest {
    @Before fun setUp() {
        startBackend()
        // Only the account id is set; no login response is written.
        app.taltavan.common.utils.sharedpref.SharedPref.setString(org.robolectric.RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
    }
    @After fun stop() = Backend.stop()

    @Test fun submitsTheKyc() {
        val screen = Robolectric.buildActivity(KycSubmitActivity::class.java).setup().get()
        val b = screen.binding
        b.realName.setText("Meera Rao")
        b.pan.setText("ABCDE1234F")
        b.bankAccountNo.setText("1234567890")
        // The confirmation differs in the last digit.
        b.confirmBankAccountNo.setText("1234567899")
        b.ifsc.setText("SBIN0001")
        b.submitBtn.performClick()
        assertEquals(View.VISIBLE, b.mismatchWarning.visibility)
        // Nothing reaches the stub while the numbers differ.
        assertNull(Backend.state.accounts.of(1).kyc)
        b.confirmBankAccountNo.setText("1234567890")
        b.kycPicker.customCamera = true
        b.kycPicker.findViewById<View>(R.id.add_button).performClick()
        // Idling shows the picker's choice dialog; idling again after choosing item 1 lets the
        // picker start its request.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(screen).nextStartedActivityForResult
        val picture = File(screen.cacheDir, "pan.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picture comes back as a file URI from the screen's cache.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()
        // The second submit sends the form with the picture.
        b.submitBtn.performClick()
        awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val kyc = Backend.state.accounts.of(1).kyc!!
        assertEquals("1234567890", kyc.bankAccountNo)
        assertEquals("ABCDE1234F", kyc.panNumber)
        assertEquals("Meera Rao", kyc.realName)
        // idProof is a comma-separated list of stored file keys; the single key holds the three
        // bytes written above.
        assertEquals(listOf(3), kyc.idProof!!.split(",").map { Backend.state.accounts.files.getValue(it).size })
    }
}
