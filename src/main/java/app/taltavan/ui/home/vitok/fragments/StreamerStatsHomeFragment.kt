package app.taltavan.ui.home.vitok.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.taltavan.databinding.FragmentStreamerStatsHomeBinding
import app.taltavan.ui.home.vitok.UnblockRequestsActivity

/**
 * The streamer's stats tab: here only what the other screens ask of it, the tab types of the
 * popular lists, its reload flag and the button to the unblock requests.
 */
class StreamerStatsHomeFragment : Fragment() {
    enum class StreamerTabType { CALLS, LIVESTREAM }

    lateinit var binding: FragmentStreamerStatsHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStreamerStatsHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.unblockRequestBox.visibility = View.VISIBLE
        binding.unblockRequestBtn.setOnClickListener {
            startActivity(Intent(requireContext(), UnblockRequestsActivity::class.java))
        }
    }

    companion object {
        private var reload = false

        /** Set by another screen (the contract page): the tab reloads when it shows next. */
        fun setResume(resume: Boolean) {
            reload = resume
        }
    }
}
