/*
 * Builds a speedometer listener that, on every gauge change, colours the agent's score and its
 * message by the slab the score falls in.
 */
package app.taltavan.ui.home.agent.fragments

import android.content.Context
import androidx.core.content.ContextCompat
import com.github.anastr.speedviewlib.PointerSpeedometer

/**
 * Colours the agent's performance score by its slab as the gauge moves: below the first slab red,
 * below the second light green, else dark green (EarningFragment.textColors); the message under
 * the gauge names the slab, or shows the server's tag when it sends one.
 */
fun showPerformanceSpeedListener(
    score: Float,
    scoreSlabs: List<Float>,
    fragment: EarningFragment,
    tag: String?,
    context: Context?
) = PointerSpeedometer.OnSpeedChangeListener { _, _ ->
    val slab = scoreSlabs.count { score >= it }.coerceAtMost(fragment.textColors.size - 1)
    // The gauge's own values are ignored, and the slab comes from the fixed score: score 70 with
    // slabs [40, 80] reaches one threshold and gives slab 1. With no context the update is
    // skipped.
    context ?: return@OnSpeedChangeListener
    val colour = ContextCompat.getColor(context, fragment.textColors[slab])
    fragment.binding.performanceBalance.setTextColor(colour)
    fragment.binding.performanceBalanceMessage.setTextColor(colour)
    // A non-null tag from the server replaces the slab's name.
    fragment.binding.performanceBalanceMessage.text = tag ?: listOf("Needs work", "Good", "Excellent")[slab]
}
