/*
 * Hosts GameFragment in the content view of hostActivity(), as HomeActivity hosts its tabs, with
 * AUTH_TOKEN tok1. The tests check which game cards show, the balance, the spin flow, the screens
 * that the yes-no and plinko cards open, the phone check for the game wallet, and the games sheet
 * of the live screen. The Backend's games.activeGames list decides which cards are visible and in
 * what order, and user 1's balance is what the tabs display. The static refresh flags set during a
 * test are cleared in stop().
 */
package app.taltavan.ui.home.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.awaitMain
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.hostActivity
import app.taltavan.service.ApiConfig
import app.taltavan.startBackend
import app.taltavan.stub.Backend
import app.taltavan.ui.home.UserAccountFragment
import app.taltavan.ui.payment.WalletActivity
import app.taltavan.ui.user.games.bottomsheet.GamesBottomSheet
import app.taltavan.ui.user.games.bottomsheet.LudoGameBottomSheet
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import app.taltavan.ui.user.games.common.GameWebViewActivity
import app.taltavan.ui.user.games.yesnogame.YesNoGameActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The games tab (hosted as HomeActivity hosts its tabs) and the live screen's games sheet. */
@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    /**
     * Lazy, so the host activity is created once per test, on its first use in setUp, and every
     * helper shares it.
     */
    private val activity by lazy { hostActivity() }
    private val user get() = Backend.state.users.getValue(1)

    @Before
    fun setUp() {
        startBackend()
        SharedPref.setString(activity, "AUTH_TOKEN", "tok1")
    }

    @After
    fun stop() {
        Backend.stop()
        UserAccountFragment.refresh = false
        GameFragment.refresh = false
    }

    private fun tab(): GameFragment {
        val tab = GameFragment()
        // commitNow attaches the fragment synchronously, so its binding can be used as soon as
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    private fun tick(done: () -> Boolean) {
        // Polls done in rounds: each round advances the main looper's clock by 250 ms and sleeps
        // 10 ms of real time so that work on other threads can post back. The check fails with
        // "timed out" after 10 seconds of wall time.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
    }

    /** The game cards shown, in order. */
    private fun GameFragment.cards() = (0 until binding.gameParentLayout.childCount).map { binding.gameParentLayout.getChildAt(it) }
        .filter { it.visibility == View.VISIBLE }.map { it.id }
    /**
     * nextStartedActivity removes the intent from the queue, so each call returns the next
     * activity started after the previous one.
     */
    private fun nextStarted(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun listsTheActiveGamesInTheMetadatasOrderWithTheBalance() {
        // Four game names are given, and the test expects three visible cards, in the order the
        // list gives.
        Backend.state.games.activeGames = listOf("LUDO", "SPIN_WHEEL", "PLINKO", "TIC_TAC_TOE")
        val tab = tab()
        awaitMain { tab.cards().size == 3 && tab.binding.balance.text.toString() == "500" }
        assertEquals(listOf(R.id.ludoParent, R.id.spinWinGameParent, R.id.plinkoParent), tab.cards())
        assertTrue(tab.binding.ludoParent.isShown)
        assertEquals(View.GONE, tab.binding.verifyPhoneLayout.visibility)
    }

    @Test
    fun aSpinPlayedFromTheTabChangesItsBalance() {
        val tab = tab()
        // With activeGames left as the Backend sets it, seven cards are visible.
        awaitMain { tab.cards().size == 7 && tab.binding.balance.text.toString() == "500" }
        tab.binding.spinWinGameParent.performClick()
        ShadowLooper.idleMainLooper()
        // The spin sheet is found under tag RaceGameBottomSheet in the tab's child manager.
        val sheet = tab.childFragmentManager.findFragmentByTag("RaceGameBottomSheet") as SpinGameBottomSheet
        val root = sheet.requireView()
        root.findViewById<View>(R.id.whiteBtn).performClick()
        // Picking a side and pressing play opens a confirm dialog in the sheet's own child
        // manager. The bet is only placed after that dialog confirms.
        root.findViewById<View>(R.id.play).performClick()
        ShadowLooper.idleMainLooper()
        (sheet.childFragmentManager.findFragmentByTag("BetConfirmDialogFragment") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnConfirm).performClick()
        awaitMain { Backend.state.games.spins.isNotEmpty() && tab.binding.balance.text.toString() != "500" }
        assertEquals(user.balance.toInt().toString(), tab.binding.balance.text.toString())
        // The spin outcome is not fixed, so both 490 and 510 are accepted. The tab must show the
        // new balance as a whole number and raise UserAccountFragment.refresh.
        assertTrue(user.balance == 490.0 || user.balance == 510.0)
        assertTrue(UserAccountFragment.refresh)
    }

    @Test
    fun yesNoAndPlinkoOpenTheirScreensThePlinkoPageWithItsParameters() {
        val tab = tab()
        awaitMain { tab.cards().size == 7 }
        tab.binding.yesNoGameParent.performClick()
        assertEquals(YesNoGameActivity::class.java.name, nextStarted().component!!.className)

        tab.binding.plinkoParent.performClick()
        val plinko = nextStarted()
        assertEquals(GameWebViewActivity::class.java.name, plinko.component!!.className)
        val page = Robolectric.buildActivity(GameWebViewActivity::class.java, plinko).setup().get()
        // The plinko page loads baseUrl plus plinko with mode=web and the token read from
        // SharedPref.
        assertEquals(ApiConfig.baseUrl + "plinko?mode=web&token=tok1", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theGameWalletNeedsThePhoneVerifiedBySmsOtpAndOpensTheWalletForGames() {
        // The game wallet is switched on both locally and in the Backend's login settings, with a
        // game balance of 80, so the tab shows that balance and asks for a verified phone.
        SharedPref.setBoolean(activity, "USE_GAME_WALLET", true)
        Backend.state.login.app["gameWallet"] = true
        user.gameBalance = 80.0
        val tab = tab()
        tick { tab.binding.verifyPhoneLayout.isShown && tab.binding.balance.text.toString() == "80" }
        assertEquals(View.VISIBLE, tab.binding.gameWalletIcon.visibility)

        tab.binding.inputNumber.setText("9876543210")
        tab.binding.verifyBtn.performClick()
        ShadowLooper.idleMainLooper()
        val otpSheet = activity.supportFragmentManager.findFragmentByTag("BottomSheet") as DialogFragment
        awaitMain { otpSheet.requireView().findViewById<View>(R.id.verify_otp_submit).isEnabled }
        val otp = Backend.state.login.otps.single()
        // The ten digits typed are sent as the OTP phone with the +91 prefix, over SMS, and
        // single() requires exactly one OTP to have been requested.
        assertEquals("+919876543210", otp.phone)
        assertEquals("SMS", otp.medium)
        otpSheet.requireView().findViewById<EditText>(R.id.verify_otp_code).setText(otp.code)
        otpSheet.requireView().findViewById<View>(R.id.verify_otp_submit).performClick()
        tick { !tab.binding.verifyPhoneLayout.isShown }
        assertEquals("+919876543210", Backend.state.verified.mobiles[1L])

        // Back on the tab later (a new page), the verified number comes from the account and the games stay open.
        activity.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        val again = tab()
        tick { again.cards().isNotEmpty() && again.binding.balance.text.toString() == "80" }
        // The new tab instance skips the phone form because the Backend now holds the verified
        // mobile for account 1.
        assertEquals(View.GONE, again.binding.verifyPhoneLayout.visibility)

        again.binding.balanceParent.performClick()
        val wallet = nextStarted()
        assertEquals(WalletActivity::class.java.name, wallet.component!!.className)
        // Tapping the balance opens WalletActivity with FOR_GAMES true.
        assertTrue(wallet.getBooleanExtra("FOR_GAMES", false))
    }

    @Test
    fun theLiveScreensGamesSheetListsItsGamesAndOpensLudoForTheStream() {
        Backend.state.games.activeGames = listOf("TEEN_PATTI", "LUDO", "YES_NO_GAME")
        val sheet = GamesBottomSheet.newInstance(fromLiveStream = true)
        sheet.show(activity.supportFragmentManager, "GamesBottomSheet")
        val layout = { sheet.requireView().findViewById<android.widget.LinearLayout>(R.id.gameParentLayout) }
        // Three active games are named, but the sheet is expected to show two cards, teen patti
        // then ludo, in that order.
        awaitMain { sheet.isResumed && layout().childCount == 2 }
        assertEquals(listOf(R.id.teenPattiGameParent, R.id.ludoParent), (0..1).map { layout().getChildAt(it).id })
        sheet.requireView().findViewById<View>(R.id.ludoParent).performClick()
        ShadowLooper.idleMainLooper()
        val ludo = sheet.childFragmentManager.findFragmentByTag("LudoGameBottomSheet") as LudoGameBottomSheet
        // The fromLiveStream flag given to GamesBottomSheet.newInstance must reach the ludo sheet,
        // which then shows the 500 balance.
        assertTrue(ludo.fromLiveStream)
        awaitMain { ludo.requireView().findViewById<TextView>(R.id.tv_ludo_mybalance).text.toString() == "500" }
    }
}
