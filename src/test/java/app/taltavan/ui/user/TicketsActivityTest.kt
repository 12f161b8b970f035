package app.taltavan.ui.user

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.databinding.RaisedTicketsLiBinding
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.TicketRoutes
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.payment.launch
import app.taltavan.ui.payment.signIn
import app.taltavan.ui.payment.waitFor
import com.google.android.material.chip.Chip
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The support tickets screen and the create-ticket screen it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketsActivityTest {
    @Before fun setUp() { startBackend(); signIn() }
    @After fun stop() = Backend.stop()

    /**
     * Each ticket gets a fresh id and owner 1; the last argument is what later reads back as the
     * description, and a ticket raised later is listed as newer.
     */
    private fun raise(topic: String, text: String) =
        Backend.state.tickets.add(TicketRoutes.Ticket(Backend.state.newId(), 1, topic, "", text))

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // Holders exist only for laid-out rows, so all rows must fit the 1920 height for the !! to
        // hold.
        return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun tickets(a: TicketsActivity) = a.binding.myTicketsRv.rows().map { RaisedTicketsLiBinding.bind(it) }

    private fun open(count: Int): TicketsActivity {
        val a = launch<TicketsActivity>().get()
        // With count 0 the adapter is also empty before the fetch finishes, so the no-data view is
        // awaited as well to know that loading ended.
        waitFor { a.binding.myTicketsRv.adapter!!.itemCount == count && (count > 0 || a.binding.noDataFound.isShown) }
        return a
    }

    /**
     * Only the started intent is checked; the tickets screen itself is not launched.
     */
    @Test fun settingsReportAProblemOpensTheTickets() {
        val settings = launch<SettingsActivity>().get()
        settings.binding.reportProblem.performClick()
        assertEquals(TicketsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test fun listsMyTicketsNewestFirstAndDeletesOne() {
        raise("Payment", "Recharge not credited")
        raise("Video call", "Call dropped")
        val a = open(2)
        // Payment was raised first and Video call second, so the list shows Video call on top.
        assertEquals(listOf("Video call", "Payment"), tickets(a).map { it.topicTxt.text.toString() })
        assertEquals("Open", tickets(a)[0].ticketStatus.text.toString())
        tickets(a)[0].deleteTicketBtn.performClick()
        waitFor { a.binding.myTicketsRv.adapter!!.itemCount == 1 && Backend.state.tickets.size == 1 }
        assertEquals("Payment", Backend.state.tickets.single().topic)
        assertEquals("Ticket deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test fun createsATicketWithTopicTextAndAttachment() {
        val a = open(0)
        a.binding.createTicket.performClick()
        val started = shadowOf(a).nextStartedActivityForResult.intent
        val create = Robolectric.buildActivity(CreateNewTicketActivity::class.java, started).setup().get()
        val topics = create.binding.topicsRv
        // Topics load asynchronously, and the Payment chip is found by its text rather than its
        // position.
        waitFor { topics.adapter?.itemCount ?: 0 > 0 }
        (topics.rows().first { (it as Chip).text == "Payment" }).performClick()
        create.binding.ticketDes.setText("Recharge not credited")
        // The counter shows the typed length: Recharge (8) + space (1) + not (3) + space (1) +
        // credited (8) = 21.
        assertEquals("21", create.binding.ticketDesCount.text.toString())

        create.binding.addMedia.performClick()
        val pick = shadowOf(create).nextStartedActivityForResult
        val picture = File(create.cacheDir, "shot.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The picker's answer is a file URI in the cache, after which the media list shows one
        // item.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        waitFor { create.binding.ticketMediaRv.adapter!!.itemCount == 1 }

        create.binding.submitTicket.performClick()
        waitFor { create.isFinishing }
        val ticket = Backend.state.tickets.single()
        // The stored attachment is an http URL instead of the local file, so only its prefix is
        // checked.
        assertEquals(Triple("Payment", "Recharge not credited", true), Triple(ticket.topic, ticket.description, ticket.media.startsWith("http")))
        // The result is passed back to the list by the test, with the create screen's result code
        // and no data, after which the list shows the new ticket.
        shadowOf(a).receiveResult(started, shadowOf(create).resultCode, null)
        waitFor { a.binding.myTicketsRv.adapter!!.itemCount == 1 }
        assertEquals("Payment", tickets(a)[0].topicTxt.text.toString())
    }

    @Test fun aTicketWithoutTextIsRefusedInWords() {
        val create = launch<CreateNewTicketActivity>().get()
        waitFor { create.binding.topicsRv.adapter?.itemCount ?: 0 > 0 }
        // A topic is chosen but the description stays empty, so the submit must be refused with a
        // toast, nothing stored and the screen left open.
        create.binding.topicsRv.rows()[0].performClick()
        create.binding.submitTicket.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Topic and description are required" }
        assertTrue(Backend.state.tickets.isEmpty())
        assertTrue(!create.isFinishing)
    }

    @Test fun aResolvedTicketPushRefreshesTheOpenList() {
        raise("Payment", "Recharge not credited")
        val a = open(1)
        assertEquals("Open", tickets(a)[0].ticketStatus.text.toString())
        val id = Backend.state.tickets.single().id
        TicketRoutes.resolve(id)
        SharedPref.setString(a, "USER_ROLE", "USER")
        // The push carries the ticket id as JSON under data, and the open list must then show
        // Resolved without the test reloading it.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .setData(mapOf("notification_type" to "TICKET_RESOLVED", "data" to """{"ticketId":$id}""", "important" to "yes")).build())
        waitFor { tickets(a).firstOrNull()?.ticketStatus?.text?.toString() == "Resolved" }
    }
}
