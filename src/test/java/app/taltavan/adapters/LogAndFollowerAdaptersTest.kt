/*
 * Binds single rows of the withdraw-log and follower adapters inside a real AppCompatActivity and
 * checks their formatting and visibility rules. withdrawRow parses one WithdrawLogModel from JSON
 * and wraps it in a one-item adapter. It returns the bound row's view binding, so each case starts
 * from a fresh row.
 */
package app.taltavan.adapters

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.model.WithdrawLogModel
import app.taltavan.databinding.MyFollowerLiBinding
import app.taltavan.databinding.WithdrawLiBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogAndFollowerAdaptersTest {
    private val parent = FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())

    private fun withdrawRow(json: String): WithdrawLiBinding {
        val adapter = WithdrawLogAdapter(arrayListOf(Gson().fromJson(json, WithdrawLogModel::class.java)), itemClickListener = null)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.binding
    }

    @Test
    fun withdrawRowShowsDateStatusAndInvoiceOnlyWhenCompleted() {
        val done = withdrawRow("""{"createdAt":"2024-03-05 14:07:09","label":"500 beans","withdrawStatus":"COMPLETED","entryType":"WITHDRAW"}""")
        // A parseable createdAt is shown as two-digit day, short month name and 24-hour time,
        // dropping the year and seconds.
        assertEquals("05 Mar 14:07", done.date.text.toString())
        assertEquals("500 beans", done.withdrawAmount.text.toString())
        assertEquals("Completed", done.withdrawStatus.text.toString())
        assertEquals(View.VISIBLE, done.viewInvoice.visibility)

        val pending = withdrawRow("""{"createdAt":"bad date","withdrawStatus":"PENDING","entryType":"TRANSFER_OUT"}""")
        // An unparseable createdAt is shown exactly as received instead of failing the bind.
        assertEquals("bad date", pending.date.text.toString())
        // A TRANSFER_OUT entry reads "Transferred" even while PENDING. Only the COMPLETED
        // withdrawal above shows the invoice link.
        assertEquals("Transferred", pending.withdrawStatus.text.toString())
        assertEquals(View.GONE, pending.viewInvoice.visibility)
    }

    @Test
    fun followerRowShowsBusyBeforeOnlineAndHidesAgeZero() {
        val follower = Gson().fromJson(
            """{"name":" Asha ","age":0,"online":true,"busy":true,"gender":"FEMALE","streamerEarningFromThisUser":40,"vip":false}""",
            StreamerModel::class.java
        )
        val adapter = MyFollowersAdapter(arrayListOf(follower), null)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        val row: MyFollowerLiBinding = holder.binding
        // The name is trimmed and Busy wins over online for the status. Age 0 hides the age view,
        // and this non-VIP follower's level and tag views are hidden too.
        assertEquals("Asha", row.userName.text.toString())
        assertEquals("Busy", row.userStatus.text.toString())
        assertEquals("40", row.earning.text.toString())
        assertEquals(View.GONE, row.userAge.visibility)
        assertEquals(View.GONE, row.levelParent.visibility)
        assertEquals(View.GONE, row.tag.visibility)
    }
}
