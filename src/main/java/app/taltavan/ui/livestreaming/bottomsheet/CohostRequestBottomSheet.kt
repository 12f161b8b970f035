/*
 * Shows a bottom-sheet dialog that asks the host to accept or reject a co-host request, and
 * reports the choice to a listener. The request travels as Gson JSON in the fragment arguments.
 * newInstance serializes it, onCreate parses it back, initViews fills in the avatar, title and
 * level, and onClicks wires the three buttons. Each button calls dismiss(), which ends in
 * onDismiss, so the listener hears onBottomSheetDismissed after an accept or reject callback as
 * well as after a plain close.
 */
package app.taltavan.ui.livestreaming.bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels

import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.data.model.CohostRequestModel
import app.taltavan.databinding.CohostRequestBottomSheetLayoutBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.livestreaming.LiveStreamViewModel

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class CohostRequestBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var apiService: ApiService

    private lateinit var binding: CohostRequestBottomSheetLayoutBinding

    private var cohostRequestModel: CohostRequestModel? = null
    private val viewModel: LiveStreamViewModel by viewModels()

    /**
     * Set by the caller after creating the fragment. It is not stored in the arguments, so while
     * it is null, button presses and dismissals reach no one.
     */
    var listener: BottomSheetDialogListener? = null

    companion object {
        /**
         * Bundle key under which newInstance writes, and onCreate reads, the request model as a
         * JSON string.
         */
        private const val COHOST_REQUEST_MODEL = "COHOST_REQUEST_MODEL"

        /**
         * Builds the request into the arguments Bundle rather than a field, so onCreate can
         * rebuild the model from the Bundle.
         */
        fun newInstance(cohostRequestModel: CohostRequestModel): CohostRequestBottomSheet {
            val frag = CohostRequestBottomSheet()
            val args = Bundle()
            args.putString(COHOST_REQUEST_MODEL, com.google.gson.Gson().toJson(cohostRequestModel))
            frag.arguments = args
            return frag
        }
    }

    /**
     * Runs for every way the dialog closes: the cross button, accept, reject, or, since
     * isCancelable is true, back or an outside tap.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onBottomSheetDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Without arguments, cohostRequestModel stays null. initViews then fills nothing, and
        // accept or reject only dismiss the sheet.
        arguments?.let {
            val cohostRequestModelString = it.getString(COHOST_REQUEST_MODEL)
            cohostRequestModel = com.google.gson.Gson().fromJson(cohostRequestModelString, CohostRequestModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CohostRequestBottomSheetLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog window draws behind the system bars with a transparent status bar, and
        // resizes when the keyboard opens.
        getDialog()?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        initViews()
        onClicks()
    }

    private fun initViews() {
        cohostRequestModel?.let {

            // User Pic
            Glide.with(requireContext())
                .load(it.userPic)
                .into(binding.userPic)

            // Title
            val title = "${it.userName} wants to join as Co-host."
            binding.titleTxt.text = title

            // User Level
            if (it.userLevel.isNullOrEmpty()) {
                binding.userLevel.visibility = View.GONE
            } else {
                val userLevel = "Lv${it.userLevel}"
                binding.userLevel.text = userLevel
                binding.userLevel.visibility = View.VISIBLE
            }



        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun createEmptyString(length: Int): String {
        return " ".repeat(length)
    }

    private fun setHeightAndWidth() {
        try {
            val attributes: WindowManager.LayoutParams? =
                dialog
                    ?.window
                    ?.attributes
            attributes?.width = Helper.dpToPx(requireContext(), 330f)
            attributes?.height = Helper.dpToPx(requireContext(), 200f)
            dialog?.window?.attributes = attributes as WindowManager.LayoutParams
        } catch (e: java.lang.Exception) {
            Timber.e(e)
        }
    }

    private fun onClicks() {
        binding.crossBtn.setOnClickListener {
            dismiss()
        }

        // The listener is called before dismiss(), so onCohostRequestAccepted comes before
        // onBottomSheetDismissed.
        binding.acceptCohostBtn.setOnClickListener {
            cohostRequestModel?.let {
                listener?.onCohostRequestAccepted(it)
            }
            dismiss()
        }

        // Follows the same order as accept: onCohostRequestRejected first, then dismissal.
        binding.rejectCohostBtn.setOnClickListener {
            cohostRequestModel?.let {
                listener?.onCohostRequestRejected(it)
            }
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Callbacks that the host screen implements. The accept and reject callbacks receive the model
     * that was parsed from the arguments.
     */
    interface BottomSheetDialogListener {

        fun onBottomSheetDismissed()
        fun onCohostRequestAccepted(cohostRequestModel: CohostRequestModel)
        fun onCohostRequestRejected(cohostRequestModel: CohostRequestModel)
    }
}
