/*
 * Holds no behaviour of its own; the nested enum is the week value passed with popular-list
 * requests.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The popular streamers' tab: it names the weeks the popular lists cover, which the stats tab switches between. */
class PopularFragment : Fragment() {
    enum class POPULAR_TYPE { THIS_WEEK, LAST_WEEK }
}
