/*
 * Tests that GameRulesInfoSheet shows only the rule group for the game type it was created with
 * and fills rule text with App.talktimeCurrencySign. It also checks that the sheet closes through
 * its cross button, or by itself when given no type. show() idles the main looper so the dialog's
 * view exists before the test reads it.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.view.View
import android.widget.TextView
import app.taltavan.App
import app.taltavan.R
import app.taltavan.hostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameRulesInfoSheetTest {
    private val activity = hostActivity()

    @After
    fun resetSign() {
        // talktimeCurrencySign is shared static state. Resetting it after each test keeps one
        // test's sign out of the next.
        App.talktimeCurrencySign = ""
    }

    private fun show(sheet: GameRulesInfoSheet): GameRulesInfoSheet {
        sheet.show(activity.supportFragmentManager, "rules")
        ShadowLooper.idleMainLooper()
        return sheet
    }

    @Test
    fun showsOnlyTheChosenGamesRulesWithTheCurrencyAndCloses() {
        App.talktimeCurrencySign = "T$"
        val sheet = show(GameRulesInfoSheet.newInstance("TEEN_PATTI_GAME"))
        val root = sheet.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.teenPattiGameRules).visibility)
        for (other in listOf(R.id.spinGameRules, R.id.yesNoGameRules, R.id.ludoGameRules, R.id.luckySevenGameRules))
            // Every other game's rule group must be GONE.
            assertEquals(View.GONE, root.findViewById<View>(other).visibility)
        val rule = root.findViewById<TextView>(R.id.id_teen_patti_game_rule_4).text
        // The expected text is built from the same string resource with T$ as the argument, so the
        // assertion checks the substitution rather than fixed wording.
        assertEquals(activity.getString(R.string.teen_patti_game_rule_4, "T$"), rule)

        var dismissed = false
        sheet.listener = object : GameRulesInfoSheet.BottomSheetDialogListener {
            override fun onBottomSheetDismissed() { dismissed = true }
        }
        root.findViewById<View>(R.id.crossBtn).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dismissed)
        // Closing must both call the listener and remove the sheet from the fragment manager.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun withoutAGameTypeTheSheetClosesItself() {
        // A sheet built without a game type dismisses itself as soon as it is shown.
        val sheet = show(GameRulesInfoSheet())
        assertFalse(sheet.isAdded)
    }
}
