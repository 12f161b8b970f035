/*
 * Holds two static flags that other screens set; the fragment itself has no other members.
 */
package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The followed-streamers tab: the flags the home list sets when its filters are cleared or the list style changes. */
class FavouriteV2Fragment : Fragment() {
    companion object {
        var resume = false
        var gridUiUpdatedForFollowerListScreen = false
    }
}
