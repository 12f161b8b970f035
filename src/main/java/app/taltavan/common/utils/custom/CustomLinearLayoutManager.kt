package app.taltavan.common.utils.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The lists' linear layout (vertical by default), as the screens and sheets set it on their RecyclerViews. */
class CustomLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout)
