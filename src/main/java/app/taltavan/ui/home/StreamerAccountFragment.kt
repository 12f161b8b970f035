/*
 * Shows a streamer's account screen: it fills views from the account view model's event flow and
 * sends taps on its buttons to other screens. Loads start from refresh(), which onResume, a swipe
 * and a return from support chat each call, or from the KYC launcher on a RESULT_OK result. Each
 * Success event is fanned out by observeEvent to setters for call rate, balance, referral, user id
 * and KYC state, while a Failure shows a toast. The resume flag and the companion's refreshScreen
 * decide whether onResume reloads, and viewModel.userId is written by setUserId and read by the id
 * copy handler.
 */
package app.taltavan.ui.home

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.custom.mediaslider.ImageAndVideoActivity
import app.taltavan.common.utils.extensions.formatByNumberDecimalAndRemoveTrailingZeros
import app.taltavan.data.model.Balance
import app.taltavan.data.model.Metadata
import app.taltavan.data.model.User
import app.taltavan.databinding.FragmentStreamerAccountBinding
import app.taltavan.databinding.ReferralCodeInputLayoutBinding
import app.taltavan.ui.chat.SupportChatActivity
import app.taltavan.ui.misc.MyCallRateActivity
import app.taltavan.ui.misc.ReferralDetailActivity
import app.taltavan.ui.misc.SettingsActivity
import app.taltavan.ui.misc.StreamerGuideWebViewActivity
import app.taltavan.ui.user.KycSubmitActivity
import app.taltavan.ui.user.MyFollowersActivity
import app.taltavan.ui.user.MyProfileActivity
import app.taltavan.ui.user.MyTopFanActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreamerAccountFragment : Fragment() {
    private lateinit var binding: FragmentStreamerAccountBinding

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created; kycClick launches it, and only a RESULT_OK result reloads, calling getUserDetails()
     * with no argument, unlike refresh().
     */
    var launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.getUserDetails()
            }
        }

    /**
     * Reloads after the support chat closes whatever the result code is.
     */
    var chatLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            refresh()
        }

    private val viewModel: AccountViewModel by viewModels()
    private var alertDialog: Dialog? = null
    /**
     * True until the first onResume, so the first resume of each instance always loads details.
     */
    var resume: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container.
        binding = FragmentStreamerAccountBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleFixyUi()
        setupRv()
        // Collection starts here in onViewCreated, before onResume issues its first refresh.
        observeEvent()
        onClicks()
        swipe()
    }

    private fun handleFixyUi() {
        binding.myCallRateBtn.visibility = View.VISIBLE
    }

    private fun refresh() {
        viewModel.getUserDetails(true)
    }

    private fun swipe() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once rather than when the load finishes.
            binding.swipeRefresh.isRefreshing = false
            refresh()
        }
    }

    private fun onClicks() {
        binding.settingBtn.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }
        binding.myEarningBtn.setOnClickListener {
            startActivity(Intent(requireContext(), MyEarningActivity::class.java))
        }
        binding.myTopFanBtn.setOnClickListener {
            startActivity(Intent(requireContext(), MyTopFanActivity::class.java))
        }
        binding.myFollowerBtn.setOnClickListener {
            startActivity(Intent(requireContext(), MyFollowersActivity::class.java))
        }
        binding.myCallRateBtn.setOnClickListener {
            startActivity(Intent(requireContext(), MyCallRateActivity::class.java))
        }
        binding.myProfileBtn.setOnClickListener {
            startActivity(Intent(requireContext(), MyProfileActivity::class.java))
        }
        binding.myWithdrawBtn.setOnClickListener {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        }
        binding.myRefCode.setOnClickListener {
            startActivity(Intent(requireContext(), ReferralDetailActivity::class.java))
        }
        binding.myPicAndVideoBtn.setOnClickListener {
            startActivity(Intent(requireContext(), ImageAndVideoActivity::class.java))
        }
        binding.guideBtn.setOnClickListener {
            val intent = Intent(requireContext(), StreamerGuideWebViewActivity::class.java).also {
                it.putExtra("origin", "streamer_account")
            }
            startActivity(intent)
        }

        binding.supportBtn.setOnClickListener {
            val intent = Intent(context, SupportChatActivity::class.java)
            chatLauncher.launch(intent)
        }

        binding.myRefEarn.setOnClickListener {
            startActivity(Intent(requireContext(), MyReferralActivity::class.java))
        }

        binding.myReferrals.setOnClickListener {
            startActivity(Intent(requireContext(), StreamerAgentReferralActivity::class.java))
        }

        binding.bindAgency.setOnClickListener{
            openAgencyDialog()
        }
        binding.userId.setOnClickListener {
            val id = viewModel.userId
            // -1 means the user id has not been loaded yet
            if (id != -1L) Helper.copyToClipboard(requireContext(), id.toString())
        }

    }

    /**
     * Bound to the view lifecycle, so collection stops when the view is destroyed; with CREATED it
     * keeps running while the fragment is stopped, and event types other than Success and Failure
     * are ignored.
     */
    private fun observeEvent() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect { event ->
                when (event) {
                    is AccountViewModel.AccountEvent.Success -> {
                        // Every Success rewrites all sections from the same Metadata object.
                        setProfileValues(event.data)
                        setBalance(event.data.balance)
                        setReferralCode(event.data.user)
                        setUserId(event.data.user)
                        handleKyc(event.data)
                        allowWallet(event.data)
                    }
                    is AccountViewModel.AccountEvent.Failure ->
                        Toast.makeText(requireContext(), event.error, Toast.LENGTH_SHORT).show()
                    else -> {}
                }
            }
        }
    }

    private fun openAgencyDialog() {
        val dialogBinding = ReferralCodeInputLayoutBinding.inflate(layoutInflater)
        val materialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        materialAlertDialogBuilder.setView(dialogBinding.root)
        val dialog = materialAlertDialogBuilder.create()


        // If setting the soft input mode or focusing fails, the error is only printed and the
        // dialog is still shown.
        try {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialogBinding.code.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dialogBinding.submit.setOnClickListener {
            // Input is not trimmed, so spaces count as a code; "AB12" is sent as "usercode=AB12"
            // and the dialog closes, while an empty field shows a toast and leaves the dialog
            // open.
            dialogBinding.code.text.toString().takeIf { it.isNotEmpty() }?.run {
                viewModel.sendReferrer("usercode=$this")
                dialog.dismiss()
            } ?: Toast.makeText(requireContext(), "Agency referral code can't be empty", Toast.LENGTH_SHORT).show()
        }

        dialogBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun setupRv() {
    }
    private fun setReferralCode(user: User){
        // A null referral code leaves the previous text in place; the bind-agency button appears
        // only while referredBy is null or empty.
        user.referralCode?.let { binding.referralCode.text = it }
        binding.bindAgency.visibility = if(user.referredBy.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun setUserId(user: User){
        viewModel.userId = user.id
        // For id 42 this shows the R.string.id text followed by ":42", and the same id is stored
        // for the copy handler.
        binding.userId.text = getString(R.string.id) + ":" + user.id
        // OR keeps the existing paint flags, so repeated Success events leave the underline
        // unchanged.
        binding.userId.paintFlags = binding.userId.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun handleKyc(metadata: Metadata) {

        // Statuses match only as exact, case-sensitive strings.
        when (metadata.user.kycData?.kycStatus) {
            "CREATED" -> {
                binding.kycParent.visibility = View.VISIBLE
                binding.kycForwardClick.visibility = View.VISIBLE
                binding.kycStatus.text = getString(R.string.pending)
                kycClick(true)

            }

            "SUBMITTED" -> {
                binding.kycParent.visibility = View.VISIBLE
                binding.kycForwardClick.visibility = View.GONE
                binding.kycStatus.text = getString(R.string.submitted)
                kycClick(false)
            }

            "REJECTED" -> {
                binding.kycStatus.text = getString(R.string.rejected)
                binding.kycParent.visibility = View.VISIBLE
                binding.kycForwardClick.visibility = View.VISIBLE
                kycClick(true)
            }

            "APPROVED" -> {
                binding.kycParent.visibility = View.GONE
                binding.kycForwardClick.visibility = View.GONE
                kycClick(false)
            }

            // Missing KYC data or a null status is handled the same as CREATED: card shown, status
            // pending, tap opens submission.
            null -> {
                binding.kycParent.visibility = View.VISIBLE
                binding.kycForwardClick.visibility = View.VISIBLE
                binding.kycStatus.text = getString(R.string.pending)
                kycClick(true)
            }

            // Unknown statuses leave the KYC card unchanged
            else -> {}
        }

    }

    /**
     * A new listener replaces the old one on each call; with allow false the card stays clickable
     * but the tap does nothing. Submission opens with the "edit" extra set to true, and its result
     * goes to launcher.
     */
    private fun kycClick(allow: Boolean) {
        binding.kycParent.setOnClickListener {
            if (allow) {
                launcher.launch(
                    Intent(requireContext(), KycSubmitActivity::class.java).apply {
                        putExtra("edit", true)
                    }
                )
            }
        }
    }
    private fun setProfileValues(metadata: Metadata) {
        // The user's rate is multiplied by rupeeToBean before formatting, e.g. rate 2.5 with
        // rupeeToBean 10 gives 25.0, which goes to the formatting extension and then gets "/" and
        // the abv_min string appended.
        val callRate =
            "${(metadata.user.rate.times(metadata.rupeeToBean)).formatByNumberDecimalAndRemoveTrailingZeros()}/${
                getString(
                    R.string.abv_min
                )
            }"
        binding.callRate.text = callRate
        // The support button shows only when the metadata's supportChat flag is true.
        binding.supportBtn.visibility =
            if (metadata.supportChat) View.VISIBLE else View.GONE
    }

    private fun setBalance(balance: Balance) {
        val earning = balance.beans
        // Beans are shown through toString with no number formatting.
        binding.myEarnings.text = earning.toString()
    }

    override fun onResume() {
        super.onResume()

        // The first resume loads and also clears refreshScreen, so a flag set earlier does not
        // trigger a second load in the same call.
        if (resume) {
            refresh()
            resume = false
            refreshScreen = false
        }
        // Later resumes reload only if refreshScreen was set to true since the last check, and
        // each such reload clears it again.
        if (refreshScreen) {
            refresh()
            refreshScreen = false

        }
    }

    private fun allowWallet(data: Metadata) {
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
    }

    companion object {
        /**
         * Held in the companion, so one flag is shared by every instance of this fragment; any
         * code that can reach the class can set it to ask for a reload on the next resume.
         */
        var refreshScreen: Boolean = false
    }
}
