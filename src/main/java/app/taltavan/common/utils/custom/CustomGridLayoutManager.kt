package app.taltavan.common.utils.custom

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The streamer lists' grid: [spanCount] columns (1 reads as a list). */
class CustomGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
