package app.taltavan.ui.user.games.yesnogame

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.stub.GameRoutes
import app.taltavan.ui.user.games.bottomsheet.YesNoGameUpdateBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class YesNoGameActivityTest {
    private val user get() = Backend.state.users.getValue(1)

    @Before
    fun setUp() = startBackend()

    @After
    fun stop() = Backend.stop()

    private fun YesNoGameActivity.row(list: Int, i: Int): TextView {
        val rv = findViewById<RecyclerView>(list)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView as TextView
    }

    private fun YesNoGameActivity.sheet(): View {
        ShadowLooper.idleMainLooper()
        return (supportFragmentManager.findFragmentByTag("YesNoGameUpdateBottomSheet") as YesNoGameUpdateBottomSheet).requireView()
    }

    private fun YesNoGameActivity.bets() = findViewById<RecyclerView>(R.id.yesNoBetsRv).adapter!!.itemCount

    @Test
    fun aBetOnAQuestionIsPlacedThenSettledAndPaid() {
        val controller = Robolectric.buildActivity(YesNoGameActivity::class.java, null).setup()
        val screen = controller.get()
        awaitMain { findText(screen, R.id.yesNoBalance) == "Balance: 500" && screen.findViewById<RecyclerView>(R.id.yesNoEventsRv).adapter!!.itemCount == 2 }
        // The screen's first load ends with the bets (balance, questions, bets: three requests).
        awaitMain { Backend.requestCount >= 3 }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        assertEquals("Will it rain in Mumbai tomorrow?", screen.row(R.id.yesNoEventsRv, 0).text)

        screen.row(R.id.yesNoEventsRv, 0).performClick()
        val sheet = screen.sheet()
        sheet.findViewById<View>(R.id.yesTxt).performClick()
        sheet.findViewById<EditText>(R.id.amountEt).setText("600")
        sheet.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast())
        sheet.findViewById<EditText>(R.id.amountEt).setText("30")
        sheet.findViewById<View>(R.id.submitBtn).performClick()
        awaitMain { screen.bets() == 1 }
        assertEquals("Balance: 470", findText(screen, R.id.yesNoBalance))
        assertEquals(470.0, user.balance, 0.0)
        assertEquals("Will it rain in Mumbai tomorrow?\nYES · 30 · OPEN · won 0", screen.row(R.id.yesNoBetsRv, 0).text)

        // The open bet is changed to NO for 50.
        screen.row(R.id.yesNoBetsRv, 0).performClick()
        val edit = screen.sheet()
        edit.findViewById<View>(R.id.noTxt).performClick()
        edit.findViewById<EditText>(R.id.amountEt).setText("50")
        edit.findViewById<View>(R.id.updateBtn).performClick()
        awaitMain { screen.bets() == 1 && screen.row(R.id.yesNoBetsRv, 0).text.endsWith("NO · 50 · OPEN · won 0") }
        assertEquals("Balance: 450", findText(screen, R.id.yesNoBalance))

        GameRoutes.settle(Backend.state, 1, "NO")
        controller.pause().resume()
        awaitMain { screen.bets() == 1 && screen.row(R.id.yesNoBetsRv, 0).text.endsWith("WON · won 100") }
        assertEquals("Balance: 550", findText(screen, R.id.yesNoBalance))
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.yesNoEventsRv).adapter!!.itemCount)
    }

    @Test
    fun anOpenBetCanBeDeletedForTheStakeBack() {
        Backend.state.games.yesNoBets += GameRoutes.YesNoBet(7, 1, 2, "YES", 40)
        val screen = Robolectric.buildActivity(YesNoGameActivity::class.java, null).setup().get()
        awaitMain { screen.bets() == 1 }
        screen.row(R.id.yesNoBetsRv, 0).performClick()
        screen.sheet().findViewById<View>(R.id.deleteBetBtn).performClick()
        awaitMain { screen.bets() == 0 }
        assertEquals(540.0, user.balance, 0.0)
    }

    private fun findText(screen: YesNoGameActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()
}
