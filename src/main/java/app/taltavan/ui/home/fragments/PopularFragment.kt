package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The popular streamers' tab. Its page comes with a later issue; here it names the weeks it lists. */
class PopularFragment : Fragment() {
    enum class POPULAR_TYPE { THIS_WEEK, LAST_WEEK }
}
