package app.taltavan.ui.home.vitok.fragments

import androidx.fragment.app.Fragment

/** A streamer's stats home. Its page comes with a later issue; here it names its tabs (by calls, by live streams). */
class StreamerStatsHomeFragment : Fragment() {
    enum class StreamerTabType { CALLS, LIVESTREAM }
}
