package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The followed-streamers tab (shortest form; its list comes with a later issue). */
class FavouriteV2Fragment : Fragment() {
    companion object {
        var resume = false
        var gridUiUpdatedForFollowerListScreen = false
    }
}
