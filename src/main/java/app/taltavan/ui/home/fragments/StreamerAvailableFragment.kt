package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The available-streamers tab (shortest form; its list comes with a later issue). */
class StreamerAvailableFragment : Fragment() {
    companion object {
        var resume = false
    }
}
