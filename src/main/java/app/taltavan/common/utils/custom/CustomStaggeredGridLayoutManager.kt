package app.taltavan.common.utils.custom

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** The staggered grid of the streamer's bio cards (BioFragment). */
class CustomStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation)
