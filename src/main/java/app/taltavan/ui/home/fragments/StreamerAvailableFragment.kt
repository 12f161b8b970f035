/*
 * Holds no view logic; the flag lives in the companion, so it outlives every instance.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The available-streamers tab: the reload flag the home list sets when a filter changes. */
class StreamerAvailableFragment : Fragment() {
    companion object {
        var resume = false
    }
}
