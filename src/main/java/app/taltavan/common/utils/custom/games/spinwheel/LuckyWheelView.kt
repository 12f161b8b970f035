/*
 * Draws eight equal wedges inside the largest square centred in the view, alternating red and
 * white.
 */
package app.taltavan.common.utils.custom.games.spinwheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The spin game's wheel: red and white slices, the colours a player bets on. */
class LuckyWheelView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        // On an 800x600 view the square is 600px, so the oval spans 100..700 across and 0..600
        // down.
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / SLICES
        for (i in 0 until SLICES) {
            paint.color = if (i % 2 == 0) Color.RED else Color.WHITE
            // Each wedge sweeps 45 degrees, starting at the right-hand side and going clockwise.
            // The even-numbered wedges are red.
            canvas.drawArc(oval, i * sweep, sweep, true, paint)
        }
    }

    private companion object {
        const val SLICES = 8
    }
}
