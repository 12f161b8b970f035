package app.taltavan.ui.home.profileTabFragments

import androidx.fragment.app.Fragment

/** The profile's videos tab. */
class VideoFragment : Fragment()
