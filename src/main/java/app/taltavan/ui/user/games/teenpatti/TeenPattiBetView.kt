/*
 * A FrameLayout that lets the user pick one of three hands (A, B or C), set a bet amount with
 * plus, minus or typing, and confirm the bet in a bottom-sheet dialog that reports back through
 * ClickListeners. Each constructor reads the last saved amount and the wallet flag from
 * SharedPref, fills the amount field, then wires the text watcher and the click handlers; every
 * later edit of the amount is written back to SharedPref. The host must call attachFragmentManager
 * before a dialog can appear, and setUpView or updateValues before the bet button does anything.
 * Later game updates go through updateValues, and betClosed or detaching from the window dismisses
 * a visible dialog.
 */
package app.taltavan.ui.user.games.teenpatti

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.databinding.TeenpattiBetViewBinding
import app.taltavan.ui.user.games.bottomsheet.BetConfirmDialogFragmentTeenPatti
import timber.log.Timber

/**
 * Hosts three TeenPattiCardBetView cards (cardSet1 to cardSet3) plus the shared amount field,
 * balance, timer and bet button, all reached through binding.
 */
class TeenPattiBetView : FrameLayout {
    var bottomSheet: BetConfirmDialogFragmentTeenPatti? = null
    private var manager: FragmentManager? = null
    /**
     * The three selection flags are kept so that at most one is true, because each card's click
     * handler clears the other two before toggling its own.
     */
    private var teenPattiBetViewBSelected: Boolean = false
    private var teenPattiBetViewASelected: Boolean = false
    private var teenPattiBetViewCSelected: Boolean = false
    private var openTeenPattiGameModel: OpenTeenPattiGameModel? = null
    /**
     * Property initializers run before any secondary constructor body, so binding is already
     * inflated and attached when the constructors below use it.
     */
    var binding: TeenpattiBetViewBinding? = TeenpattiBetViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var clickListener: ClickListeners? = null
    /**
     * Read once per construction; every use compares with true, so a null flag formats amounts the
     * same way as false.
     */
    private var useGameWallet: Boolean? = null

    interface ClickListeners {
        fun onBetClick(amount: String, betOn: Int)
    }


    fun setListener(clickListeners: ClickListeners) {
        clickListener = clickListeners
    }

    constructor(context: Context) : super(context) {
        // Falls back to 1 when no amount has been saved, which matches the floor the minus button
        // enforces.
        val userBetAmt = SharedPref.getInt(context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", 1)
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
        // This setText runs before observeAmountEt adds its watcher, so loading the saved amount
        // does not write it straight back.
        binding?.tvBet?.setText("$userBetAmt")
        observeAmountEt()
        setClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val userBetAmt = SharedPref.getInt(context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", 1)
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
        binding?.tvBet?.setText("$userBetAmt")
        observeAmountEt()
        setClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val userBetAmt = SharedPref.getInt(context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", 1)
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
        binding?.tvBet?.setText("$userBetAmt")
        observeAmountEt()
        setClickListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val userBetAmt = SharedPref.getInt(context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", 1)
        useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")
        binding?.tvBet?.setText("$userBetAmt")
        observeAmountEt()
        setClickListener()
    }

    /**
     * Clears any hand selection left from the previous round before showing the new balance and
     * game data.
     */
    fun setUpView(balance: Int, openTeenPattiGameModel: OpenTeenPattiGameModel) {
        binding?.apply {
            resetAllStates()
            tvRaceMybalance.text = balance.formatByNumberRupee(useGameWallet == true)
        }
        updateValues(openTeenPattiGameModel = openTeenPattiGameModel)
    }

    fun updateBalance(balance: Int) {
        binding?.apply {
            tvRaceMybalance.text = balance.formatByNumberRupee(useGameWallet == true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setClickListener() {
        binding?.apply {
            val allCards = listOf(
                cardSet1, cardSet2, cardSet3
            )


            // Tapping the selected card again turns its flag off, so the card acts as a toggle;
            // ivBet.isSelected mirrors whether any hand is currently chosen.
            cardSet1.setOnClickListener {
                cardSet1.binding?.apply {
                    resetStates(cardSet1, binding!!, allCards)
                    teenPattiBetViewBSelected = false
                    teenPattiBetViewCSelected = false
                    teenPattiBetViewASelected = !teenPattiBetViewASelected
                    ivSelectLine.visibility = if (teenPattiBetViewASelected) View.VISIBLE else View.GONE
                    binding!!.ivBet.isSelected = teenPattiBetViewASelected
                }
            }
            cardSet2.setOnClickListener {
                cardSet2.binding?.apply {
                    resetStates(cardSet2, binding!!, allCards)
                    teenPattiBetViewASelected = false
                    teenPattiBetViewCSelected = false
                    teenPattiBetViewBSelected = !teenPattiBetViewBSelected
                    ivSelectLine.visibility = if (teenPattiBetViewBSelected) View.VISIBLE else View.GONE
                    binding!!.ivBet.isSelected = teenPattiBetViewBSelected
                }
            }
            cardSet3.setOnClickListener {
                cardSet3.binding?.apply {
                    resetStates(cardSet3, binding!!, allCards)
                    teenPattiBetViewASelected = false
                    teenPattiBetViewBSelected = false
                    teenPattiBetViewCSelected = !teenPattiBetViewCSelected
                    ivSelectLine.visibility = if (teenPattiBetViewCSelected) View.VISIBLE else View.GONE
                    binding!!.ivBet.isSelected = teenPattiBetViewCSelected
                }
            }
        }

        binding?.apply {
            ivPlus.setOnClickListener {
                tvBet.clearFocus()
                val currentValue = tvBet.text.toString()
                var enteredValue = currentValue.toIntOrNull() ?: 0
                // The step from the floor of 1 jumps to 10 rather than 11, keeping amounts on
                // tens: 1 becomes 10, 25 becomes 35, and empty or non-numeric text counts as 0 and
                // becomes 10.
                enteredValue = if (enteredValue == 1) 10 else enteredValue + 10
                tvBet.setText(enteredValue.toString())
            }

            ivMinus.setOnClickListener {
                tvBet.clearFocus()
                val currentValue = tvBet.text.toString()
                val enteredValue = currentValue.toIntOrNull() ?: 0
                // Never goes below 1: 25 becomes 15, while 10, 5 or unreadable text all become 1.
                tvBet.setText(if (enteredValue > 10) "${enteredValue - 10}" else "1")
            }

            ivBet.setOnClickListener {
                // The model is null until setUpView or updateValues runs and again after the view
                // is detached, so taps in those periods are ignored.
                if (openTeenPattiGameModel == null) return@setOnClickListener
                val userAmount = tvBet.text.toString()

                // Maps the selected hand to 1, 2 or 3 for the listener; with no hand selected the
                // result is 0 and the tap ends without a dialog.
                val betFor = when {
                    teenPattiBetViewASelected -> 1
                    teenPattiBetViewBSelected -> 2
                    teenPattiBetViewCSelected -> 3
                    else -> 0
                }
                timber.log.Timber.e("teenPattiBetViewASelected $teenPattiBetViewASelected teenPattiBetViewBSelected $teenPattiBetViewBSelected teenPattiBetViewCSelected $teenPattiBetViewCSelected")
                if (betFor == 0) return@setOnClickListener
                try {
                    val betTitle = when (betFor) {
                        1 -> "Hand-A"
                        2 -> "Hand-B"
                        3 -> "Hand-C"
                        else -> "Hand--"
                    }
                    // An earlier sheet that is still added or visible blocks a second dialog from
                    // a repeated tap.
                    if (bottomSheet?.let { it.isAdded || it.isVisible } == true) return@setOnClickListener
                    // Empty or non-numeric amount text makes toInt throw here; the catch below
                    // logs it and no dialog is created. Confirming passes the raw amount text and
                    // the hand number to clickListener, while the cancel action does nothing.
                    bottomSheet = BetConfirmDialogFragmentTeenPatti(
                        userAmount.toInt(),
                        betTitle,
                        { clickListener?.onBetClick(userAmount, betFor) },
                        {}
                    )

                    bottomSheet?.apply {
                        setCancelable(true)
                        // Without an attached manager the sheet is built but never shown; since it
                        // is then neither added nor visible, the next tap builds a fresh one.
                        manager?.let { fragmentManager ->
                            bottomSheet?.show(fragmentManager, "RechargeDialog")
                        }
                    }
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetStates(
        view: TeenPattiCardBetView, binding: TeenpattiBetViewBinding, allViews: List<TeenPattiCardBetView>
    ) {
        // Cards are told apart by view id, so the three cards need distinct ids; a card whose id
        // equals the tapped one keeps its selection line.
        val selectedCardId = view.id
        allViews.forEach { teenPattiView ->
            if (teenPattiView.id != selectedCardId) {
                teenPattiView.binding?.apply {
                    ivSelectLine.visibility = View.GONE
                    // This always targets the outer bet button, so clearing the other cards
                    // switches off ivBet's selected state until the tapped card's handler sets it
                    // again.
                    binding.ivBet.isSelected = false
                }
            }
        }
    }

    /**
     * Unlike resetStates, this clears every card and all three flags, leaving no hand chosen.
     */
    private fun resetAllStates() {
        teenPattiBetViewASelected = false
        teenPattiBetViewBSelected = false
        teenPattiBetViewCSelected = false
        binding?.apply {
            val allCards = listOf(cardSet1, cardSet2, cardSet3)
            allCards.forEach { teenPattiView ->
                teenPattiView.binding?.apply {
                    ivSelectLine.visibility = View.GONE
                    binding!!.ivBet.isSelected = false
                }
            }
        }
    }

    private fun observeAmountEt() {
        binding?.apply {
            // Persist the entered bet amount as the default for next time
            tvBet.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Fires on every edit, including the plus and minus buttons' setText calls, so the
                // stored default always tracks the field.
                override fun afterTextChanged(s: Editable?) {
                    saveBetAmount(tvBet.text.toString())
                }
            })
        }
    }

    @SuppressLint("TimberArgCount")
    private fun saveBetAmount(amount: String) {
        // Text that is empty or not a whole number fails toInt and is only logged, leaving the
        // previously stored amount in place.
        try {
            SharedPref.setInt(
                context, "TEEN_PATTI_GAME_USER_BET_AMOUNT", amount.toInt()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateValues(openTeenPattiGameModel: OpenTeenPattiGameModel) {
        this.openTeenPattiGameModel = openTeenPattiGameModel
        // main
        binding?.apply {
            val totalBetEnergy = openTeenPattiGameModel.totalAmount.formatByNumberRupee(useGameWallet == true)
            val numOfPeople = openTeenPattiGameModel.userCount.toString()
            tvRaceTotalbetEnergy.text = totalBetEnergy
            tvRaceNumPeople.text = numOfPeople
            // Each update restarts the countdown from the server's seconds left: 15 hides the red
            // icon while keeping its space, 7 shows it with the timer running, and 0 or less shows
            // it, forces "0s" and stops the timer.
            tvRaceSurplus.setStartTime(openTeenPattiGameModel.betCloseTimeLeft)
            if (openTeenPattiGameModel.betCloseTimeLeft <= 10) {
                ivRedCountDown.visibility = View.VISIBLE
                if (openTeenPattiGameModel.betCloseTimeLeft <= 0) {
                    tvRaceSurplus.text = "0s"
                    tvRaceSurplus.stopTimer()
                }
            } else {
                ivRedCountDown.visibility = View.INVISIBLE
            }
        }
        //other bet cards
        binding?.apply {
            cardSet1.binding?.apply {
                // Odds arrive in hundredths and are divided as a Double, so 185 shows as "1.85x"
                // and 200 as "2.0x".
                val odds = "${openTeenPattiGameModel.aOdds.toDouble() / 100}x"
                tvCardOdds.text = odds
            }

            cardSet2.binding?.apply {
                val odds = "${openTeenPattiGameModel.bOdds.toDouble() / 100}x"
                tvCardOdds.text = odds
            }

            cardSet3.binding?.apply {
                val odds = "${openTeenPattiGameModel.cOdds.toDouble() / 100}x"
                tvCardOdds.text = odds
            }
        }

        binding?.apply {
            var myBidA = 0
            var myBidB = 0
            var myBidC = 0

            // A null or empty list shows 0 as the user's own bet on every card, while each card's
            // total for all players still comes from the model.
            val userBetDetails = openTeenPattiGameModel.userBetDetails
            if (userBetDetails.isNullOrEmpty()) {
                cardSet1.binding?.apply {
                    tvMyBet.text = 0.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.aAmount.formatByNumberRupee(useGameWallet == true)
                }
                cardSet2.binding?.apply {
                    tvMyBet.text = 0.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.bAmount.formatByNumberRupee(useGameWallet == true)
                }
                cardSet3.binding?.apply {
                    tvMyBet.text = 0.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.cAmount.formatByNumberRupee(useGameWallet == true)
                }
            } else {
                // Sums the user's bets per hand, so bets (1, 100), (1, 50) and (3, 20) give A 150,
                // B 0 and C 20; betOn values outside 1 to 3 are not counted.
                openTeenPattiGameModel.userBetDetails?.forEach {
                    when (it.betOn.toInt()) {
                        1 -> {
                            myBidA += it.betAmount
                        }

                        2 -> {
                            myBidB += it.betAmount
                        }

                        3 -> {
                            myBidC += it.betAmount
                        }
                    }
                }
                cardSet1.binding?.apply {
                    tvMyBet.text = myBidA.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.aAmount.formatByNumberRupee(useGameWallet == true)
                }
                cardSet2.binding?.apply {
                    tvMyBet.text = myBidB.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.bAmount.formatByNumberRupee(useGameWallet == true)
                }
                cardSet3.binding?.apply {
                    tvMyBet.text = myBidC.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.cAmount.formatByNumberRupee(useGameWallet == true)
                }
            }
        }
    }

    /**
     * Should be called by the hosting fragment, since the confirm dialog can only be shown through
     * this manager.
     */
    fun attachFragmentManager(childFragmentManager: FragmentManager) {
        this.manager = childFragmentManager
    }

    /**
     * Dropping the manager and the model means the bet button ignores taps until updateValues
     * supplies a new model; the sheet is dismissed only when visible.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        manager = null
        openTeenPattiGameModel = null
        bottomSheet?.apply {
            if (isVisible) dismiss()
        }
    }

    /**
     * Dismisses an open confirm dialog when betting ends, but leaves the hand selection and the
     * stored model as they are.
     */
    fun betClosed() {
        bottomSheet?.apply {
            if (isVisible) dismiss()
        }
    }
}
