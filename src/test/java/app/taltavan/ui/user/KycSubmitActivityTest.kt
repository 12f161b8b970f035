package app.taltavan.ui.user

import android.app.Activity
import android.view.View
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

/** The KYC form: a mistyped account number is refused, a filled form reaches the backend. */
@RunWith(RobolectricTestRunner::class)
class KycSubmitActivityTest {
    @Before fun setUp() {
        startBackend()
        app.taltavan.common.utils.sharedpref.SharedPref.setString(org.robolectric.RuntimeEnvironment.getApplication(), "ACCOUNT_ID", "1")
    }
    @After fun stop() = Backend.stop()

    @Test fun submitsTheKyc() {
        val screen = Robolectric.buildActivity(KycSubmitActivity::class.java).setup().get()
        val b = screen.binding
        b.realName.setText("Meera Rao")
        b.pan.setText("ABCDE1234F")
        b.bankAccountNo.setText("1234567890")
        b.confirmBankAccountNo.setText("1234567899")
        b.ifsc.setText("SBIN0001")
        b.submitBtn.performClick()
        assertEquals(View.VISIBLE, b.mismatchWarning.visibility)
        assertNull(Backend.state.accounts.of(1).kyc)
        b.confirmBankAccountNo.setText("1234567890")
        b.submitBtn.performClick()
        awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val kyc = Backend.state.accounts.of(1).kyc!!
        assertEquals("1234567890", kyc.bankAccountNo)
        assertEquals("ABCDE1234F", kyc.panNumber)
        assertEquals("Meera Rao", kyc.realName)
    }
}
