/*
 * Holds only a static resume flag that other screens can set.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The discover tab of the home screen. */
class DiscoverFragment : Fragment() {
    companion object {
        /** Set when the list it shows changed elsewhere (a streamer unhidden), so it reloads on resume. */
        var resume = false
    }
}
