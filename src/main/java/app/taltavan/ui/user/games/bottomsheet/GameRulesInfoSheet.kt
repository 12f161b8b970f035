/*
 * Shows the rules for one game in a bottom sheet, where the game is picked by a type string that
 * newInstance stores in the fragment arguments. onCreate reads that type back and chooses the
 * dialog style. onViewCreated then expands the sheet, shows the one matching rules section with
 * the currency sign filled in, and wires the close button. Every dismissal passes through
 * onDismiss, which tells the optional listener.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.taltavan.App
import app.taltavan.R
import app.taltavan.databinding.PlayEarnInfoBottomSheetLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GameRulesInfoSheet : BottomSheetDialogFragment() {

    /**
     * Lets a host react when the sheet closes, whether by the close button, by the missing-type
     * dismissal in initViews, or by any other dismiss.
     */
    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed()
    }

    /**
     * Assigned in onCreateView, so initViews and onClicks may only run after that point, as
     * onViewCreated ensures.
     */
    private lateinit var binding: PlayEarnInfoBottomSheetLayoutBinding
    /**
     * Set by the caller and never saved, so a fragment that the system recreates starts with null
     * here and reports no dismissal until a caller sets it again.
     */
    var listener: BottomSheetDialogListener? = null
    /**
     * Stays null until onCreate copies it from the arguments, and is also null when the arguments
     * carry no "gameType" entry.
     */
    private var gameType: String? = null

    companion object {
        /**
         * Storing the type under "gameType" in the arguments bundle means it survives recreation,
         * and onCreate must read it back with the same key.
         */
        fun newInstance(gameType: String): GameRulesInfoSheet {
            val fragment = GameRulesInfoSheet()
            val args = Bundle()
            args.putString("gameType", gameType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss on every dismissal path, so the host is told only once the
        // dialog has begun closing.
        listener?.onBottomSheetDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gameType = it.getString("gameType")
        }
        // Only these four types get the custom bottom-sheet theme, while YES_NO_GAME and any other
        // value keep the default style; setStyle must run here, before the dialog is built.
        if(gameType == "SPIN_WHEEL_GAME" || gameType == "TEEN_PATTI_GAME" || gameType == "LUCKY_SEVEN" || gameType == "LUDO_GAME"){
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlayEarnInfoBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expansion runs before initViews chooses the visible section, and both need gameType,
        // which onCreate has already set.
        expandSheet()
        initViews()
        onClicks()
    }

    private fun expandSheet() {
        // Only YES_NO_GAME is forced open to its full height; other types open in the sheet's
        // default state.
        if (gameType == "YES_NO_GAME") {
            try {
                val dialog = dialog
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        // Looks up the Material container by its library id inside the dialog
                        // window. A null dialog, window or view at any step skips expansion
                        // silently, and any exception is printed and then ignored.
                        val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet)
                        if (bottomSheet != null) {
                            val behavior = BottomSheetBehavior.from(bottomSheet)
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initViews() {
        if (gameType == null) {
            // Dismisses when there is no type, and the null check below stops the rules from being
            // filled in for that case.
            dismiss()
        }

        if (gameType != null) {
            // Each branch makes exactly one of the five sections visible and hides the other four.
            // A type that matches no branch leaves all sections as the layout declares them.
            when (gameType) {
                "SPIN_WHEEL_GAME" -> {
                    binding.spinGameRules.visibility = View.VISIBLE
                    binding.yesNoGameRules.visibility = View.GONE
                    binding.luckySevenGameRules.visibility = View.GONE
                    binding.teenPattiGameRules.visibility = View.GONE
                    binding.ludoGameRules.visibility = View.GONE

                    // Rule strings that take a format argument get App.talktimeCurrencySign
                    // inserted. The other rule lines keep the text set in the layout.
                    binding.idSpinwheelGameRule1.text =
                        getString(
                            R.string.spinwheel_game_rule_1,
                            App.talktimeCurrencySign
                        )

                    binding.idSpinwheelGameRule3.text =
                        getString(
                            R.string.spinwheel_game_rule_3,
                            App.talktimeCurrencySign
                        )

                    binding.idSpinwheelGameRule4.text =
                        getString(
                            R.string.spinwheel_game_rule_4,
                            App.talktimeCurrencySign
                        )
                }

                "YES_NO_GAME" -> {
                    binding.spinGameRules.visibility = View.GONE
                    binding.yesNoGameRules.visibility = View.VISIBLE
                    binding.luckySevenGameRules.visibility = View.GONE
                    binding.teenPattiGameRules.visibility = View.GONE
                    binding.ludoGameRules.visibility = View.GONE

                    binding.idYesNoGameRule2.text =
                        getString(
                            R.string.yes_no_game_rule_2,
                            App.talktimeCurrencySign
                        )
                }

                "LUDO_GAME" -> {
                    binding.spinGameRules.visibility = View.GONE
                    binding.yesNoGameRules.visibility = View.GONE
                    binding.luckySevenGameRules.visibility = View.GONE
                    binding.teenPattiGameRules.visibility = View.GONE
                    binding.ludoGameRules.visibility = View.VISIBLE

                    binding.idLudoGameRule1.text =
                        getString(
                            R.string.ludo_game_rule_1,
                            App.talktimeCurrencySign
                        )
                }

                "TEEN_PATTI_GAME" -> {
                    binding.spinGameRules.visibility = View.GONE
                    binding.yesNoGameRules.visibility = View.GONE
                    binding.luckySevenGameRules.visibility = View.GONE
                    binding.teenPattiGameRules.visibility = View.VISIBLE
                    binding.ludoGameRules.visibility = View.GONE

                    binding.idTeenPattiGameRule4.text =
                        getString(
                            R.string.teen_patti_game_rule_4,
                            App.talktimeCurrencySign
                        )
                }

                "LUCKY_SEVEN" -> {
                    binding.spinGameRules.visibility = View.GONE
                    binding.yesNoGameRules.visibility = View.GONE
                    binding.luckySevenGameRules.visibility = View.VISIBLE
                    binding.teenPattiGameRules.visibility = View.GONE
                    binding.ludoGameRules.visibility = View.GONE

                    binding.luckySevenGameRule1.text =
                        getString(
                            R.string.lucky_seven_game_rule_1,
                            App.talktimeCurrencySign
                        )

                    binding.luckySevenGameRule4.text =
                        getString(
                            R.string.lucky_seven_game_rule_4,
                            App.talktimeCurrencySign
                        )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onClicks() {
        // Closing here goes through onDismiss, so the listener is notified just as for any other
        // dismissal.
        binding.crossBtn.setOnClickListener {
            dismiss()
        }
    }
}
