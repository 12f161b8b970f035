/*
 * A bottom sheet that lets the user pick one agent streamer status filter, or no filter, and
 * reports the choice back. A caller creates it through newInstance with the filter in use, which
 * is kept in the arguments bundle and read back in onCreateView. onViewCreated then wires the
 * click handlers and checks the matching option. Tapping any option checks it, passes that status
 * name (or null for all) to the listener and dismisses the sheet. If no listener is set, the
 * choice is not reported.
 */
package app.taltavan.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.taltavan.R
import app.taltavan.databinding.BottomSheetAgentStreamerFilterBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AgentStreamerFilterBottomSheet : BottomSheetDialogFragment() {

    interface BottomSheetDialogListener {
        fun onBottomSheetDismissed(filter: String?)
    }

    private lateinit var binding: BottomSheetAgentStreamerFilterBinding
    private var currentSelectedFilter: String? = null
    /**
     * Public so the host can set it after newInstance; as a plain field it is not kept in the
     * arguments bundle, so it is not restored when the system recreates the fragment.
     */
    var listener: BottomSheetDialogListener? = null

    companion object {
        private const val SELECTED_FILTER = "SELECTED_FILTER"
        /**
         * Null means no filter, which later checks the "all" option; a name such as "BANNED"
         * checks the banned option.
         */
        fun newInstance(currentSelectedFilter: String?): AgentStreamerFilterBottomSheet {
            val fragment = AgentStreamerFilterBottomSheet()
            val bundle = Bundle()
            bundle.putString(SELECTED_FILTER, currentSelectedFilter)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAgentStreamerFilterBinding.inflate(inflater, container, false)
        // we are getting current selected filter here so that re can select when creaets, & highlight only that txt.
        currentSelectedFilter = arguments?.getString(SELECTED_FILTER)
        // Runs each time the dialog is shown, so the sheet opens fully expanded rather than at its
        // collapsed peek height.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // explicitly expands the bottom sheet when shown
            val sheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the dialog has no view with that id, the sheet keeps its default state.
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onClicks()
        handleCurrentSelection()
    }

    /**
     * Compares the stored string with the enum names, so "APPROVED" checks approved. Only null
     * checks "all"; a string that matches no name leaves every option unchecked.
     */
    private fun handleCurrentSelection() {
        if (currentSelectedFilter!=null) {
            when (currentSelectedFilter) {
                AgentStreamerFilter.PASSED.name -> binding.passed.isChecked = true
                AgentStreamerFilter.REJECTED.name -> binding.rejected.isChecked = true
                AgentStreamerFilter.INACTIVE.name -> binding.inactive.isChecked = true
                AgentStreamerFilter.CREATED.name -> binding.created.isChecked = true
                AgentStreamerFilter.BANNED.name -> binding.banned.isChecked = true
                AgentStreamerFilter.APPROVED.name -> binding.approved.isChecked = true
                else -> {}
            }
        } else {
            binding.all.isChecked = true
        }
    }


    /**
     * Each handler checks its option, sends the enum name to the listener, then dismisses. The
     * "all" option sends null, the value handleCurrentSelection reads as all, so passing the
     * result back into newInstance checks the same option again.
     */
    private fun onClicks() {
        binding.all.setOnClickListener {
            binding.all.isChecked = true
            listener?.onBottomSheetDismissed(null)
            dismiss()
        }
        binding.created.setOnClickListener {
            binding.created.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.CREATED.name)
            dismiss()
        }
        binding.rejected.setOnClickListener {
            binding.rejected.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.REJECTED.name)
            dismiss()
        }
        binding.passed.setOnClickListener {
            binding.passed.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.PASSED.name)
            dismiss()
        }
        binding.banned.setOnClickListener {
            binding.banned.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.BANNED.name)
            dismiss()
        }
        binding.approved.setOnClickListener {
            binding.approved.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.APPROVED.name)
            dismiss()
        }
        binding.inactive.setOnClickListener {
            binding.inactive.isChecked = true
            listener?.onBottomSheetDismissed(AgentStreamerFilter.INACTIVE.name)
            dismiss()
        }
    }

    /**
     * Only the names of these constants pass through the listener and the argument bundle, so
     * renaming one changes the strings callers receive and older stored strings stop matching.
     */
    enum class AgentStreamerFilter {
        CREATED, PASSED, REJECTED, BANNED, INACTIVE, APPROVED
    }

}
