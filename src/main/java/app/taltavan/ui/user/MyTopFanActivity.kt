/*
 * Changes only the starting list, through topFansFirst, and sets the title once the parent's
 * onCreate has created the binding.
 */
package app.taltavan.ui.user

import android.os.Bundle
import app.taltavan.R

/** The streamer's top fans: MyFollowersActivity opened on its top-fans chip. */
class MyTopFanActivity : MyFollowersActivity() {
    override val topFansFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.title.setText(R.string.title_my_top_fans)
    }
}
