/*
 * Shows CouponRechargeListDialog on a host activity, with the stub backend started before each
 * test and stopped after it. The tests check that plans under the coupon's minimum are left out,
 * that a tap hands back the chosen plan and closes the dialog, that a backend failure shows a
 * toast, and that a recreated host no longer holds the dialog. awaitMain waits for the dialog's
 * loads to finish.
 */
package app.taltavan.ui.dialog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.HiltHostActivity
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.data.model.TopUpModel
import app.taltavan.hostActivity
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CouponRechargeListDialogTest {
    @Before
    fun setUp() = startBackend()

    @After
    fun stop() = Backend.stop()

    private fun show(minRecharge: Int, picked: (TopUpModel) -> Unit): CouponRechargeListDialog {
        val dialog = CouponRechargeListDialog(minRecharge, picked)
        dialog.show(hostActivity().supportFragmentManager, "coupon")
        // Idling lets the dialog create its view before the caller uses it.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun listsThePlansFromTheMinimumUpAndATapPicksOne() {
        var picked: TopUpModel? = null
        val dialog = show(99) { picked = it }
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rv)
        awaitMain { rv.adapter!!.itemCount > 0 }
        // plans of 49, 99 and 199: the one under the coupon's minimum is left out
        assertEquals(2, rv.adapter!!.itemCount)
        // Both specs of 0 mean UNSPECIFIED, and the layout then gives the first row a view holder.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("110", first.findViewById<TextView>(R.id.final_amount).text)

        first.performClick()
        ShadowLooper.idleMainLooper()
        // The first row left, which shows 110, is the plan with id 2. Tapping it passes that plan
        // to the callback and closes the dialog.
        assertEquals(2L, picked!!.id)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aFailureIsToasted() {
        // With the down flag set, the backend fails, and the toast expected is the error_500
        // string.
        Backend.state.down = true
        show(0) {}
        val expected = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.error_500)
        awaitMain { ShadowToast.getTextOfLatestToast() == expected }
    }

    @Test
    fun aRotationClosesTheSheetThatLostItsCallback() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        CouponRechargeListDialog(99) {}.show(host.get().supportFragmentManager, "coupon")
        ShadowLooper.idleMainLooper()
        // After recreation, the dialog that was built with constructor arguments is gone under its
        // tag.
        host.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(host.get().supportFragmentManager.findFragmentByTag("coupon"))
    }
}
