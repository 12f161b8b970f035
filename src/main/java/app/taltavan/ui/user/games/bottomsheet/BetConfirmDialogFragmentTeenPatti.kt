package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.taltavan.R
import app.taltavan.databinding.DialogBetConfirmBinding

/** Asks before a Teen Patti bet of [amount] on the hand [title] is placed. */
class BetConfirmDialogFragmentTeenPatti(
    private val amount: Int,
    private val title: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) : DialogFragment() {

    /** For the system's restore; the restored dialog has no bet to confirm and closes. */
    constructor() : this(0, "", {}, {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (savedInstanceState != null) dismiss()
        val binding = DialogBetConfirmBinding.inflate(inflater, container, false)
        binding.ivLogo.visibility = View.GONE
        binding.tvMessage.text = getString(R.string.confirm_bet_message, amount, title)
        binding.btnConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
        return binding.root
    }
}
