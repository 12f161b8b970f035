/*
 * Holds one hand's three card images. setUpView stores the faces and shows every card's back, and
 * flipCard later puts the stored faces on the same three views in order.
 */
package app.taltavan.ui.user.games.teenpatti

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.taltavan.R
import app.taltavan.databinding.LayoutTeenPattiCardBinding

/**
 * One Teen Patti hand: three cards shown face down until [flipCard], with the hand's odds, the
 * total staked on it and the user's own stake.
 */
class TeenPattiCardBetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var binding: LayoutTeenPattiCardBinding? =
        LayoutTeenPattiCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Empty until setUpView runs, so a flipCard before then changes nothing.
     */
    private var faces = intArrayOf()

    /** Deals the hand face down; [flipCard] shows these faces. */
    fun setUpView(@DrawableRes card1: Int, @DrawableRes card2: Int, @DrawableRes card3: Int) {
        faces = intArrayOf(card1, card2, card3)
        cards().forEach { it.setImageResource(R.drawable.card_back) }
    }

    /** Hides what only the betting panel needs: the odds. */
    fun hideUnNecessaryUI(hide: Boolean) {
        binding?.tvCardOdds?.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun flipCard() {
        // zip pairs cards and faces in order and stops at the shorter list, so card 1 gets the
        // first face.
        cards().zip(faces.toList()).forEach { (card, face) -> card.setImageResource(face) }
    }

    /**
     * Returns an empty list once binding is set to null, which makes setUpView and flipCard do
     * nothing.
     */
    private fun cards() = binding?.run { listOf(ivCard1, ivCard2, ivCard3) } ?: emptyList()
}
