/*
 * Draws an index bar over the right edge of a RecyclerView whose adapter implements
 * SectionIndexer, with one row per section label. The sections getter is read again on every draw
 * and touch, so an adapter with no sections hides the bar and turns off its touch handling. A
 * touch that starts in the bar is intercepted. Each down or move then maps its y position to a
 * section and scrolls to that section's first position. Lifting or cancelling clears the
 * highlight, and the setters only store a value and redraw.
 */
package app.taltavan.common.utils.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SectionIndexer
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with an index bar down its right edge: the sections of an adapter that is a
 * [SectionIndexer]; touching or dragging over a section scrolls the list to it.
 */
class IndexFastScroll(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * This is 24dp in pixels, so at density 2.0 the bar is 48px wide.
     */
    private val barWidth = 24 * resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val barPaint = Paint()
    private var textColor = Color.BLACK
    private var highlightColor = Color.BLUE
    private var highlightVisible = false
    private var barAlpha = 0.4f
    private var touching = false
    private var selected = -1

    init {
        setIndexTextSize(12)
    }

    fun setIndexTextSize(sizeSp: Int) {
        // The size is converted from sp using the font scale, so 12sp at a scaledDensity of 3.0 is
        // 36px.
        textPaint.textSize = sizeSp * resources.displayMetrics.scaledDensity
        invalidate()
    }

    fun setIndexBarTextColor(@ColorRes color: Int) {
        textColor = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setIndexBarColor(color: String) {
        barPaint.color = Color.parseColor(color)
        invalidate()
    }

    fun setIndexbarHighLateTextColor(color: String) {
        highlightColor = Color.parseColor(color)
        invalidate()
    }

    fun setIndexBarHighLateTextVisibility(visible: Boolean) {
        highlightVisible = visible
        invalidate()
    }

    fun setIndexBarTransparentValue(alpha: Float) {
        barAlpha = alpha
        invalidate()
    }

    private val sections: Array<out Any> get() = (adapter as? SectionIndexer)?.sections ?: emptyArray()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val sections = sections
        if (sections.isEmpty()) return
        val left = width - barWidth
        // The alpha is applied after the colour on every draw because the colour parsed by
        // setIndexBarColor carries its own alpha. For example, 0.4 becomes 102 out of 255.
        barPaint.alpha = (barAlpha * 255).toInt()
        canvas.drawRect(left, 0f, width.toFloat(), height.toFloat(), barPaint)
        val rowHeight = height.toFloat() / sections.size
        sections.forEachIndexed { i, section ->
            textPaint.color = if (highlightVisible && i == selected) highlightColor else textColor
            // Each label is centred in its row. With a 1000px height and 25 sections, rows are
            // 40px tall and row 2's baseline sits at 80 + (40 + textSize) / 2.
            canvas.drawText(section.toString(), left + barWidth / 2, rowHeight * i + (rowHeight + textPaint.textSize) / 2, textPaint)
        }
    }

    private fun inBar(e: MotionEvent) = sections.isNotEmpty() && e.x >= width - barWidth

    override fun onInterceptTouchEvent(e: MotionEvent) =
        (e.actionMasked == MotionEvent.ACTION_DOWN && inBar(e)) || super.onInterceptTouchEvent(e)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) touching = inBar(e)
        if (!touching) return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val indexer = adapter as SectionIndexer
                // For example, y = 500 on a 1000px view with 26 sections gives section 13. A drag
                // past either edge is clamped to 0 or 25.
                selected = (e.y / height * sections.size).toInt().coerceIn(0, sections.lastIndex)
                val position = indexer.getPositionForSection(selected)
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
            }
            else -> {
                touching = false
                selected = -1
            }
        }
        invalidate()
        return true
    }
}
