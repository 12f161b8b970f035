package app.taltavan.ui.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.FragmentNewStreamersListBinding

/** The new-streamers tab (its list comes with a later issue); the home list flags it to reload. */
class NewStreamersListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentNewStreamersListBinding.inflate(inflater, container, false).root

    companion object {
        var resume = false
        var gridUiUpdatedForNewStreamerListScreen = false
    }
}
