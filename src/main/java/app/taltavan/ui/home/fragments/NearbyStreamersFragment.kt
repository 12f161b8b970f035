/*
 * Inflates the nearby-streamers layout and holds two static flags that other screens set.
 */
package app.taltavan.ui.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.FragmentNearbyStreamersBinding

/** The nearby-streamers tab: the flags the home list sets when a filter or the list style changes. */
class NearbyStreamersFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentNearbyStreamersBinding.inflate(inflater, container, false).root

    companion object {
        /**
         * Plain static fields: any screen can change them, and they last for as long as the
         * process runs.
         */
        var resume = false
        var gridUiUpdatedForNewStreamerListScreen = false
    }
}
