/*
 * Shows the end-of-round reveal for a three-hand teen patti game. setUpView first hides extra UI
 * on the three card-set child views. It then fills each set with its three card images and the
 * player's own and total stake per hand. Finally a main-thread coroutine flips all hands and
 * reports completion to the GameViewModel. The coroutine scope lives as long as the view and is
 * cancelled when the view leaves the window, which stops the timed sequence part-way.
 */
package app.taltavan.ui.user.games.teenpatti

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberRupee
import app.taltavan.common.utils.helper_functions.SoundManager
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.OpenTeenPattiGameModel
import app.taltavan.databinding.TeenPattiGameStartBinding
import app.taltavan.ui.user.games.GameViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class TeenPattiGameStartView : FrameLayout {

    /**
     * Inflated and attached to this layout as the view is built, so the card sets exist before
     * setUpView runs.
     */
    private var binding: TeenPattiGameStartBinding? = TeenPattiGameStartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Uses the main dispatcher because the sequence flips views; a cancelled scope starts nothing
     * more, so a setUpView call after detachment launches no reveal.
     */
    private var coroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.Main)
    /**
     * Read once when the view is built, so later changes to the preference do not change how
     * amounts are formatted here.
     */
    private var useGameWallet = SharedPref.getBoolean(context, "USE_GAME_WALLET")

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attributeSet, defStyleAttr,
        defStyleRes
    )

    /**
     * Each non-empty image list must hold at least three entries, since indices 0 to 2 are read;
     * each call launches its own reveal sequence.
     */
    fun setUpView(
        cardSet1Images: ArrayList<Int>,
        cardSet2Images: ArrayList<Int>,
        cardSet3Images: ArrayList<Int>,
        openTeenPattiGameModel: OpenTeenPattiGameModel,
        viewModel: GameViewModel,
        soundManager: SoundManager?
    ) {
        hideUnnecessaryUI(true)

        binding?.apply {
            // A hand is drawn only when the model has it and images were given; a list of one or
            // two images would throw on indexing.
            if (openTeenPattiGameModel.handA != null && cardSet1Images.isNotEmpty()) {
                this.cardSet1.setUpView(cardSet1Images[0], cardSet1Images[1], cardSet1Images[2])
            }
            if (openTeenPattiGameModel.handB != null && cardSet2Images.isNotEmpty()) {
                this.cardSet2.setUpView(cardSet2Images[0], cardSet2Images[1], cardSet2Images[2])
            }
            if (openTeenPattiGameModel.handC != null && cardSet3Images.isNotEmpty()) {
                this.cardSet3.setUpView(cardSet3Images[0], cardSet3Images[1], cardSet3Images[2])
            }
        }

        binding?.apply {
            var myBetOnA = 0
            var myBetOnB = 0
            var myBetOnC = 0
            // Sums the player's bets per hand by betOn code: 1 is A, 2 is B, 3 is C, and any other
            // code is ignored. Example: bets (1, 100), (1, 50), (3, 20) give A 150, B 0, C 20.
            if (openTeenPattiGameModel.userBetDetails != null) {
                openTeenPattiGameModel.userBetDetails?.forEach {
                    when(it.betOn.toInt()){
                        1 ->{
                            myBetOnA += it.betAmount
                        }
                        2 ->{
                            myBetOnB += it.betAmount
                        }
                        3 ->{
                            myBetOnC += it.betAmount
                        }
                    }
                }

                cardSet1.binding?.apply {
                    tvMyBet.text = myBetOnA.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.aAmount.formatByNumberRupee(useGameWallet == true)
                }

                cardSet2.binding?.apply {
                    tvMyBet.text = myBetOnB.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.bAmount.formatByNumberRupee(useGameWallet == true)
                }

                cardSet3.binding?.apply {
                    tvMyBet.text = myBetOnC.formatByNumberRupee(useGameWallet == true)
                    tvTotalBet.text = openTeenPattiGameModel.cAmount.formatByNumberRupee(useGameWallet == true)
                }

            } else {
                // With no bet details the player's stake shows as zero on every hand, while totals
                // still come from the model.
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

            }

        }

        // Timeline: wait 500 ms, flip all three hands and play the flip sound, wait 3500 ms, then
        // report the game completed, about four seconds after the call.
        coroutineScope?.launch {
            try {
                delay(500)
                revealResult()
                soundManager?.playSound(R.raw.cardflip)
                delay(3500)
                viewModel.teenPattiGameCompleted(openTeenPattiGameModel)
            } catch (_: CancellationException){
                // Reached when onDetachedFromWindow cancels the scope mid-delay, in which case
                // teenPattiGameCompleted is never called.
                Timber.e("teen patti card reveal exception")
            }
        }
    }

    /**
     * Passes the flag straight to all three card sets.
     */
    private fun hideUnnecessaryUI(hide: Boolean) {
        if (hide) {
            binding?.apply {
                cardSet1?.hideUnNecessaryUI(true)
                cardSet2?.hideUnNecessaryUI(true)
                cardSet3?.hideUnNecessaryUI(true)
            }
        } else {
            binding?.apply {
                cardSet1?.hideUnNecessaryUI(false)
                cardSet2?.hideUnNecessaryUI(false)
                cardSet3?.hideUnNecessaryUI(false)
            }
        }
    }

    /**
     * Flips every card set, including one whose hand was not set up.
     */
    private fun revealResult() {
        binding?.apply {
            cardSet1?.flipCard()
            cardSet2?.flipCard()
            cardSet3?.flipCard()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any pending delay in the reveal.
        coroutineScope?.cancel()
    }

}
